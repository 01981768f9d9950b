package app.rendering

import androidx.fragment.app.Fragment

/** Holds the screen's fragment; read as fragment or owner. */
class FragmentHandler(val fragment: Fragment) {
    val owner: Fragment get() = fragment
}
