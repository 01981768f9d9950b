package koin.definition

/**
 * A Koin bean definition of any type.
 */
typealias BeanDefinition = org.koin.core.definition.BeanDefinition<Any>
