package com.elvano.videomaker.admob

import android.annotation.SuppressLint
import android.os.RemoteException
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.lifecycle.b0_2
import androidx.lifecycle.f_2
import androidx.lifecycle.h0_2

import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.om
import com.google.android.gms.internal.ads.qh
import com.google.android.gms.internal.ads.zf_2
import com.elvano.videomaker.MagicApp
import com.elvano.videomaker.R

import d8.e_2

import ad.revenue.r2_2

import l8.g0_2

import q8.c_2

import utils.AppUtils

import ads.AdEvent
import ads.AdManagerBase
import ads.NativeAdCallback

import logging.DebugLogger

import analytics.AnalyticsLogger

@SuppressLint("StaticFieldLeak")
object AdNative : AdManagerBase(), f_2 {

    /**
     * Once set it is never cleared here, so only the first loadAd call that reaches this point
     * builds a request.
     */
    private var requested = false
    var currentAdView: NativeAdView? = null
    val companion = h0_2<c_2?>(null)

    fun loadAd() {
        // Returns early when an ad is already held in companion or a request has already gone out.
        if (companion.d() != null || requested) return
        requested = true
        val context = MagicApp.instance
        val builder = d8.c_2(context, context.getString(R.string.ads_native_id))

        try {
            builder.b.S3(qh(1) {
                // Each loaded ad is published through companion, which also blocks later loadAd
                // calls.
                companion.p(it)
            })
        } catch (e: RemoteException) {
            // A RemoteException in any builder step is only logged; the request is still built and
            // sent.
            g0_2.k("Failed to add google native ad listener", e)
        }
        try {
            builder.b.e3(r2_2(NativeAdCallback(context)))
        } catch (e: RemoteException) {
            g0_2.k("Failed to set AdListener.", e)
        }
        try {
            builder.b.y1(zf_2(4, false, -1, false, 1, null, false, 0, 0, false))
        } catch (e: RemoteException) {
            g0_2.k("Failed to specify native ad options", e)
        }
        val build = builder.a()
        // Logged before the load call, so it counts requests, not loads.
        AnalyticsLogger.log(AdEvent.AD_NATIVE_REQUESTED)
        build.a(e_2(i5.c_2(13)))
    }

    fun populateAdView(nativeAd: c_2, nativeAdView: NativeAdView) {
        // Kept so the lifecycle callbacks can show or hide the last populated view.
        this.currentAdView = nativeAdView
        val med_ads_media = nativeAdView.findViewById<View>(R.id.ads_media)
        // Throws ClassCastException if ads_media in the layout is not a MediaView.
        nativeAdView.mediaView = med_ads_media as MediaView
        nativeAdView.headlineView = nativeAdView.findViewById<View>(R.id.ad_head_line)
        nativeAdView.bodyView = nativeAdView.findViewById<View>(R.id.ads_body)
        nativeAdView.callToActionView = nativeAdView.findViewById<View>(R.id.ad_native_btn)
        nativeAdView.iconView = nativeAdView.findViewById<View>(R.id.ads_app_icon)
        nativeAdView.starRatingView = nativeAdView.findViewById<View>(R.id.ads_stars)
        nativeAdView.storeView = nativeAdView.findViewById<View>(R.id.ads_store)
        nativeAdView.advertiserView = nativeAdView.findViewById<View>(R.id.ads_advertiser)
        nativeAdView.priceView = nativeAdView.findViewById<View>(R.id.ads_price)

        // Assets are read from the loaded ad's delegate
        val loadedAd = nativeAd as om
        val adDelegate = loadedAd.a

        /** Get various assets and check their validity  */
        (nativeAdView.headlineView!! as TextView).text = try {
            adDelegate.t()
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }


        val body = try {
            adDelegate.r()
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }

        when {
            // INVISIBLE keeps the view's layout space; icon, advertiser and price use GONE and
            // collapse instead.
            body == null -> nativeAdView.bodyView?.visibility = View.INVISIBLE
            else -> {
                nativeAdView.bodyView?.visibility = View.VISIBLE
                (nativeAdView.bodyView as TextView).text = try {
                    adDelegate.r()
                } catch (e: RemoteException) {
                    g0_2.h("", e)
                    null
                }

            }
        }

        val callToAction = try {
            adDelegate.o()
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }

        when {
            callToAction == null -> nativeAdView.callToActionView?.visibility = View.INVISIBLE
            else -> {
                nativeAdView.callToActionView?.visibility = View.VISIBLE
                (nativeAdView.callToActionView as TextView).text = try {
                    adDelegate.o()
                } catch (e: RemoteException) {
                    g0_2.h("", e)
                    null
                }
            }
        }

        val icon = loadedAd.c

        icon?.let {
            (nativeAdView.iconView as ImageView).setImageDrawable(it.b)
            nativeAdView.iconView?.visibility = View.VISIBLE
        } ?: kotlin.run { nativeAdView.iconView?.visibility = View.GONE }


        val store = try {
            adDelegate.y()
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }

        when {
            store == null -> nativeAdView.storeView?.visibility = View.INVISIBLE
            else -> {
                nativeAdView.storeView?.visibility = View.VISIBLE
                (nativeAdView.storeView as TextView).text = try {
                    adDelegate.y()
                } catch (e: RemoteException) {
                    g0_2.h("", e)
                    null
                }
            }
        }

        val starRating = try {
            // A rating of -1.0 is treated as no rating, and the view is hidden.
            adDelegate.b().takeIf { it != -1.0 }
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }

        when {
            starRating == null -> nativeAdView.starRatingView?.visibility = View.INVISIBLE
            else -> {
                (nativeAdView.starRatingView as RatingBar).rating = try {
                    // The 5f fallback applies only if this second read fails or returns -1.0.
                    adDelegate.b().takeIf { it != -1.0 }
                } catch (e: RemoteException) {
                    g0_2.h("", e)
                    null
                }?.toFloat() ?: 5f.toFloat()

                nativeAdView.starRatingView?.visibility = View.VISIBLE
            }
        }

        val advertiser = try {
            adDelegate.m()
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }

        when {
            advertiser == null -> nativeAdView.advertiserView?.visibility = View.GONE
            else -> {
                (nativeAdView.advertiserView as TextView).text = try {
                    adDelegate.m()
                } catch (e: RemoteException) {
                    g0_2.h("", e)
                    null
                }
                nativeAdView.advertiserView?.visibility = View.VISIBLE
            }
        }

        val price = try {
            adDelegate.J()
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }

        when {
            // Unlike the other text assets, a blank price is hidden as well as a null one.
            price.isNullOrBlank() -> nativeAdView.priceView?.visibility = View.GONE
            else -> {
                nativeAdView.priceView?.visibility = View.VISIBLE
                (nativeAdView.priceView as TextView).text = try {
                    adDelegate.J()
                } catch (e: RemoteException) {
                    g0_2.h("", e)
                    null
                }
            }
        }
        // Called after every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd)
    }


    // Lifecycle callback: shows the current native ad view
    override fun a(owner: b0_2) {
        // Does nothing until populateAdView has set a view.
        currentAdView?.let { AppUtils.show(it) }
        DebugLogger.log("NATIVE SHOW")
    }

    // Lifecycle callback: hides the current native ad view
    override fun d(owner: b0_2) {
        currentAdView?.let { AppUtils.hide(it) }
        DebugLogger.log("NATIVE HIDE")
    }
}
