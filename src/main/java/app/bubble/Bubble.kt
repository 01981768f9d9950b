/*
 * Each BubbleBuilder owns one Balloon.Builder and keeps tooltip settings in plain properties until
 * they are pushed to it. A width, arrow or background property changed after its update call has
 * no effect unless that call is made again. Arrow size and corner radius, by contrast, are
 * forwarded at once. Two small adapters wrap lambdas as the library's outside-touch and
 * overlay-click listeners.
 */
package app.bubble

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DimenRes
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener
import com.skydoves.balloon.OnBalloonOutsideTouchListener
import com.skydoves.balloon.OnBalloonOverlayClickListener
import com.skydoves.balloon.overlay.BalloonOverlayShape

/**
 * ArrowAlignment is only an alias, so values written with either name are interchangeable.
 */
typealias ArrowAlignment = ArrowPositionRules

/**
 * The tooltips' settings, handed to a Balloon.Builder: the update* calls apply the width, arrow and
 * background settings made so far, build() applies the rest and builds the Balloon.
 */
class BubbleBuilder(val context: Context) {
    private val target = Balloon.Builder(context)

    var text: CharSequence = ""
    var widthRatio: Float = 0f
    var textColor: Int = 0
    var textSize: Float = 12f
    var arrowAlignment: ArrowPositionRules = ArrowPositionRules.ALIGN_BALLOON
    var arrowPosition: Float = 0.5f
    var alpha: Float = 1f
    var backgroundColor: Int = 0
    var lifecycleOwner: LifecycleOwner? = null
    var preferenceName: String? = null
    /**
     * Used only when preferenceName is set; without a name, no show count is applied.
     */
    var showLimit: Int = 1
    var showBlock: (() -> Unit)? = null
    /**
     * -1 means off. build sets an auto-dismiss duration only when this is above zero and
     * autoDismiss is true; for example, 3000 with autoDismiss false sets none.
     */
    var dismissDuration: Long = -1L
    var overlayVisible: Boolean = false
    var overlayColor: Int = 0
    var overlayShape: BalloonOverlayShape? = null
    var overlayClickListener: OnBalloonOverlayClickListener? = null
    var clickListener: OnBalloonClickListener? = null
    var dismissOnClick: Boolean = false
    var autoDismiss: Boolean = true

    fun updateWidth() {
        target.setWidthRatio(widthRatio)
    }

    fun setArrowSize(size: Int) {
        target.setArrowSize(size)
    }

    fun updateArrow() {
        target.setArrowPositionRules(arrowAlignment).setArrowPosition(arrowPosition).setAlpha(alpha)
    }

    fun setCornerRadius(radius: Float) {
        target.setCornerRadius(radius)
    }

    fun setCornerRadiusResource(@DimenRes id: Int) {
        target.setCornerRadiusResource(id)
    }

    fun updateBackground() {
        target.setBackgroundColor(backgroundColor)
    }

    /**
     * Reuses the same Balloon.Builder, so a second build keeps earlier settings, such as
     * listeners, that the second pass does not overwrite.
     */
    fun build(): Balloon {
        target.setText(text).setTextColor(textColor).setTextSize(textSize)
        lifecycleOwner?.let { target.setLifecycleOwner(it) }
        preferenceName?.let { target.setPreferenceName(it).setShowCounts(showLimit) }
        showBlock?.let { block -> target.runIfReachedShowCounts { block() } }
        if (autoDismiss && dismissDuration > 0) target.setAutoDismissDuration(dismissDuration)
        target.setIsVisibleOverlay(overlayVisible)
        // overlayColor is applied only when the overlay is visible, while overlayShape below is
        // set whenever it is non-null.
        if (overlayVisible) target.setOverlayColor(overlayColor)
        overlayShape?.let { target.setOverlayShape(it) }
        overlayClickListener?.let { target.setOnBalloonOverlayClickListener(it) }
        clickListener?.let { target.setOnBalloonClickListener(it) }
        target.setDismissWhenClicked(dismissOnClick)
        return target.build()
    }
}

/** A touch outside the tooltip goes to [listener]. */
class ClickAdapter(private val listener: (View, MotionEvent) -> Unit) : OnBalloonOutsideTouchListener {
    override fun onBalloonOutsideTouch(view: View, event: MotionEvent) = listener(view, event)
}

/** A tap on the tooltip's overlay runs [action]. */
class OverlayClickAdapter(private val action: () -> Unit) : OnBalloonOverlayClickListener {
    override fun onBalloonOverlayClick() = action()
}
