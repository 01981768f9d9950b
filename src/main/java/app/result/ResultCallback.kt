package app.result

import androidx.activity.result.ActivityResultCallback
import app.photoselector.OnImageCropped
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment

/** A finished crop fills the slot being chosen on the photo selector. */
class ResultCallback(private val fragment: PhotoSelectorFragment) : ActivityResultCallback<String?> {
    override fun onActivityResult(result: String?) {
        if (result == null) return
        val viewModel = fragment.viewModel
        viewModel.sendEvent(OnImageCropped(result, viewModel.state.value.selectingIndex))
    }
}
