package androidx.fragment.app

/**
 * Holds a fragment for the helpers a screen hands work to; [J] is that fragment.
 */
class w_2(fragment: Fragment) {
    @JvmField
    val J: Fragment = fragment
}
