/*
 * Lets the user pick an export quality, full HD or HD, or go back, and starts loading the
 * interstitial, reward and native ads while the choice is on screen. All three buttons use one
 * click listener type, told apart by an integer flag. System back pops the parent fragment
 * manager's stack. createViewBinding checks every view the layout must contain but keeps only the
 * four that are used.
 */
package com.elvano.videomaker.presentation.fragments.quality

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.material.button.MaterialButton
import com.elvano.videomaker.R
import com.elvano.videomaker.admob.AdNative
import app.mvi.BaseFragment
import l4.LayoutBinding
import app.quality.QualityClickListener
import ads.InterstitialAds
import ads.RewardAdManager
import app.binding.QualityFragmentBinding

class QualityFragment : BaseFragment<QualityFragmentBinding>() {
    
    var lastClickTime: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerLifecycleCallback {
            parentFragmentManager.popBackStack()
        }

        val binding = this.binding
        // The flags are DEFAULT_FLAG (0) for back, 1 for full HD and 2 for HD; the listener
        // decides what each one does.
        binding.ivIconBack.setOnClickListener(QualityClickListener(this, DEFAULT_FLAG))
        binding.btnFullHd.setOnClickListener(QualityClickListener(this, 1))
        binding.btnHd.setOnClickListener(QualityClickListener(this, 2))

        // All three ad loads start each time the view is created, before any button is pressed.
        InterstitialAds.loadAd()
        RewardAdManager.loadRewardAd()

        AdNative.loadAd()
        // Observed with the view lifecycle owner, so updates stop when the view goes away. A null
        // ad hides the card instead of leaving an empty frame.
        AdNative.nativeAdLiveData.observe(viewLifecycleOwner) { nativeAd ->
            binding.nativeSelFrameLayout.visibility = if (nativeAd != null) View.VISIBLE else View.GONE
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): LayoutBinding {
        val view = inflater.inflate(R.layout.fragment_quality, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.btnFullHd
        val btnFullHd = o3_2.E(view, R.id.btnFullHd) as MaterialButton?
        if (btnFullHd != null) {
            id = R.id.btnHd
            val btnHd = o3_2.E(view, R.id.btnHd) as MaterialButton?
            if (btnHd != null) {
                id = R.id.icon_video_quality
                // Checked only for presence: this icon and the two dialog texts are not passed
                // into the binding, but their absence still throws below.
                if ((o3_2.E(view, R.id.icon_video_quality) as AppCompatImageView?) != null) {
                    id = R.id.ivIconBack
                    val ivIconBack = o3_2.E(view, R.id.ivIconBack) as AppCompatImageView?
                    if (ivIconBack != null) {
                        id = R.id.nativeSelFrameLayout
                        val nativeSelFrameLayout = o3_2.E(view, R.id.nativeSelFrameLayout) as CardView?
                        if (nativeSelFrameLayout != null) {
                            id = R.id.tvDialogText1
                            if ((o3_2.E(view, R.id.tvDialogText1) as TextView?) != null) {
                                id = R.id.tvDialogText2
                                if ((o3_2.E(view, R.id.tvDialogText2) as TextView?) != null) {
                                    // Needs all seven lookups to be non-null. The first null one
                                    // leaves its own id in id, so the message names exactly that
                                    // view.
                                    return QualityFragmentBinding(
                                        view as ConstraintLayout,
                                        btnFullHd,
                                        btnHd,
                                        ivIconBack,
                                        nativeSelFrameLayout
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
