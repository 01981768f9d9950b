/*
 * Removes one id from the stored favorites and rewrites the JSON list under FAVORITES_IDS; an id
 * that is absent leaves the same ids stored.
 */
package app.prefs2

import androidx.core.content.edit
import app.core.AppPreferences
import app.domain.UseCase
import com.google.gson.Gson

class RemoveFavoriteUseCase(val repository: AppPreferences): UseCase<String, Unit> {

    override suspend fun execute(param: String, callback: () -> Unit) {
        repository.settingsRepo.apply {
            val newSet = loadFavoriteIds().toMutableSet()
            newSet.remove(param)
            prefs.edit {
                putString("FAVORITES_IDS",Gson().toJson(newSet.toList()))
            }
        }
    }
}
