/*
 * Reducer that copies a PreviewState with new itemsHome and currentPage; every other field carries
 * over unchanged.
 */
package app.player

class StateUpdater(
   private val page:Int,
   private val items:List<VideoItem>
):(PreviewState)->PreviewState{
    override fun invoke(state: PreviewState): PreviewState {
        return state.copy(
            itemsHome = items,
            currentPage = page
        )
    }

}
