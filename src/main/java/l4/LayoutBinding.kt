package l4

/**
 * The obfuscated name under which fragments return their bindings: androidx ViewBinding.
 */
typealias LayoutBinding = androidx.viewbinding.ViewBinding
