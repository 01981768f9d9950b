package app.photoselector

import kotlinx.coroutines.launch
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
        // Scales the new image into the cache in the background
        com.bumptech.glide.e_2.u(viewModel).launch {
            // The launch is not awaited, so the state effect below can be emitted before caching
            // finishes.
            CacheImageJob(newPath, image, cacheDir).run()
        }
        viewModel.imagePaths[index] = image.copyWithSource(viewModel.items[index].source)
        viewModel.selectedImageItems[index] = viewModel.selectedImageItems[index].copy(
            item = viewModel.items[index],
            customized = false
        )
        viewModel.emitEffect(SetStateLambda(viewModel, 1))
    }
}
