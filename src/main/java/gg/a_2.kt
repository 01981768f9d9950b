package gg

/**
 * A Koin module (obfuscated name).
 */
typealias a_2 = org.koin.core.module.Module
