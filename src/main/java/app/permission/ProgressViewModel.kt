package app.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Progress ticker of a download: [counter] (tenths of a percent, 0..1000) moves toward [progress]
 * (percent, set by the download callback). [execute] starts it with the job to run at the end;
 * [resume] (download and unzip done) fills it up to 1000 and then runs that job once.
 */
class ProgressViewModel {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val _counter = MutableStateFlow(0)
    val counter: StateFlow<Int> get() = _counter

    @Volatile
    var progress: Int = 0

    @Volatile
    private var finished = false
    private var pendingJob: ((Any?) -> Any?)? = null
    private var ticker: Job? = null

    fun execute(job: (Any?) -> Any?) {
        ticker?.cancel()
        pendingJob = job
        finished = false
        progress = 0
        _counter.value = 0
        ticker = scope.launch {
            while (!finished) {
                val target = progress.coerceIn(0, 100) * 10
                if (_counter.value < target) _counter.value = minOf(target, _counter.value + STEP)
                delay(TICK_MS)
            }
        }
    }

    fun resume() {
        finished = true
        ticker?.cancel()
        _counter.value = 1000
        val job = pendingJob
        pendingJob = null
        job?.invoke(null)
    }

    private companion object {
        const val STEP = 10
        const val TICK_MS = 16L
    }
}
