/*
 * Wraps an ItemSelectorBinding so binds can reach its views; VIEW_TYPE is zero.
 */
package app.photoselector

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSelectorBinding

class ImageViewHolder(val binding: ItemSelectorBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
