package app.photoselector

import android.view.MenuItem
import android.widget.PopupMenu
import app.binding.FragmentPhotoSelectorBinding
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment

class DirectoryMenuListener(
    val fragment: PhotoSelectorFragment,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // A new GalleryAdapter is stored in the fragment and then read back, so the list shows the
        // instance the fragment keeps.
        fragment.galleryListAdapter = GalleryAdapter()

        val binding = fragment.binding as FragmentPhotoSelectorBinding

        binding.rvGallery.adapter = fragment.galleryListAdapter

        val directory: String = item.title.toString()

        // The chosen menu title and the localized all-images label are sent together in one event.
        val allStr: String = fragment.getString(R.string.all_images)

        (fragment.uiHelper.owner as PhotoSelectorFragment).viewModel.onEvent(
            FragmentCallback(
                directory,
                allStr
            )
        )

        binding.titleWithPopUpMenu.text = item.title
        // Returning true tells PopupMenu the click was handled.
        return true
    }
}
