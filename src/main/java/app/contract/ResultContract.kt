package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.theartofdev.edmodo.cropper.CropImage

/**
 * Starts the cropper intent as built by the photo selector; the result is the cropped image's
 * file path, or null when the crop was cancelled or failed.
 */
class ResultContract : ActivityResultContract<Intent, String?>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        if (resultCode != Activity.RESULT_OK) return null
        return CropImage.getActivityResult(intent)?.uri?.path ?: intent?.data?.path
    }
}
