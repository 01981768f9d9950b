package app.listener

import android.view.View
import app.photoselector.SelectedImageItem

/** Row click listener: kind 10 runs the photo selector slot's own click action (select the slot). */
class ItemSelectListener(private val kind: Int, private val item: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            10 -> (item as SelectedImageItem).onClick()
            else -> (item as () -> Any?)()
        }
    }
}
