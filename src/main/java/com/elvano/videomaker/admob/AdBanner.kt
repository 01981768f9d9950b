/*
 * Ties a banner to lifecycle events by calling AppUtils.showBanner on resume and
 * AppUtils.hideBanner on pause, each with a null argument.
 */
package com.elvano.videomaker.admob

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ra.AppUtils
import ads.AdManagerBase

class AdBanner private constructor() : AdManagerBase (), DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        AppUtils.showBanner(null)
        throw NullPointerException()
    }

    override fun onPause(owner: LifecycleOwner) {
        AppUtils.hideBanner(null)
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        throw NullPointerException()
    }


}
