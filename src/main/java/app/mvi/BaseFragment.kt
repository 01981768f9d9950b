package app.mvi

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.util.AnalyticsLogger
import kotlinx.coroutines.launch

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var binding: VB? = null
    /**
     * Starts at 0, and elapsedRealtime counts from boot, so the first click normally passes.
     */
    private var lastClickTime = 0L

    /**
     * Fragment-scoped (factory kind 0), created on first access in onViewCreated.
     */
    val firstSessionViewModel: Lazy<ViewModel> =
        lazy(ViewModelInitializer(this, ViewModelFactory(0, this), 0))

    fun addBackCallback(onBackPressedCallback: OnBackPressedCallback.() -> Unit): OnBackPressedCallback {
        return requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = onBackPressedCallback
        )
    }


    /**
     * Drops calls within 1000 ms of the last accepted one; rejected calls do not reset the timer.
     */
    fun runDebounced(onFirstClickAction: () -> Unit) {
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1_000L) {
            lastClickTime = SystemClock.elapsedRealtime()
            onFirstClickAction()
        }
    }

    abstract fun createBinding(inflater: LayoutInflater): VB

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // An empty callback swallows back presses for as long as this view lives.
        addBackCallback { }
        binding = createBinding(inflater)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = firstSessionViewModel.value as FirstSessionViewModel
        viewModel.viewModelScope.launch {
            viewModel.firstOpenCheck()
        }
        // isFirstSession stays false until firstOpenCheck finishes, so this reads whatever is set
        // at this moment. HomeFragment logs "fo_Home" or "all_Home".
        val prefix = if ((firstSessionViewModel.value as FirstSessionViewModel).isFirstSession) "fo_" else "all_"
        AnalyticsLogger.log(prefix + javaClass.simpleName.replace("Fragment", ""))
    }

    fun getBinding(): VB = binding ?: error("Non-initialized fragment binding")

    override fun onDestroyView() {
        // Cleared before the superclass call so the binding does not outlive the view.
        binding = null
        super.onDestroyView()
    }
}
