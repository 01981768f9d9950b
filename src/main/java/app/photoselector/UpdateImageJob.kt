package app.photoselector

import app.ffmpeg.CacheType

/**
 * Swaps the image at index. The index must be valid for items, imagePaths and selectedImageItems.
 */
class UpdateImageJob(
    val viewModel: PhotoSelectorViewModel,
    val index: Int,
    val newPath: String
) {
    suspend fun run() {
        val cacheDir = viewModel.outputCreator.createOutputPath(CacheType.CACHE_IMAGE)
        // items is updated first because imagePaths and selectedImageItems copy from it below.
        viewModel.items[index] = viewModel.items[index].copyWithSource(newPath)
        val image = viewModel.imagePaths[index]
        // Scales the new image to the slot size into its own cache file, which the preview uses.
        CacheImageJob(newPath, image, cacheDir).run()
        viewModel.imagePaths[index] = image.copyWithSource(cacheDir)
        viewModel.selectedImageItems[index] = viewModel.selectedImageItems[index].copy(
            item = viewModel.items[index],
            customized = false
        )
        viewModel.emitEffect(RefreshListsLambda(viewModel, 2))
    }
}
