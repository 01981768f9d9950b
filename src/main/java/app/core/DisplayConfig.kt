package app.core

import android.content.Context

/**
 * Built by a factory, so the init block runs again on every injection.
 */
class DisplayConfig(val context: Context) {
    val version = 1
    /**
     * 4000 ms is four seconds.
     */
    val durationMillis: Long = 4000L

    init {
        // Opens the shared preferences file without keeping a reference to it.
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
    }


}
