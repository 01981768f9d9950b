package storage

import android.content.Context
import app.core.AppPreferences

/**
 * The app's stored settings (the "preferences" file), one instance for the whole process.
 */
object AppDataStorage {
    @Volatile
    private var instance: AppPreferences? = null

    fun getInstance(context: Context): AppPreferences =
        instance ?: synchronized(this) {
            instance ?: AppPreferences(context.applicationContext).also { instance = it }
        }
}
