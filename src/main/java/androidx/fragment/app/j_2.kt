package androidx.fragment.app

import android.app.Application
import app.core.appModule
import app.core.exportModule
import com.elvano.videomaker.presentation.fragments.settings.SettingsFragment
import com.elvano.videomaker.presentation.fragments.splash.SplashFragment
import com.skydoves.balloon.Balloon
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * The app's merged small lambdas; [kind] picks the job, [target] is what it works on.
 * 3: Koin start declaration (value = the KoinApplication, target = the Application);
 * 4: a touch outside the tooltip dismisses it (target = the Balloon);
 * 15: Back on the settings screen leaves it (SettingsFragment.goBack);
 * 16: app-open ad state on the splash screen (target = SplashFragment).
 */
class j_2(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : () -> Any?, (Any?) -> Any?, (Any?, Any?) -> Any? {

    override fun invoke(): Any? = dispatch(null)

    override fun invoke(value: Any?): Any? = dispatch(value)

    // Listeners with two arguments (view, event) need neither of them.
    override fun invoke(first: Any?, second: Any?): Any? = dispatch(first)

    private fun dispatch(value: Any?): Any? = when (kind) {
        3 -> (value as KoinApplication).run {
            androidContext(target as Application)
            modules(appModule, exportModule)
            Unit
        }

        4 -> (target as Balloon).dismiss()

        15 -> (target as SettingsFragment).goBack()

        16 -> (target as SplashFragment).onAdStateChanged(value)

        else -> throw IllegalArgumentException("j_2: no job for kind $kind")
    }
}
