package app.core

import android.view.View
import com.skydoves.balloon.Balloon

class BalloonClickHandler
     (val balloon: Balloon, private val action: () -> Unit, val kind: Int) : (View) -> Unit {
    // balloon.dismiss() always runs before action, so action sees the balloon after that call.
    override fun invoke(v: View) {
        balloon.dismiss()
        action()
    }


}
