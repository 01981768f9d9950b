package app.core

import android.view.MotionEvent
import android.view.View
import com.skydoves.balloon.Balloon

class BalloonTouchListener
    (val balloon: Balloon, val kind: Int, private val action: () -> Unit) : (View, MotionEvent) -> Unit {
    // Runs on every MotionEvent passed in, whatever its action, and calls balloon.dismiss() before
    // action.
    override fun invoke(v: View, event: MotionEvent) {
        balloon.dismiss()
        action()
    }

}
