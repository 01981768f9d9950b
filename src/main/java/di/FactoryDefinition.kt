package di

import koin.definition.BeanDefinition
import render.RenderCoroutine

class FactoryDefinition(beanDefinition: BeanDefinition) : BeanDefinitionBase(beanDefinition) {
    /**
     * Delegates to create on every call; nothing is stored here.
     */
    override fun get(context: RenderCoroutine): Any {
        return create(context)
    }
}
