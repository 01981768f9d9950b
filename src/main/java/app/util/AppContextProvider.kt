package app.util

import android.content.Context
import com.elvano.videomaker.MagicApp

/** The application context, for code without a Context at hand. */
object AppContextProvider {
    fun get(): Context = MagicApp.instance.applicationContext
}
