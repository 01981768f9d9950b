/*
 * Holds a single native ad for the whole app and fills a card view with it. loadAd sends a request
 * only when no ad is held and none is loading, and stores the result in a LiveData that screens
 * observe. populateNativeAdView or populateAdView then copies each asset into the card, hiding the
 * views whose asset is missing. The last card filled is kept in nativeAdHolder so the lifecycle
 * callbacks can show it, hide it and drop it.
 */
package com.elvano.videomaker.admob

import android.annotation.SuppressLint
import android.content.Context
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import app.binding.NativeAdBinding

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.elvano.videomaker.MagicApp
import com.elvano.videomaker.R

import java.util.concurrent.atomic.AtomicReference

import l8.g0_2

import utils.AppUtils

import ads.AdEvent
import ads.AdManagerBase
import ads.NativeAdCallback

import logging.DebugLogger

import analytics.AnalyticsLogger

@SuppressLint("StaticFieldLeak")
object AdNative : AdManagerBase(), DefaultLifecycleObserver {

    /**
     * Set while a request is in flight; NativeAdCallback clears it when the load ends.
     */
    var isLoading = false
    /** The ad view last populated, which the lifecycle callbacks show or hide. */
    val nativeAdHolder = AtomicReference<NativeAdView?>(null)
    /**
     * Holds the loaded ad, or null when none is held; because it is LiveData, any observer is told
     * when a new ad arrives.
     */
    val companion = MutableLiveData<NativeAd?>(null)
    // The names the screens use for the held ad
    val nativeAdLiveData get() = companion
    val currentAdView get() = companion
    /**
     * Reads and writes go straight to companion.value; setting it to null is what lets loadAd send
     * a new request.
     */
    var nativeAd: NativeAd?
        get() = companion.value
        set(value) { companion.value = value }

    fun loadAd() {
        // Returns early when an ad is already held in companion or a request is in flight.
        if (companion.value != null || isLoading) return
        // Set before the builder runs, so a second call made while this request is pending returns
        // at the check above.
        isLoading = true
        val context = MagicApp.instance
        val builder = AdLoader.Builder(context, context.getString(R.string.ads_native_id))

        // Each builder step has its own try block, so a RemoteException in one step is passed to
        // g0_2 and the remaining steps still run.
        try {
            builder.forNativeAd {
                // Once stored here, the ad makes every later loadAd call return early until
                // nativeAd is set back to null.
                companion.value = it
            }
        } catch (e: RemoteException) {
            g0_2.k("Failed to add google native ad listener", e)
        }
        try {
            builder.withAdListener(NativeAdCallback(context))
        } catch (e: RemoteException) {
            g0_2.k("Failed to set AdListener.", e)
        }
        try {
            builder.withNativeAdOptions(
                NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            )
        } catch (e: RemoteException) {
            g0_2.k("Failed to specify native ad options", e)
        }
        val build = builder.build()
        // The analytics event is logged before the request goes out, so it counts requests and not
        // successful loads.
        AnalyticsLogger.log(AdEvent.AD_NATIVE_REQUESTED)
        build.loadAd(AdRequest.Builder().build())
    }

    /**
     * Puts [nativeAd] into a new layout_ad_native_medium card inside [adFrame] (the download
     * dialog's ad frame; [adView] is the dialog view that holds it).
     */
    fun populateNativeAdView(context: Context, nativeAd: NativeAd, adView: View, adFrame: ViewGroup) {
        // The binding's root goes through the View overload, which casts it to NativeAdView, so
        // the layout's root element must be a NativeAdView or the cast throws.
        val card = NativeAdBinding.inflate(LayoutInflater.from(context)).rootView
        populateAdView(nativeAd, card)
        // Clearing the frame first leaves exactly one card in it when populateNativeAdView is
        // called more than once.
        adFrame.removeAllViews()
        adFrame.addView(card)
        adFrame.visibility = View.VISIBLE
        DebugLogger.log("NATIVE PLACED in ${adView.javaClass.simpleName}")
    }

    /** [populateAdView] for a card root typed as a plain View (the binding's `root`). */
    fun populateAdView(nativeAd: NativeAd, adView: View) = populateAdView(nativeAd, adView as NativeAdView)

