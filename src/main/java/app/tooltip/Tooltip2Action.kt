/*
 * Shows the second hint bubble below an anchor view. It is built like the first hint but sets no
 * overlay and no arrow position, uses a smaller arrow, and takes a literal 18F corner radius
 * instead of a dimension resource. show unpacks a ValuePair into a LifecycleOwner and an anchor
 * View, throwing ClassCastException on any other shape. showTip builds the Balloon, wires its
 * touch and click handlers to onDismissAction, and then shows it.
 */
package app.tooltip

import android.view.View

import androidx.lifecycle.LifecycleOwner as b0_2

import com.elvano.videomaker.R
import com.skydoves.balloon.Balloon

import app.action.ItemClickListener
import app.bubble.ArrowAlignment
import app.bubble.BubbleBuilder
import app.bubble.ClickAdapter
import app.bubble.OverlayClickAdapter
import app.colors.ColorResolver
import app.core.BalloonClickHandler
import app.core.BalloonTouchListener
import app.core.DismissBlock
import app.core.DisplayConfig
import app.hint.HintAction
import app.lang.ValuePair

class Tooltip2Action(
    @JvmField val repository: DisplayConfig
) : HintAction {

    override suspend fun show(
        data: Any?,
        onDismissAction: ItemClickListener
    ) {
        this.showTip(
            data as ValuePair,
            onDismissAction
        )
    }

    fun showTip(
        loginUiState: ValuePair,
        onDismissAction: ItemClickListener
    ) {

        val owner = loginUiState.first as b0_2
        val anchor = loginUiState.second as View
        val config = repository

        val builder = BubbleBuilder(config.context).apply {
            text = config.context.getString(R.string.hint_2)
            widthRatio = 0.80f
            updateWidth()
            textColor = ColorResolver.getColor(context, R.color.white)
            textSize = 18F
            arrowAlignment = ArrowAlignment.ALIGN_ANCHOR
            setArrowSize(22)
            updateArrow()
            setCornerRadius(18F)
            backgroundColor = ColorResolver.getColor(context, R.color.violet)
            updateBackground()
        }

        builder.lifecycleOwner = owner
        builder.preferenceName = "MyBalloonTip2"
        builder.showLimit = config.version
        // Codes 4 and 5 for the DismissBlocks, and index 2 for the touch and click handlers, set
        // this tip's callbacks apart from those of the other tips.
        builder.showBlock = DismissBlock(onDismissAction, 4)
        builder.dismissDuration = config.durationMillis

        builder.overlayClickListener = OverlayClickAdapter(DismissBlock(onDismissAction, 5))

        val balloon = builder.build()

        // Outside touches reach onDismissAction through this wrapper around the built balloon,
        // which is why it can only be created after build.
        val interceptor =
            ClickAdapter(BalloonTouchListener(balloon, 2, onDismissAction))

        balloon.setOnBalloonOutsideTouchListener(interceptor)

        balloon.setOnBalloonClickListener(
            BalloonClickHandler(balloon, onDismissAction, 2)
        )

        // Shown on the anchor only when Balloon allows it (not shown more often than the limit).
        balloon.showAlignBottom(anchor)
    }
}
