package app.home

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.mvi.ViewEvent

/** Events of the home data (home grid and the recommendations of the saved-video screen). */
interface HomeEvent : ViewEvent

/** Asks the screen to retry through its RETRY effect. */
object RetryEvent : HomeEvent

/** Loads the categories, the selected category's templates and the favourites. */
object LoadFavoritesEvent : HomeEvent

/** Loads the categories when none are known, else reloads the selected category's templates. */
object RefreshEvent : HomeEvent

/** Clears a shown status; nothing is kept for it. */
object ClearStatusEvent : HomeEvent

/** Adds the template to the favourites, or removes it when it is one already. */
data class SaveToFavouriteEvent(val videoId: String) : HomeEvent

/** Shows the home hint over [target] while [viewLifecycleOwner] lives. */
data class OpenHint(val viewLifecycleOwner: LifecycleOwner, val target: View) : HomeEvent
