/*
 * Explains the permissions the app needs and starts the request from its button. If fewer than two
 * system prompts have been shown, it requests only the permissions not yet granted. If all are
 * granted, it reports success directly. Otherwise it opens this app's system settings page. Either
 * way the dialog dismisses itself. Closing the dialog without pressing the button runs
 * onDismissCallback once the parent fragment is resumed.
 */
package ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import app.binding.ImageButtonBinding
import app.mvi.BaseDialogFragment
import app.permission.PreferenceStore
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.MainActivity
import java.util.ArrayList
import kotlinx.coroutines.launch

class PermissionDialogFragment : BaseDialogFragment<ImageButtonBinding>() {

    companion object {
        private const val REQUEST_CODE = 0
    }

    /**
     * True once the button has been pressed, so onDismiss then skips onDismissCallback.
     */
    private var flowStarted = false

    /**
     * Created on first use with requireContext(), so the first access must happen while the
     * fragment is attached.
     */
    private val prefStorageManager by lazy {
        PreferenceStore(requireContext())
    }

    /**
     * Runs only when the dialog closes without the button being pressed. The default does nothing.
     */
    var onDismissCallback: () -> Unit = {}

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageView.setOnClickListener { dismiss() }
        binding.button.setOnClickListener {
            flowStarted = true
            // After the system prompt was shown twice, send the user to the app settings instead
            if (prefStorageManager.preferences.getInt("SYS_DIALOG_OPENED_TIMES_KEY", 0) < 2) {
                val permission = (requireActivity() as MainActivity).permission
                // With three declared permissions and two granted, this list ends up holding one
                // name, and only that one is requested.
                val missing = ArrayList<String>()
                for (item in permission.permissions) {
                    if (ContextCompat.checkSelfPermission(permission.context, item) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(item)
                    }
                }
                if (missing.isNotEmpty()) {
                    permission.permissionLauncher.launch(missing.toTypedArray())
                } else {
                    // When nothing is missing, the success result is reported without showing a
                    // system prompt.
                    permission.onPermissionResult(true)
                }
            } else {
                // This builds a URI of the form package:<packageName>, which the details screen
                // needs to know which app to show.
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireActivity().packageName, null)
                )
                (requireActivity() as MainActivity).permission.dialogLazy.value.apply {
                    launch(intent)
                }
            }
            // Runs in both branches, after flowStarted is set, so onDismiss will not run
            // onDismissCallback here.
            dismiss()
        }

        // This uses the same threshold as the click handler, so the label matches what the button
        // will do.
        if (prefStorageManager.preferences.getInt("SYS_DIALOG_OPENED_TIMES_KEY", 0) >= 2) {
            binding.button.text = resources.getString(R.string.go_to_settings)
        }
    }

    override fun createBinding(inflater: LayoutInflater): ImageButtonBinding {
        return ImageButtonBinding.inflate(inflater)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!flowStarted) {
            // If there is no parent fragment, nothing runs and the callback is skipped.
            parentFragment?.lifecycleScope?.apply {
                launch {
                    // withResumed waits until the parent fragment reaches RESUMED and then runs
                    // the callback on it.
                    parentFragment?.withResumed {
                        onDismissCallback.invoke()
                    }
                }
            }
        }
    }
}
