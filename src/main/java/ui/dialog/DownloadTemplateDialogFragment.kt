/*
 * Shows a progress dialog that the user cannot cancel, dimmed, centered and 92.5% of the screen
 * wide, and places a native ad into its root view when one is available.
 */
package ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ProgressBinding
import app.mvi.BaseDialogFragment
import com.elvano.videomaker.admob.AdNative

class DownloadTemplateDialogFragment : BaseDialogFragment<ProgressBinding>() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and taps outside the dialog no longer close it, so it stays until code
        // dismisses it.
        isCancelable = false


        val window = requireDialog().window
        window?.apply {
            setDimAmount(0.815f)
            setBackgroundDrawableResource(android.R.color.transparent)
            val displayMetrics = resources.displayMetrics
            // A 1080 px wide screen gives (1080 * 0.925).toInt() = 999 px.
            val width = (displayMetrics.widthPixels * 0.925f).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(width, height)
            attributes = attributes.apply {
                gravity = Gravity.CENTER
            }
        }
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed,
        // and null values leave the view unchanged.
        AdNative.nativeAdLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            AdNative.populateNativeAdView(
                context = requireContext(),
                nativeAd = it,
                adView = binding.root,
                adFrame = binding.frameAdContainer
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater): ProgressBinding {
        return ProgressBinding.inflate(inflater)
    }
}
