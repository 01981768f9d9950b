/*
 * Shows VideoModel thumbnails in a ListAdapter whose rows are matched by id and redrawn when the
 * title or thumbnail address changes. Each bind reads the favourite ids from PreferenceStore to
 * pick the heart icon. A heart tap hands the row's index to onFavoriteClick and then rebinds that
 * row, so the icon reads the stored ids again. A row tap puts the whole current list and the index
 * into the activity-scoped SharedViewModel, then fires ItemActionLambda with OPEN_PREVIEW.
 */
package home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.mvi.SharedViewModel
import app.permission.PreferenceStore
import app.photoselector.ItemActionLambda
import com.bumptech.glide.Glide
import com.elvano.videomaker.R
import com.elvano.videomaker.video_service.VideoModel

/**
 * Template thumbnails of home, favourites and the saved-video screen: the heart calls
 * [onFavoriteClick] with the item's index and shows the stored favourite state; a tap (2 s
 * debounce) shares the list and index with the preview screen and opens it (ItemActionLambda).
 */
class VideosThumbAdapter(
    val fragment: Fragment,
    private val onFavoriteClick: (Int) -> Unit,
) : ListAdapter<VideoModel, VideosThumbAdapter.ThumbHolder>(DIFF) {

    // Starts 2 s back, so the first tap is taken even right after boot (elapsedRealtime near 0).
    var lastClickTime: Long = -2_000L

    /**
     * The view model is scoped to the fragment's activity, so every fragment that uses
     * activityViewModels shares it. It is resolved lazily, only on the first row tap, and needs
     * the fragment attached by then.
     */
    private val sharedViewModel: SharedViewModel by fragment.activityViewModels()

    /**
     * The three child views are looked up once per inflated row, and every later bind of that row
     * reuses them.
     */
    class ThumbHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: AppCompatImageView = view.findViewById(R.id.iv_thumb)
        val favorite: AppCompatImageView = view.findViewById(R.id.iv_favorite)
        val title: TextView = view.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbHolder =
        ThumbHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_thumb, parent, false))

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ThumbHolder, position: Int) {
        val model = getItem(position)
        holder.title.text = model.title
        Glide.with(holder.thumb).load(model.videoThumb).into(holder.thumb)
        // Favourites come from storage on every bind, not from the model. Flipping a heart
        // therefore needs no model change, only a rebind.
        val favourites = PreferenceStore(holder.itemView.context).loadFavoriteIds()
        holder.favorite.setImageResource(
            if (model.id in favourites) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off
        )
        holder.favorite.setOnClickListener {
            // The position is read when the tap happens, because rows shift after list updates.
            // NO_POSITION, for a row being removed or not yet laid out, makes the tap do nothing.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            onFavoriteClick(index)
            // A favourite toggle changes neither the title nor the thumbnail, so DiffUtil would
            // never rebind the row. This forces onBindViewHolder to run again and re-read the ids,
            // after the callback has run.
            notifyItemChanged(index)
        }
        holder.itemView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            // The list and index are placed in the shared view model before the action runs, so
            // whatever it opens can read both.
            sharedViewModel.items = currentList
            sharedViewModel.selectedPosition = index
            ItemActionLambda(this, index, OPEN_PREVIEW).invoke()
        }
    }

    private companion object {
        const val OPEN_PREVIEW = 4

        val DIFF = object : DiffUtil.ItemCallback<VideoModel>() {
            // For example, an item keeping id "a" but getting a new title is treated as the same
            // row and redrawn, while a new id is treated as a removed row plus an inserted one.
            override fun areItemsTheSame(oldItem: VideoModel, newItem: VideoModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: VideoModel, newItem: VideoModel) =
                oldItem.title == newItem.title && oldItem.videoThumb == newItem.videoThumb
        }
    }
}
