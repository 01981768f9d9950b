package app.photoselector

/**
 * Effect producer that shows the lists as the view model holds them now: kind 0 after an album
 * choice (gallery rows changed), any other kind after a rebuild of both lists.
 */
internal class RefreshListsLambda(
    private val viewModel: PhotoSelectorViewModel,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any = ShowImage(
        withSelection(viewModel),
        viewModel.folderItems.toList()
    )

    companion object {
        /** The slot items with the selected flag set on the slot being chosen. */
        fun withSelection(viewModel: PhotoSelectorViewModel): List<SelectedImageItem> {
            val index = viewModel.state.value.selectingIndex
            return viewModel.selectedImageItems.mapIndexed { i, item -> item.copy(selected = i == index) }
        }
    }
}
