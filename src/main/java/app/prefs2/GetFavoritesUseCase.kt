/*
 * Returns the stored favorite ids from the settings repository as they are; the callback is
 * unused.
 */
package app.prefs2

import app.core.AppPreferences
import app.domain.UseCase

class GetFavoritesUseCase(val repository: AppPreferences): UseCase<Unit, List<String>> {

    override suspend fun execute(param: Unit, callback: () -> Unit) = repository.settingsRepo.loadFavoriteIds()
}
