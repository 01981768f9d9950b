/*
 * Base for view-binding dialogs: onCreateView inflates through createBinding, onViewCreated styles
 * the window as a centred wrap-content box with a transparent background and dimmed backdrop, and
 * onDestroyView detaches the root and clears the binding.
 */
package app.mvi

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    private var _binding: VB? = null

    /**
     * Throws before onCreateView and after onDestroyView.
     */
    val binding: VB get() = _binding ?: error("Non-initialized dialog binding")
    abstract fun createBinding(inflater: LayoutInflater): VB

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater)
        val view = binding.root
        // A root that already has a parent is detached first, since a view can belong to only one
        // parent.
        if (view.parent != null) {
            (view.parent as ViewGroup).removeView(view)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val window = requireDialog().window ?: return
        window.setDimAmount(0.815f)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    final override fun onDestroyView() {
        (binding.root.parent as ViewGroup?)?.removeView(binding.root)
        _binding = null
        super.onDestroyView()
    }
}
