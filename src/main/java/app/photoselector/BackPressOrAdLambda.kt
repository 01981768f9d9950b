/*
 * Serves as a callback whose behaviour is set by mode. Mode 0 starts loading a native ad and
 * navigates up. Any other mode ignores the passed value and places the currently loaded native ad
 * into the fragment's ad container.
 */
package app.photoselector

import com.elvano.videomaker.admob.AdNative
import com.elvano.videomaker.presentation.fragments.photo_selector.PhotoSelectorFragment
import androidx.navigation.fragment.findNavController
import app.binding.NativeAdBinding

/**
 * Navigate back, or bind the loaded native ad to the ad container.
 */
internal class BackPressOrAdLambda(private val fragment: PhotoSelectorFragment, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            // Back Press.
            0 -> {
                AdNative.loadAd()
                fragment.findNavController().navigateUp()
            }
            // Native Ad
            else -> {
                val nativeAd = AdNative.nativeAdLiveData
                if (nativeAd.value != null) {
                    val inflater = fragment.layoutInflater

                    val adView = NativeAdBinding.inflate(inflater).rootView
                    AdNative.populateAdView(nativeAd.value!!, adView)

                    val container = fragment.binding.nativeSelFrameLayout
                    container.removeAllViews()
                    container.addView(adView)

                    // Removes every observer tied to the fragment's view lifecycle from the ad
                    // data, so later ad updates no longer reach this fragment.
                    nativeAd.removeObservers(fragment.viewLifecycleOwner)

                }
            }
        }
    }
}
