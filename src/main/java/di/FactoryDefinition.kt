package di

import koin.definition.BeanDefinition
import render.RenderCoroutine

class FactoryDefinition(beanDefinition: BeanDefinition) : BeanDefinitionBase(beanDefinition) {
    /**
     * Delegates to get on every call; nothing is stored here.
     */
    override fun create(context: RenderCoroutine): Any {
        return get(context)
    }
}
