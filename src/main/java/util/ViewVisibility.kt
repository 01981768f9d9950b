package util

import android.view.View
import utils.AppUtils

/** Makes the view visible (View extension form of [AppUtils.show]). */
fun View.show() = AppUtils.show(this)

/** Removes the view from the layout (View extension form of [AppUtils.hide]). */
fun View.hide() = AppUtils.hide(this)
