package app.player

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.google.android.material.progressindicator.LinearProgressIndicator

/**
 * The preview screen's progress bar (percent) with the text of what is going on, kept as its
 * content description.
 */
class ProgressIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearProgressIndicator(context, attrs) {

    fun setProgress(percent: Float) {
        setProgressCompat(percent.toInt().coerceIn(0, 100), true)
    }

    fun setMessage(message: String) {
        contentDescription = message
    }

    fun setMessage(@StringRes message: Int) {
        contentDescription = context.getString(message)
    }
}
