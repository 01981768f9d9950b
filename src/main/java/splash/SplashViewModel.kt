package splash

import androidx.lifecycle.ViewModel
import com.elvano.videomaker.video_service.VideoService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.context.GlobalContext

/** Sent by the splash screen when it starts. */
object InitEvent

/** Where the splash start-up stands. */
enum class SplashState { IDLE, STARTED, READY, FAILED }

/**
 * Start-up work of the splash screen: [InitEvent] marks the start, and [prepare] builds the
 * server client off the main thread, so the home screen finds it ready.
 */
class SplashViewModel : ViewModel() {

    private val mutableState = MutableStateFlow(SplashState.IDLE)
    val state: StateFlow<SplashState> = mutableState.asStateFlow()

    fun onEvent(event: Any) {
        if (event == InitEvent && mutableState.value == SplashState.IDLE) {
            mutableState.value = SplashState.STARTED
        }
    }

    suspend fun prepare() {
        mutableState.value = try {
            GlobalContext.get().get<VideoService>()
            SplashState.READY
        } catch (e: Exception) {
            SplashState.FAILED
        }
    }
}
