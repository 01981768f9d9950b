/*
 * Binds gallery items to list rows. Each row is inflated from the gallery item layout and wrapped
 * together with its image view. Glide loads the item's file into that image, and clicks on the
 * image go to the item's own callback.
 */
package app.photoselector

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.binding.AnchorViewWrapper
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import java.io.File
import androidx.recyclerview.widget.ListAdapter

class GalleryAdapter : ListAdapter<GalleryItem, GalleryViewHolder>(GalleryDiffCallback(2)) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_image_gallery, parent, false)
        // If the layout lacks the image view, this fails at once and names the missing resource.
        val image = o3_2.E(view, R.id.idImage) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.idImage)
            )
        return GalleryViewHolder(
            AnchorViewWrapper(view as LinearLayout, image, 0)
        )
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val item = getItem(position)
        val file = File(item.path)

        with(holder.binding) {
            if (file.exists()) {
                Glide.with(view).load(file).into(arrowView as ImageView)
            }
            // A recycled row whose new file is gone drops the picture of the item before.
            else Glide.with(view).clear(arrowView)

            // The listener is replaced on every bind, so a recycled row calls the click handler of
            // its current item.
            arrowView.setOnClickListener { item.onClick() }
        }
    }
}
