package utils

import android.view.View
import app.domain.UseCase
import tracking.Analytics

/**
 * Small app-wide helpers: view visibility, running a use case, and the analytics instance the
 * splash screen sets for AnalyticsLogger.
 */
object AppUtils {
    @JvmStatic
    var analytics: Analytics? = null

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /**
     * Runs [useCase] with [param]; [onDone] is the use case's callback (a tooltip use case calls it
     * when its bubble is dismissed).
     */
    suspend fun <P, R> runUseCase(useCase: UseCase<P, R>, param: P, onDone: () -> Unit = {}): R =
        useCase.execute(param, onDone)
}
