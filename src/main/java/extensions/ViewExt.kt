package extensions

import android.view.View

/**
 * Makes the view visible.
 */
fun View.visible() = utils.AppUtils.show(this)
