/*
 * Shows the first hint as a bubble below an anchor view, with a darkened overlay behind it. show
 * expects a ValuePair whose first element is a LifecycleOwner and whose second is the anchor View;
 * any other shape throws ClassCastException. showTip configures a BubbleBuilder from the
 * DisplayConfig and builds the Balloon. It attaches outside-touch and click handlers that carry
 * onDismissAction before calling showAlignBottom, so they are in place when the bubble appears.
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
import app.overlay.PlainOverlay

class Tooltip1Action(@JvmField val repository: DisplayConfig) : HintAction {

    override suspend fun show(data: Any?, onDismissAction: ItemClickListener) {
        this.showTip(data as ValuePair, onDismissAction)
    }

    fun showTip(loginUiState: ValuePair, onDismissAction: ItemClickListener) {
        val owner = loginUiState.first as b0_2
        val anchor = loginUiState.second as View
        val config = repository

        val builder = BubbleBuilder(config.context).apply {
            text = config.context.getString(R.string.hint_1)
            widthRatio = 0.80f
            updateWidth()
            textColor = ColorResolver.getColor(context, R.color.white)
            textSize = 18F
            arrowAlignment = ArrowAlignment.ALIGN_ANCHOR
            setArrowSize(30)
            arrowPosition = 0.1f
            alpha = 1f
            updateArrow()
            setCornerRadiusResource(R.dimen.hint_radius)
            backgroundColor = ColorResolver.getColor(context, R.color.violet)
            updateBackground()
        }

        // The bubble is tied to the owner's lifecycle. The preference name "MyBalloonTip1" differs
        // from the names of the other tips, and the show limit is taken from config.version.
        builder.lifecycleOwner = owner
        builder.preferenceName = "MyBalloonTip1"
        builder.showLimit = config.version
        // The DismissBlock codes 0 and 1 here, like 2 and 3 in Tooltip3Action and 4 and 5 in
        // Tooltip2Action, keep each tip's callbacks apart while all of them report to the same
        // onDismissAction.
        builder.showBlock = DismissBlock(onDismissAction, 0)
        builder.dismissDuration = config.durationMillis
        builder.overlayVisible = true
        builder.overlayColor = ColorResolver.getColor(builder.context, R.color.blackout)

        builder.overlayShape = PlainOverlay.INSTANCE
        builder.overlayClickListener = OverlayClickAdapter(DismissBlock(onDismissAction, 1))

        val balloon = builder.build()

        balloon.setOnBalloonOutsideTouchListener(ClickAdapter(BalloonTouchListener(balloon, 0, onDismissAction)))
        balloon.setOnBalloonClickListener(BalloonClickHandler(balloon, onDismissAction, 0))

        balloon.showAlignBottom(anchor)
    }

    }
