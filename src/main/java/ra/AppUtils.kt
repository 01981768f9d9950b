package ra

import android.view.View

/** Banner visibility for AdBanner's lifecycle: a missing banner view is left alone. */
object AppUtils {
    fun showBanner(banner: View?) {
        banner?.visibility = View.VISIBLE
    }

    fun hideBanner(banner: View?) {
        banner?.visibility = View.GONE
    }
}
