/*
 * Adds one id to the stored favorites and saves them as a JSON array under FAVORITES_IDS; the
 * callback is never called.
 */
package app.prefs2

import androidx.core.content.edit
import app.core.AppPreferences
import app.domain.UseCase
import com.google.gson.Gson

class AddFavoriteUseCase(val repository: AppPreferences) : UseCase<String, Unit> {

    override suspend fun execute(param: String, callback: () -> Unit) {
       repository.settingsRepo.apply {
           // The set drops duplicates, so adding an id twice stores it only once.
           val newSet = loadFavoriteIds().toMutableSet()
           newSet.add(param)

           prefs.edit {
               putString("FAVORITES_IDS",Gson().toJson(newSet.toList()))
           }
       }
    }
}
