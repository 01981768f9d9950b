package di

import koin.definition.BeanDefinition
import org.koin.core.instance.InstanceFactory
import org.koin.core.scope.Scope
import render.RenderCoroutine

/**
 * Koin's InstanceFactory as the copies in this package use it: [create] (inherited) builds a new
 * instance from the definition; subclasses decide what [get] returns and what is held.
 */
abstract class BeanDefinitionBase(beanDefinition: BeanDefinition) : InstanceFactory<Any>(beanDefinition) {
    override fun isCreated(context: RenderCoroutine?): Boolean = false

    /**
     * Nothing is held here; the definition's close callback still runs.
     */
    override fun drop(scope: Scope?) {
        beanDefinition.callbacks.onClose?.invoke(null)
    }

    override fun dropAll() = drop(null)
}
