/*
 * Acts as a one-argument callback whose behaviour is chosen by kind. Kind 0 ignores the argument
 * and navigates up once the fragment is resumed. Any other kind reads the shared native ad value,
 * fills an inflated layout with it, swaps that layout into the fragment's frame and removes the
 * view-lifecycle observers.
 */
package app.quality

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import androidx.navigation.fragment.findNavController
import app.binding.NativeAdBinding
import com.elvano.videomaker.admob.AdNative
import com.elvano.videomaker.presentation.fragments.quality.QualityFragment
import kotlinx.coroutines.launch

/**
 * Handles the back press, or puts the loaded native ad into the ad container
 * and stops observing further ads.
 */
class NativeAdLambda(private val fragment: QualityFragment, private val kind: Int) : (Any?) -> Unit {
    public override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { fragment.lifecycleScope.launch {
                // withStateAtLeast suspends until RESUMED, so navigation never runs while the
                // fragment is stopped.
                fragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                    fragment.findNavController().navigateUp()
                }
            } }

            else -> {
                val nativeAd = AdNative.nativeAdLiveData
                // A null value skips everything, including removeObservers.
                if (nativeAd.value != null) {
                    val ad = NativeAdBinding.inflate(fragment.layoutInflater).rootView
                    AdNative.populateAdView(nativeAd.value!!, ad)
                    fragment.binding.nativeSelFrameLayout.also { frame ->
                        frame.removeAllViews()
                        frame.addView(ad)
                    }
                    nativeAd.removeObservers(fragment.viewLifecycleOwner)
                }
            }
        }
    }
}
