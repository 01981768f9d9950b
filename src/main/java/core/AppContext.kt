package core

import android.content.Context
import com.elvano.videomaker.MagicApp

/** The application context, for code without a Context at hand. */
object AppContext {
    fun get(): Context = MagicApp.instance.applicationContext
}
