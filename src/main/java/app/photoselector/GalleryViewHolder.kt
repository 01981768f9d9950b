/*
 * Holds a gallery row's view wrapper; construction fails if the wrapper's view is not a
 * LinearLayout.
 */
package app.photoselector

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnchorViewWrapper

class GalleryViewHolder(
    val binding: AnchorViewWrapper
) : RecyclerView.ViewHolder(binding.view as LinearLayout) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
