package di

import koin.definition.BeanDefinition
import render.RenderCoroutine

class SingleInstanceDefinition(beanDefinition: BeanDefinition) : BeanDefinitionBase(beanDefinition) {
    private var instance: Any? = null

    /**
     * Once an instance is stored it is returned; until then the base get runs.
     */
    override fun get(context: RenderCoroutine): Any {
        return instance ?: super.get(context)
    }

    override fun create(context: RenderCoroutine): Any {
        synchronized(this) {
            // get returns the stored value if present, so a repeated create keeps the first
            // instance.
            instance = get(context)
        }
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")
    }
}
