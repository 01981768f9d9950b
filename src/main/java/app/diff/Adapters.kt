package app.diff

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** View holder base of the app's lists. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** View holder base of the share row. */
open class s1_2(view: View) : RecyclerView.ViewHolder(view)

/**
 * RecyclerView.Adapter under the short names its subclasses override: c = item count, h = bind,
 * j = create, m/n = attached to/detached from the window.
 */
abstract class u0_2 : RecyclerView.Adapter<s1_2>() {
    abstract fun c(): Int
    abstract fun h(holder: s1_2, position: Int)
    abstract fun j(parent: RecyclerView, viewType: Int): s1_2
    open fun m(holder: s1_2) {}
    open fun n(holder: s1_2) {}

    final override fun getItemCount(): Int = c()
    final override fun onBindViewHolder(holder: s1_2, position: Int) = h(holder, position)
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): s1_2 = j(parent as RecyclerView, viewType)
    final override fun onViewAttachedToWindow(holder: s1_2) = m(holder)
    final override fun onViewDetachedFromWindow(holder: s1_2) = n(holder)
}
