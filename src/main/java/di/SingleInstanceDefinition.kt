package di

import koin.definition.BeanDefinition
import org.koin.core.scope.Scope
import render.RenderCoroutine

class SingleInstanceDefinition(beanDefinition: BeanDefinition) : BeanDefinitionBase(beanDefinition) {
    private var instance: Any? = null

    /**
     * Once an instance is stored it is returned; until then the base create runs.
     */
    override fun create(context: RenderCoroutine): Any {
        return instance ?: super.create(context)
    }

    override fun get(context: RenderCoroutine): Any {
        synchronized(this) {
            // create returns the stored value if present, so a repeated get keeps the first
            // instance.
            instance = create(context)
        }
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")
    }

    override fun isCreated(context: RenderCoroutine?): Boolean = instance != null

    override fun drop(scope: Scope?) {
        beanDefinition.callbacks.onClose?.invoke(instance)
        instance = null
    }
}
