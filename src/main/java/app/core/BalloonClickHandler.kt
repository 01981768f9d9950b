package app.core

import android.view.View
import com.skydoves.balloon.Balloon

class BalloonClickHandler
     (val balloon: Balloon, private val action: () -> Unit) : (View) -> Unit {
    // balloon.k() always runs before action, so action sees the balloon after that call.
    override fun invoke(v: View) {
        balloon.k()
        action()
    }


}
