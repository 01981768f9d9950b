package app.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.c1_2

/**
 * Asks for the gallery permissions of the running Android version. Created in the activity's
 * onCreate, where [requestPermissionLauncher] must be read so both result launchers are registered
 * before the activity starts. Every system prompt is counted under SYS_DIALOG_OPENED_TIMES_KEY;
 * after two, PermissionDialogFragment sends the user to the app settings ([dialogLazy]) instead.
 */
class PermissionRequester(val activity: ComponentActivity) {

    val context: Context get() = activity

    val permissions: Array<String> get() = PERMISSIONS

    private var onGranted: () -> Unit = {}
    private var onDenied: () -> Unit = {}

    /**
     * Launcher for the app-settings screen; on return the permissions are checked again.
     */
    @Suppress("UNCHECKED_CAST")
    val dialogLazy: Lazy<ActivityResultLauncher<Intent>> = lazy { c1_2(12, this).invoke() as ActivityResultLauncher<Intent> }

    val requestPermissionLauncher: ActivityResultLauncher<Array<String>> by lazy {
        dialogLazy.value
        activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback(this, 0)
        )
    }

    val permissionLauncher: ActivityResultLauncher<Array<String>> get() = requestPermissionLauncher

    fun allGranted(): Boolean = PERMISSIONS.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Runs [onGranted] at once when everything is granted; otherwise shows the system prompt for the
     * missing permissions and runs [onGranted] or [onDenied] with its answer.
     */
    fun requestPermissions(onGranted: () -> Unit, onDenied: () -> Unit) {
        this.onGranted = onGranted
        this.onDenied = onDenied
        val missing = PERMISSIONS.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            onPermissionResult(true)
        } else {
            permissionLauncher.launch(missing.toTypedArray())
        }
    }

    fun onPermissionResult(granted: Boolean) {
        if (granted) onGranted() else onDenied()
    }

    /**
     * Counts one more system prompt.
     */
    fun countSystemDialog() {
        val prefs = PreferenceStore(activity).prefs
        prefs.edit { putInt(SYS_DIALOG_KEY, prefs.getInt(SYS_DIALOG_KEY, 0) + 1) }
    }

    companion object {
        const val SYS_DIALOG_KEY = "SYS_DIALOG_OPENED_TIMES_KEY"

        val PERMISSIONS: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        val requiredPermissions: Array<String> get() = PERMISSIONS
    }
}

/**
 * Result of a permission round: kind 0 gets the system prompt's answers, kind 1 the return from
 * the app settings screen (permissions checked again).
 */
class PermissionResultCallback<O>(
    private val requester: PermissionRequester,
    private val kind: Int,
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> {
                requester.countSystemDialog()
                val answers = result as Map<*, *>
                requester.onPermissionResult(answers.isNotEmpty() && answers.values.all { it == true })
            }
            else -> requester.onPermissionResult(requester.allGranted())
        }
    }
}
