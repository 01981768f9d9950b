// Stand-ins for Google Mobile Ads internals (an ad service, not rebuilt) used by app.trusted.ConsumerAdapter:
// two consumer interfaces (z30, xi0: accept a target) and two targets with boolean setters.
package com.google.android.gms.internal.ads

fun interface z30 {
    fun g(target: Any?)
}

fun interface xi0 {
    fun g(target: Any?)
}

interface v30 {
    fun k(value: Boolean)
    fun f(value: Boolean)
}

fun interface ph1 {
    fun f(value: Boolean)
}
