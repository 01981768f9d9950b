package settings

import android.view.View
import app.photoselector.ActionLambda
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.fragments.settings.SettingsFragment

/**
 * Click listener of the settings screen; [kind] 0 goes back, 1 opens the terms of use and 2 the
 * privacy policy, each on the privacy screen with the address held in its string resource.
 */
class SettingsClickListener(
    private val fragment: SettingsFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.goBack()
            1 -> ActionLambda(fragment, 5, fragment.getString(R.string.terms_of_use_url)).invoke()
            else -> ActionLambda(fragment, 5, fragment.getString(R.string.privacy_policy_url)).invoke()
        }
    }
}
