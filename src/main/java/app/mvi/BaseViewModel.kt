package app.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * MVI base: one state flow built from [getInitialState] and changed only by reducers, one entry point
 * for events ([handleEvent], reached through sendEvent/onEvent/postEvent/dispatch), and a one-shot
 * effect stream read by a single collector (events/eventFlow/eventBus.events).
 */
abstract class BaseViewModel<S : Any, E : Any> : ViewModel() {

    abstract fun getInitialState(): S

    abstract fun handleEvent(event: E)

    // Lazy: the subclass is not yet initialised while this constructor runs.
    private val mutableState: MutableStateFlow<S> by lazy { MutableStateFlow(getInitialState()) }

    val state: StateFlow<S> get() = mutableState

    val uiState: StateFlow<S> get() = mutableState

    fun uiState(): StateFlow<S> = mutableState

    val currentViewState: S get() = mutableState.value

    // Unlimited, so an effect sent from a non-suspending handler is never dropped; a single
    // collector receives each effect once, in order.
    private val effectChannel = Channel<Any>(Channel.UNLIMITED)

    val events: Flow<Any> = effectChannel.receiveAsFlow()

    val eventFlow: Flow<Any> get() = events

    val eventBus: EffectBus = EffectBus(events)

    fun sendEvent(event: E) = handleEvent(event)

    fun onEvent(event: E) = handleEvent(event)

    fun postEvent(event: E) = handleEvent(event)

    fun dispatch(event: E) = handleEvent(event)

    fun reduceState(reducer: (S) -> S) = mutableState.update(reducer)

    /**
     * For reducers typed on a subtype of the state (or on Any); a reducer for another state type
     * throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("reduceStateAny")
    fun reduceState(reducer: Function1<*, *>) = mutableState.update { (reducer as (S) -> S)(it) }

    fun emitState(reducer: (S) -> S) = reduceState(reducer)

    @JvmName("emitStateAny")
    fun emitState(reducer: Function1<*, *>) = reduceState(reducer)

    infix fun emitEffect(effect: Any) {
        effectChannel.trySend(effect)
    }

    /**
     * A producer is called now and its result is the effect.
     */
    infix fun emitEffect(producer: () -> Any) = emitEffect(producer())

    fun setEffect(effect: Any) = emitEffect(effect)

    fun launchInViewModel(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(block = block)

    fun launchInViewModel(owner: ViewModel, block: suspend CoroutineScope.() -> Unit): Job =
        owner.viewModelScope.launch(block = block)

    fun launchInViewModel(job: ViewModelJob): Job = viewModelScope.launch { job() }

    override fun onCleared() {
        effectChannel.close()
        super.onCleared()
    }
}

/**
 * Read side of a view model's effect stream.
 */
class EffectBus(val events: Flow<Any>)

/**
 * A suspending job object handed to [BaseViewModel.launchInViewModel].
 */
interface ViewModelJob {
    suspend operator fun invoke()
}
