package render

/**
 * The context Koin passes to an instance factory (obfuscated name).
 */
typealias RenderCoroutine = org.koin.core.instance.InstanceContext
