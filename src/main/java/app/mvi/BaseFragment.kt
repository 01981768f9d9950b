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
import android.util.Log
import app.util.AnalyticsLogger
import kotlinx.coroutines.launch

abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView; throws outside that window.
     */
    val binding: VB get() = _binding ?: error("Non-initialized fragment binding")
    /**
     * Starts at 0, and elapsedRealtime counts from boot, so the first click normally passes.
     */
    private var lastClickTime = -1_000L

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
     * Handles system Back with [action] while the view lives; the callback is passed to it.
     */
    fun setOnBackPressed(action: (OnBackPressedCallback) -> Any?): OnBackPressedCallback =
        addBackCallback { action(this) }

    fun setBackPressedAction(action: OnBackPressedCallback.() -> Unit): OnBackPressedCallback =
        setOnBackPressed(action)

    fun registerLifecycleCallback(action: OnBackPressedCallback.() -> Unit): OnBackPressedCallback =
        setOnBackPressed(action)

    /**
     * Runs a navigation block through the same 1 s debounce as clicks.
     */
    fun navigateWith(action: () -> Unit) = runDebounced(action)

    fun requireBinding(): VB = binding


    /**
     * Drops calls within 1000 ms of the last accepted one; rejected calls do not reset the timer.
     */
    fun runDebounced(onFirstClickAction: () -> Unit) {
        if (SystemClock.elapsedRealtime() - lastClickTime >= 1_000L) {
            lastClickTime = SystemClock.elapsedRealtime()
            onFirstClickAction()
        }
    }

    /**
     * Subclasses override one of createBinding, inflateBinding or createViewBinding.
     */
    @Suppress("UNCHECKED_CAST")
    open fun createBinding(inflater: LayoutInflater): VB = inflateBinding(inflater) as VB

    open fun inflateBinding(inflater: LayoutInflater): ViewBinding = createViewBinding(inflater)

    open fun createViewBinding(inflater: LayoutInflater): ViewBinding =
        error("${javaClass.simpleName} overrides none of createBinding, inflateBinding, createViewBinding")

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // An empty callback swallows back presses for as long as this view lives.
        addBackCallback { }
        _binding = createBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = firstSessionViewModel.value as FirstSessionViewModel
        val screenName = javaClass.simpleName.replace("Fragment", "")
        viewModel.viewModelScope.launch {
            viewModel.firstOpenCheck()
            // Logged once the check has set isFirstSession. HomeFragment logs "fo_Home" or "all_Home".
            val prefix = if (viewModel.isFirstSession) "fo_" else "all_"
            AnalyticsLogger.log(prefix + screenName)
        }
    }

    override fun onDestroyView() {
        // Cleared before the superclass call so the binding does not outlive the view.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Runs [action] for a fragment that is still added, debounced with its own clicks when it is a
         * BaseFragment. A navigation that no longer fits the current destination is dropped and logged.
         */
        @JvmStatic
        fun runSafely(fragment: Fragment, action: () -> Any?) {
            if (!fragment.isAdded) return
            val safeAction = {
                try {
                    action()
                } catch (e: IllegalArgumentException) {
                    Log.w("BaseFragment", "runSafely: ${e.message}")
                } catch (e: IllegalStateException) {
                    Log.w("BaseFragment", "runSafely: ${e.message}")
                }
                Unit
            }
            if (fragment is BaseFragment<*>) fragment.runDebounced(safeAction) else safeAction()
        }

        @JvmStatic
        fun runAction(fragment: Fragment, action: () -> Any?) = runSafely(fragment, action)

        @JvmStatic
        fun performBackAction(fragment: Fragment, action: () -> Any?) = runSafely(fragment, action)
    }
}
