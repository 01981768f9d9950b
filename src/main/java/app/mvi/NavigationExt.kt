package app.mvi

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment

/**
 * Runs a navigation [block] while the fragment is added; a navigation that does not fit the current
 * destination (IllegalArgumentException/IllegalStateException from the NavController) is dropped.
 */
fun Fragment.navigateSafely(block: () -> Any?) {
    if (!isAdded) return
    try {
        block()
    } catch (e: IllegalArgumentException) {
        Log.w("navigateSafely", "navigation dropped: ${e.message}")
    } catch (e: IllegalStateException) {
        Log.w("navigateSafely", "navigation dropped: ${e.message}")
    }
}

/**
 * Hands the fragment's result, its arguments under its class name as key, to [listener] while the
 * fragment is added, through [navigateSafely].
 */
fun Fragment.withResultListener(listener: (String, Bundle) -> Unit) {
    navigateSafely { listener(javaClass.name, arguments ?: Bundle()) }
}
