/*
 * Shows a hint dialog whose action button plays an animated background while the fragment is
 * resumed. The close icon only dismisses. The action button dismisses and then calls
 * onRemoveWatermarkClick. Every dismissal runs onDismissCallback, so pressing the action button
 * fires both callbacks.
 */
package ui.dialog

import android.content.DialogInterface
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ImageButtonPairBinding
import app.mvi.BaseDialogFragment

class RemoveWatermarkHintDialogFragment : BaseDialogFragment<ImageButtonPairBinding>() {


    override fun onPause() {
        super.onPause()
        // This stops the button animation whenever the fragment leaves the foreground.
        toggleAnimation(false)
    }

    override fun onResume() {
        super.onResume()
        // Here isResumed is already true, so this call is what actually starts the animation.
        toggleAnimation(true)
    }

    /**
     * The default does nothing. It is set from outside and called after the dialog is dismissed.
     */
    var onRemoveWatermarkClick: () -> Unit = {}
    var onDismissCallback: () -> Unit = {}

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Views are normally created before resume, so isResumed is false here and this call
        // normally does nothing.
        toggleAnimation(true)
        binding.imageView.setOnClickListener {
            dismiss()
        }
        binding.button.setOnClickListener {
            // dismiss() comes first, which leads to onDismissCallback, and then the click callback
            // still runs.
            dismiss()
            onRemoveWatermarkClick.invoke()
        }

        val window = requireDialog().window
        window?.apply {
            // This dims the screen behind the dialog to 81.5%, and the dialog keeps its content
            // size.
            setDimAmount(0.815f)
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater): ImageButtonPairBinding {
        return ImageButtonPairBinding.inflate(inflater)
    }

    private fun toggleAnimation(animate: Boolean) {
        // Starts only while resumed (stopping is allowed in onPause, where isResumed is already
        // false). The button background must be an
        // AnimatedVectorDrawable, or the cast throws.
        if (isResumed || !animate) {
            if (animate) {
                (binding.button.background as AnimatedVectorDrawable).start()
            } else (binding.button.background as AnimatedVectorDrawable).stop()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, whether from the close icon, the action button or a
        // cancel.
        onDismissCallback.invoke()
    }
}
