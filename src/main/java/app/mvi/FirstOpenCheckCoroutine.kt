package app.mvi

import app.compat.CompatLog

/**
 * Suspends on the use case; the result stays on the view model across view recreation.
 */
suspend fun FirstSessionViewModel.firstOpenCheck() {
    isFirstSession = firstSessionUseCase()
    CompatLog.log("isFO = $isFirstSession")
}
