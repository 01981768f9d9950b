package app.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * The app's item callbacks: kind 0 templates (VideoModel), 1 selected images, 2 gallery images;
 * items compare by equality.
 */
class ItemCallbacks(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}
