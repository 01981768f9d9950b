/*
 * Shows the settings screen. The back, terms-of-use and privacy-policy buttons each get a
 * SettingsClickListener that holds this fragment and an index, and goBack leaves the screen
 * through the navigation back stack. The binding is built by hand and fails with the resource name
 * of the first missing view.
 */
package com.elvano.videomaker.presentation.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.j_2
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.mvi.BaseFragment
import com.google.android.gms.internal.measurement.o3_2
import com.google.android.material.button.MaterialButton
import com.elvano.videomaker.R
import app.binding.SettingsBinding
import settings.SettingsClickListener

class SettingsFragment : BaseFragment<SettingsBinding>() {

    override fun onViewCreated(view: View, bundle: Bundle?) {

        super.onViewCreated(view, bundle)

        setOnBackPressed(j_2(15, this))

        with(requireBinding() as SettingsBinding) {

            // The same listener type takes 0 for back, 1 for terms of use and 2 for privacy
            // policy.
            btnBack.setOnClickListener(SettingsClickListener(this@SettingsFragment, 0))

            buttonTermOfUse.setOnClickListener(SettingsClickListener(this@SettingsFragment, 1))

            buttonPrivacyPolicy.setOnClickListener(SettingsClickListener(this@SettingsFragment, 2))
        }
    }

    /** Leaves the settings screen for the one it was opened from. */
    fun goBack() {
        // popBackStack returns false and stays on this screen when there is nothing to pop; that
        // result is ignored.
        findNavController().popBackStack()
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated with no parent, so the root of fragment_settings must itself be a
        // ConstraintLayout.
        val view = inflater.inflate(R.layout.fragment_settings, null, false)
        // Every view of the layout must exist; the id of the first missing one is reported
        var id = R.id.btnBack
        val btnBack = o3_2.E(view, R.id.btnBack) as AppCompatImageView?
        if (btnBack != null) {
            id = R.id.buttonPrivacyPolicy
            val buttonPrivacyPolicy = o3_2.E(view, R.id.buttonPrivacyPolicy) as MaterialButton?
            if (buttonPrivacyPolicy != null) {
                id = R.id.buttonRateUs
                // buttonRateUs must be present, but it is neither kept in the binding nor given a
                // listener.
                if ((o3_2.E(view, R.id.buttonRateUs) as MaterialButton?) != null) {
                    id = R.id.buttonTermOfUse
                    val buttonTermOfUse = o3_2.E(view, R.id.buttonTermOfUse) as MaterialButton?
                    if (buttonTermOfUse != null) {
                        id = R.id.topBar
                        if ((o3_2.E(view, R.id.topBar) as LinearLayoutCompat?) != null) {
                            id = R.id.tvTitle
                            if ((o3_2.E(view, R.id.tvTitle) as AppCompatTextView?) != null) {
                                // topBar and tvTitle are required too, yet only btnBack and the
                                // two link buttons reach the binding.
                                return SettingsBinding(view as ConstraintLayout, btnBack, buttonPrivacyPolicy, buttonTermOfUse)
                            }
                        }
                    }
                }
            }
        }
        // If buttonTermOfUse is missing, id still holds R.id.buttonTermOfUse when the check fails,
        // so the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
