package n1

import android.content.Context
import l6.n_2

/**
 * Builder of the download manager (androidx.appcompat.widget.z_2): context [c], downloader [d] and
 * thread pool size [b]. ManagerBuilder is the same builder under its readable names.
 */
class r_2(@JvmField val kind: Int) {
    @JvmField
    var c: Context? = null

    @JvmField
    var d: n_2? = null

    @JvmField
    var b: Int = 3

    var context: Context?
        get() = c
        set(value) { c = value }

    var downloader: n_2?
        get() = d
        set(value) { d = value }

    var concurrentLimit: Int
        get() = b
        set(value) { b = value }
}

typealias ManagerBuilder = r_2
