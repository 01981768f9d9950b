/*
 * Extension shorthands that hand a view to utils.AppUtils show or hide.
 */
package app.utils

import android.view.View

fun View.show() = utils.AppUtils.show(this)

fun View.hide() = utils.AppUtils.hide(this)
