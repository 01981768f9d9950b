/*
 * Bundles the private "preferences" SharedPreferences file with a PreferenceStore, both built from
 * one Context.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import app.permission.PreferenceStore

class AppPreferences(context: Context) {
    val defSettings: SharedPreferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
    val settingsRepo = PreferenceStore(context)
}
