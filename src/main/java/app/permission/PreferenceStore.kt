package app.permission

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

/**
 * The app's "preferences" file (the same one AppPreferences and DisplayConfig open): ad revenue
 * and counters, first-session flags, the permission-dialog counter and the favourite template ids.
 */
class PreferenceStore(context: Context) {
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    val preferences: SharedPreferences get() = prefs

    val sharedPreferences: SharedPreferences get() = prefs

    /**
     * The favourite ids stored as a JSON array under FAVORITES_IDS, in insertion order; none when
     * the key is missing or does not hold a JSON string array.
     */
    fun loadFavoriteIds(): List<String> {
        val json = prefs.getString(FAVORITES_KEY, null) ?: return emptyList()
        return try {
            Gson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
        } catch (e: JsonParseException) {
            emptyList()
        }
    }

    companion object {
        const val PREFS_NAME = "preferences"
        const val FAVORITES_KEY = "FAVORITES_IDS"
    }
}
