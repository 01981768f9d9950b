package di

/**
 * Koin's instance factory (obfuscated name).
 */
typealias b_2 = org.koin.core.instance.InstanceFactory<*>