    fun populateAdView(nativeAd: NativeAd, nativeAdView: NativeAdView) {
        // Only the most recently filled view is kept, so onResume and onPause act on that card
        // alone.
        nativeAdHolder.set(nativeAdView)
        val med_ads_media = nativeAdView.findViewById<View>(R.id.ads_media)
        // The cast throws unless ads_media in the layout is a MediaView.
        nativeAdView.mediaView = med_ads_media as MediaView
        nativeAdView.headlineView = nativeAdView.findViewById<View>(R.id.ad_head_line)
        nativeAdView.bodyView = nativeAdView.findViewById<View>(R.id.ads_body)
        nativeAdView.callToActionView = nativeAdView.findViewById<View>(R.id.ad_native_btn)
        nativeAdView.iconView = nativeAdView.findViewById<View>(R.id.ads_app_icon)
        nativeAdView.starRatingView = nativeAdView.findViewById<View>(R.id.ads_stars)
        nativeAdView.storeView = nativeAdView.findViewById<View>(R.id.ads_store)
        nativeAdView.advertiserView = nativeAdView.findViewById<View>(R.id.ads_advertiser)
        nativeAdView.priceView = nativeAdView.findViewById<View>(R.id.ads_price)


        /** Get various assets and check their validity  */
        (nativeAdView.headlineView!! as TextView).text = try {
            nativeAd.headline
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }


        // The asset is read once to choose a visibility and read again for the text. INVISIBLE
        // keeps the view's space, so a null body leaves a blank gap instead of shifting the card's
        // layout.
        val body = try {
            nativeAd.body
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }

        when {
            body == null -> nativeAdView.bodyView?.visibility = View.INVISIBLE
            else -> {
                nativeAdView.bodyView?.visibility = View.VISIBLE
                (nativeAdView.bodyView as TextView).text = try {
                    nativeAd.body
                } catch (e: RemoteException) {
                    g0_2.h("", e)
                    null
                }

            }
        }

        val callToAction = try {
            nativeAd.callToAction
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }

        when {
            callToAction == null -> nativeAdView.callToActionView?.visibility = View.INVISIBLE
            else -> {
                nativeAdView.callToActionView?.visibility = View.VISIBLE
                (nativeAdView.callToActionView as TextView).text = try {
                    nativeAd.callToAction
                } catch (e: RemoteException) {
                    g0_2.h("", e)
                    null
                }
            }
        }

        // Unlike the other assets, the icon is read outside a try block.
        val icon = nativeAd.icon

        icon?.let {
            (nativeAdView.iconView as ImageView).setImageDrawable(it.drawable)
            nativeAdView.iconView?.visibility = View.VISIBLE
        } ?: kotlin.run { nativeAdView.iconView?.visibility = View.GONE }


        val store = try {
            nativeAd.store
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }

        when {
            store == null -> nativeAdView.storeView?.visibility = View.INVISIBLE
            else -> {
                nativeAdView.storeView?.visibility = View.VISIBLE
                (nativeAdView.storeView as TextView).text = try {
                    nativeAd.store
                } catch (e: RemoteException) {
                    g0_2.h("", e)
                    null
                }
            }
        }

        // A rating of -1.0 is treated as missing, just as null is. For example, -1.0 makes the
        // stars INVISIBLE, while 4.5 puts 4.5 stars on the bar.
        val starRating = try {
            nativeAd.starRating?.takeIf { it != -1.0 }
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }

        when {
            starRating == null -> nativeAdView.starRatingView?.visibility = View.INVISIBLE
            else -> {
                (nativeAdView.starRatingView as RatingBar).rating = try {
                    nativeAd.starRating?.takeIf { it != -1.0 }
                } catch (e: RemoteException) {
                    g0_2.h("", e)
                    null
                }?.toFloat() ?: 5f.toFloat()

                nativeAdView.starRatingView?.visibility = View.VISIBLE
            }
        }

        val advertiser = try {
            nativeAd.advertiser
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }

        when {
            // A missing advertiser uses GONE, which frees its space, whereas a missing body, call
            // to action or store uses INVISIBLE.
            advertiser == null -> nativeAdView.advertiserView?.visibility = View.GONE
            else -> {
                (nativeAdView.advertiserView as TextView).text = try {
                    nativeAd.advertiser
                } catch (e: RemoteException) {
                    g0_2.h("", e)
                    null
                }
                nativeAdView.advertiserView?.visibility = View.VISIBLE
            }
        }

        val price = try {
            nativeAd.price
        } catch (e: RemoteException) {
            g0_2.h("", e)
            null
        }

        when {
            // Unlike the other assets, the price is also hidden when it is blank. An empty or
            // all-space string is treated the same as null.
            price.isNullOrBlank() -> nativeAdView.priceView?.visibility = View.GONE
            else -> {
                nativeAdView.priceView?.visibility = View.VISIBLE
                (nativeAdView.priceView as TextView).text = try {
                    nativeAd.price
                } catch (e: RemoteException) {
                    g0_2.h("", e)
                    null
                }
            }
        }
        // The ad is bound to the view only after every asset view has been assigned and filled
        // above.
        nativeAdView.setNativeAd(nativeAd)
    }


    // Lifecycle callback: shows the current native ad view
    override fun onResume(owner: LifecycleOwner) {
        // Nothing happens if no card has been filled yet or onDestroy has cleared the holder.
        nativeAdHolder.get()?.let { AppUtils.show(it) }
        DebugLogger.log("NATIVE SHOW")
    }

    // Lifecycle callback: drops the ad view, so the destroyed activity is not kept
    override fun onDestroy(owner: LifecycleOwner) {
        nativeAdHolder.set(null)
    }

    // Lifecycle callback: hides the current native ad view
    override fun onPause(owner: LifecycleOwner) {
        nativeAdHolder.get()?.let { AppUtils.hide(it) }
        DebugLogger.log("NATIVE HIDE")
    }
}
