/*
 * Opens the user-data store once, on first use; reading sharedPreferences before initPreferences
 * has run makes lateinit throw.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.elvano.videomaker.MagicApp
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The user-data preference store written by DeferredPrefsOrEvent (kind 0), opened on first use.
 */
internal object PreferenceStore {
    val initialized = AtomicBoolean(false)
    lateinit var sharedPreferences: SharedPreferences
        private set

    @Synchronized
    fun initPreferences() {
        if (initialized.get()) return
        sharedPreferences = MagicApp.instance.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        // The flag is set after the assignment, so later calls return early without opening the
        // file again.
        initialized.set(true)
    }

    private const val STORE_NAME = "user_data_store"
}
