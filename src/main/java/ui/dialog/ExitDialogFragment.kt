/*
 * Asks whether to leave the app. The first button closes every activity in the task, and the
 * second only closes the dialog. Each click also writes the choice into a state flow that starts
 * at NONE. The flow is written from a coroutine, while the activity finish or dismiss runs right
 * away on the click thread.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.TwoButtonBinding
import app.mvi.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ExitDialogFragment : BaseDialogFragment<TwoButtonBinding>() {


    /**
     * A StateFlow keeps only the latest value, so a later click replaces an earlier choice and
     * does not queue behind it.
     */
    private val exitChoice = MutableStateFlow(RenderRequestEvent.NONE)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val window = requireDialog().window
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            val displayMetrics = resources.displayMetrics
            // The dialog is 92.5% of the screen width, so a 1440 px screen gives 1332 px.
            val width = (displayMetrics.widthPixels * 0.925f).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayout(width, height)
        }
        binding.firstButton.setOnClickListener {
            // MutableStateFlow.emit does not suspend, but it is launched, so finishAffinity below
            // runs without waiting for it.
            lifecycleScope.launch(Dispatchers.Default) {
                exitChoice.emit(RenderRequestEvent.NO)
            }
            // This finishes this activity and the activities below it in the task that share its
            // affinity.
            requireActivity().finishAffinity()
        }

        binding.secondButton.setOnClickListener {
            // This button records YES and closes the dialog: the user stays in the app.
            lifecycleScope.launch(Dispatchers.Default) {
                exitChoice.emit(RenderRequestEvent.YES)
            }
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater): TwoButtonBinding {
        return TwoButtonBinding.inflate(inflater)
    }
}
