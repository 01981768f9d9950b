/*
 * Shows the fourth hint bubble below an anchor view, doing all the work inline in show instead of
 * in a separate showTip. Unlike the other hints, it uses the sub_bg_color background, places the
 * arrow at 0.95f and sets no overlay. It also turns off both dismiss-on-click and auto-dismiss.
 * The bubble therefore closes through the click listener that is set on the built balloon.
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
import app.colors.ColorResolver
import com.skydoves.balloon.OnBalloonClickListener
import app.core.DisplayConfig
import app.hint.HintAction
import app.lang.ValuePair

class Tooltip4Action(
    @JvmField val repository: DisplayConfig
) : HintAction {

    override suspend fun show(
        data: Any?,
        onDismissAction: ItemClickListener
    ) {

        val pair = data as ValuePair
        val owner = pair.first as b0_2
        val anchor = pair.second as View
        val config = repository

        val builder = BubbleBuilder(config.context).apply {
            text = config.context.getString(R.string.hint_4)
            widthRatio = 0.80f
            updateWidth()
            textColor = ColorResolver.getColor(
                context,
                R.color.white
            )
            textSize = 18f
            arrowAlignment = ArrowAlignment.ALIGN_ANCHOR
            setArrowSize(22)
            arrowPosition = 0.95f
            updateArrow()
            setCornerRadius(18f)
            backgroundColor = ColorResolver.getColor(
                context,
                R.color.sub_bg_color
            )
            updateBackground()
        }

        builder.lifecycleOwner = owner
        builder.preferenceName = "MyBalloonTip4"
        builder.showLimit = config.version
        builder.dismissDuration = config.durationMillis

        // The builder gets a no-op click listener, and both automatic dismiss paths are off. A tap
        // closes the bubble only because of the listener attached after build below.
        builder.clickListener = OnBalloonClickListener { /* taps on the tip do nothing */ }
        builder.dismissOnClick = false
        builder.autoDismiss = false

        val balloon = builder.build()

        balloon.setOnBalloonClickListener(
            { balloon.dismiss() }
        )

        balloon.showAlignBottom(anchor)
    }
}
