/*
 * Shows a web page inside the app for either the privacy policy or the terms of service, with the
 * URL taken from the fragment arguments. onCreate stores the URL, and onViewCreated loads it in
 * the WebView and picks the title from the URL text. createViewBinding builds the view holder that
 * onViewCreated reads through binding. Two buttons share one click listener type, told apart by an
 * integer flag.
 */
package com.elvano.videomaker.presentation.fragments.privacy_terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import app.mvi.BaseFragment
import kd.PrivacyClickListener
import l4.LayoutBinding
import app.binding.PrivacyFragmentBinding

class PrivacyFragment : BaseFragment<PrivacyFragmentBinding>() {
    /**
     * Set in onCreate, which runs before onViewCreated reads it. The fallback to an empty string
     * means missing arguments give an empty URL rather than an uninitialized-property error.
     */
    lateinit var urlAddress: String
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        urlAddress = arguments?.getString("URL_KEY", "") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back handling pops this fragment off the navigation back stack.
        registerLifecycleCallback {
            findNavController().popBackStack()
        }

        val binding = this.binding
        // DEFAULT_FLAG (0) marks the dismiss icon, and the return button below passes 1 to the
        // same listener type.
        binding.imgDismiss.setOnClickListener(PrivacyClickListener(this, DEFAULT_FLAG))
        binding.webView.apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            loadUrl(urlAddress)
        }

        // A simple substring test: a URL containing "privacy" gets the privacy title, and anything
        // else, including an empty URL, gets the terms title.
        binding.tvPolicyTitle.text = if(urlAddress.contains("privacy")) {
            getString(R.string.privacy_policy)
        } else {
            getString(R.string.terms_of_service)
        }

        binding.btnReturnPolicy.setOnClickListener(PrivacyClickListener(this, 1))
    }

    override fun createViewBinding(inflater: LayoutInflater): LayoutBinding {
        // Inflated with no parent and not attached. The root must be a ConstraintLayout, or the
        // cast in the return throws ClassCastException.
        val view = inflater.inflate(R.layout.fragment_privacy, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.btnReturnPolicy
        val btnReturnPolicy = o3_2.E(view, R.id.btnReturnPolicy) as AppCompatButton?
        if (btnReturnPolicy != null) {
            id = R.id.frameWebView
            val frameWebView = o3_2.E(view, R.id.frameWebView) as FrameLayout?
            if (frameWebView != null) {
                id = R.id.imgDismiss
                val imgDismiss = o3_2.E(view, R.id.imgDismiss) as AppCompatImageView?
                if (imgDismiss != null) {
                    id = R.id.tvPolicyTitle
                    val tvPolicyTitle = o3_2.E(view, R.id.tvPolicyTitle) as AppCompatTextView?
                    if (tvPolicyTitle != null) {
                        id = R.id.webView
                        val webView = o3_2.E(view, R.id.webView) as WebView?
                        if (webView != null) {
                            // Reached only when all five lookups are non-null. If frameWebView is
                            // null, for example, id already holds R.id.frameWebView and the
                            // exception below names that view.
                            return PrivacyFragmentBinding(
                                view as ConstraintLayout,
                                btnReturnPolicy,
                                frameWebView,
                                imgDismiss,
                                tvPolicyTitle,
                                webView
                            )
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
