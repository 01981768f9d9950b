package app.hint

import app.action.ItemClickListener
import app.domain.UseCase

/**
 * A one-time hint: [show] with its data (a Pair of lifecycle owner and anchor view); run as a use
 * case, its callback is the dismiss action.
 */
interface HintAction : UseCase<Any?, Unit> {
    suspend fun show(data: Any?, onDismissAction: ItemClickListener)

    override suspend fun execute(param: Any?, callback: () -> Unit) = show(param, callback)
}
