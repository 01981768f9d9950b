/*
 * Shows SelectedImageItem entries in a RecyclerView through ImageViewHolder. onCreateViewHolder
 * inflates item_image_selector, checks its child views in turn and wraps them in an
 * ItemSelectorBinding. onBindViewHolder then loads each item's image with Glide and sets
 * visibility and click handlers from the item's selected and customized flags.
 */
package app.photoselector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSelectorBinding
import app.listener.ItemSelectListener
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R

class ImageSelectorAdapter : ListAdapter<SelectedImageItem, RecyclerView.ViewHolder>(
    ItemDiffCallback(1)
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).run {
            getItem(position).apply {
                binding.run{
                    // Glide skips both its disk and memory caches here, so the image is loaded
                    // from item.source again on every bind.
                    Glide.with(root).asDrawable().load(item.source).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivSelectedPhotoItem)
                    ivSelectedPhotoBg.visibility = if (selected) View.VISIBLE else View.GONE
                    // The reselect card and the reset icon test customized in opposite ways, so
                    // exactly one shows: a customized item shows imgReselect and an uncustomized
                    // one shows reset.
                    imgReselect.visibility = if (customized) View.VISIBLE else View.GONE
                    reset.visibility = if (!customized) View.VISIBLE else View.GONE
                    // Inside run, this is the binding and this@apply is the bound item. Listeners
                    // are set again on every bind, so a reused view acts on its current item.
                    reset.setOnClickListener(ActionClickListener(this,0,this@apply))
                    root.setOnClickListener(ItemSelectListener(10,this@apply))
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_selector, parent, false)
        // Tracks the view that is looked up, so a missing one can be reported
        var missingId = R.id.cardImage
        if ((o3_2.E(view, R.id.cardImage) as CardView?) != null) {
            missingId = R.id.imgReselect
            val imgReselect = o3_2.E(view, R.id.imgReselect) as CardView?
            if (imgReselect != null) {
                missingId = R.id.ivSelectedPhotoBg
                val ivSelectedPhotoBg = o3_2.E(view, R.id.ivSelectedPhotoBg) as ImageView?
                if (ivSelectedPhotoBg != null) {
                    missingId = R.id.ivSelectedPhotoItem
                    val ivSelectedPhotoItem = o3_2.E(view, R.id.ivSelectedPhotoItem) as ImageView?
                    if (ivSelectedPhotoItem != null) {
                        missingId = R.id.reset
                        val reset = o3_2.E(view, R.id.reset) as ImageView?
                        if (reset != null) {
                            return ImageViewHolder(
                                ItemSelectorBinding(
                                    view as ConstraintLayout,
                                    imgReselect,
                                    ivSelectedPhotoBg,
                                    ivSelectedPhotoItem,
                                    reset
                                )
                            )
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. Since missingId is set before each lookup, the
        // message names the first absent view: if cardImage and imgReselect are found but
        // ivSelectedPhotoBg is not, it names ivSelectedPhotoBg.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
