package app.photoselector

import androidx.recyclerview.widget.DiffUtil

/** Gallery rows (kind 2): the same row when the image path is the same. */
class GalleryDiffCallback(val kind: Int) : DiffUtil.ItemCallback<GalleryItem>() {
    override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem) = oldItem.path == newItem.path

    override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem) = oldItem.path == newItem.path
}

/**
 * Slot rows (kind 1): the same slot when the template image name is the same; redrawn when its
 * image, selection or reset state changed.
 */
class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<SelectedImageItem>() {
    override fun areItemsTheSame(oldItem: SelectedImageItem, newItem: SelectedImageItem) =
        oldItem.item.name == newItem.item.name

    override fun areContentsTheSame(oldItem: SelectedImageItem, newItem: SelectedImageItem) =
        oldItem.item == newItem.item && oldItem.selected == newItem.selected && oldItem.customized == newItem.customized
}
