/*
 * Records whether this is the very first session: the first call sets both flags, later calls
 * clear the session flag, and the stored session flag is returned.
 */
package app.prefs2

import app.compat.Logger
import app.core.AppPreferences
import app.domain.UseCase

class FirstSessionUseCase(val repository: AppPreferences): UseCase<Unit, Boolean> {

    override suspend fun execute(param: Unit, callback: () -> Unit): Boolean {
        val prefs = repository.defSettings

        // FIRST_OPEN_KEY is never cleared here, so every call after the first returns false.
        if (prefs.getBoolean("FIRST_OPEN_KEY", false)) { // second or more open
            Logger.log("S_ FS closed")
                prefs.edit().putBoolean("FIRST_SESSION_KEY", false).apply()
        } else { // very first open
                Logger.log("S_ FS opened")
                prefs.edit().putBoolean("FIRST_SESSION_KEY", true).apply()
                prefs.edit().putBoolean("FIRST_OPEN_KEY", true).apply()
            }

        return repository.defSettings.getBoolean("FIRST_SESSION_KEY", false)
    }
}
