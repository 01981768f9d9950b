package app.util

import android.view.View
import app.fbevents.PurchaseLogger

/**
 * The view helpers under their other names, and the purchase (revenue) logger.
 */
object AppUtils {
    val fbLogger: PurchaseLogger get() = PurchaseLogger

    @JvmStatic
    fun showView(view: View) = utils.AppUtils.show(view)

    @JvmStatic
    fun hideView(view: View) = utils.AppUtils.hide(view)
}
