/*
 * Handles taps on the photo selector screen by id. Id 0 navigates up, ids 1 and 2 both call
 * setupContinueButton, and any other id opens a gallery folder menu anchored to the tapped view.
 */
package app.photoselector

import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment

internal class PhotoSelectorClickListener(
    private val fragment: PhotoSelectorFragment,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp()
            1 -> {
                fragment.setupContinueButton()
            }

            2 -> {
                fragment.setupContinueButton()
            }

            else -> {
                PopupMenu(fragment.requireContext(), view, Gravity.START).apply {
                    inflate(R.menu.gallery_menu)

                    // The inflated entries are cleared, so the menu holds item 1 for all images
                    // plus one item per directory with id index + 2. For example, the first
                    // directory gets id 2.
                    menu.clear()
                    menu.add(0, 1, 0, fragment.getString(R.string.all_images))

                    fragment.viewModel.state.value.galleryDirectories.forEachIndexed { index, item ->
                        menu.add(0, index + 2, 0, item)
                    }

                    setOnMenuItemClickListener(GalleryMenuItemClickListener(fragment))
                }.show()
            }
        }
    }
}
