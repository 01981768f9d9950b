package app.mvi

import app.compat.CompatLog
import utils.AppUtils

/**
 * Suspends on the use case; the result stays on the view model across view recreation. The use
 * case runs once per process (a session): every later screen reuses that answer, since a second
 * run would already record the session as not the first.
 */
suspend fun FirstSessionViewModel.firstOpenCheck() {
    isFirstSession = FirstSessionViewModel.sessionResult
        ?: AppUtils.runUseCase(firstSessionUseCase, Unit).also { FirstSessionViewModel.sessionResult = it }
    CompatLog.log("isFO = $isFirstSession")
}
