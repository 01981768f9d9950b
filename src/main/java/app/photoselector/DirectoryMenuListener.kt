package app.photoselector

import android.view.MenuItem
import android.widget.PopupMenu
import app.binding.PhotoSelectorBinding
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment

class DirectoryMenuListener(
    val fragment: PhotoSelectorFragment,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val prop = PhotoSelectorFragment.adapterProperties

        // A new GalleryAdapter is stored in the holder and then read back from the same slot, so
        // the list shows the instance the holder keeps.
        fragment.galleryListAdapterHolder.setValue(
            prop[1],
            GalleryAdapter()
        )

        val binding = fragment.binding as PhotoSelectorBinding

        binding.recyclerView.adapter =
            fragment.galleryListAdapterHolder.getValue(prop[1]) as GalleryAdapter

        val directory: String = item.title.toString()

        // The chosen menu title and the localized all-images label are sent together in one event.
        val allStr: String = fragment.getString(R.string.all_images)

        (fragment.uiHelper.owner as PhotoSelectorFragment).viewModel.onEvent(
            FragmentCallback(
                directory,
                allStr
            )
        )

        binding.title.text = item.title
        // Returning true tells PopupMenu the click was handled.
        return true
    }
}
