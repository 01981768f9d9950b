package favourites

import app.home.HomeState

/**
 * Reducer that puts the favourite ids into the home-style state (kinds 7 load, 8 toggle, 9
 * refresh).
 */
class StateUpdater(private val value: Collection<String>, private val kind: Int) : (HomeState) -> HomeState {
    override fun invoke(state: HomeState): HomeState = state.copy(favourites = value.toSet())
}
