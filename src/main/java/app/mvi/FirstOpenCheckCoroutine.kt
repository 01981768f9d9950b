package app.mvi

import app.compat.CompatLog
import utils.AppUtils

/**
 * Suspends on the use case; the result stays on the view model across view recreation.
 */
suspend fun FirstSessionViewModel.firstOpenCheck() {
    isFirstSession = AppUtils.runUseCase(firstSessionUseCase, Unit)
    CompatLog.log("isFO = $isFirstSession")
}
