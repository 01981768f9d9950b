package com.elvano.videomaker

import android.app.Application
import androidx.fragment.app.j_2
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.error.KoinAppAlreadyStartedException
import app.compat.ErrorLogger

class MagicApp : Application() {

    companion object {
        lateinit var instance: MagicApp
            private set
    }

    fun getAppContext(): Context = applicationContext

    override fun onCreate() {
        super.onCreate()
        // Start Koin once for the whole process
        val appDeclaration = j_2(3, this)
        val koinContext = GlobalContext
        // The null check and the registration share one lock, so two starts cannot both pass. A
        // second start throws.
        synchronized(koinContext) {
            val koinApplication = KoinApplication.init()
            if (GlobalContext.getOrNull() != null) {
                throw KoinAppAlreadyStartedException("A Koin Application has already been started")
            }
            appDeclaration.invoke(koinApplication)
            // Registers it as the current Koin and creates the eager instances.
            GlobalContext.startKoin(koinApplication)
        }

        // Set only after Koin starts. Reading instance earlier throws, because it is lateinit.
        instance = this

        /**
         * Init Appsflyer
         */
        try {
            // Any AppsFlyer setup failure is logged and swallowed, so app startup continues.
            with(AppsFlyerLib.getInstance()) {
                init(getString(R.string.apps_flyer_API_key), null, this@MagicApp)
                start(this@MagicApp)
            }
            AppsFlyerAdRevenue.initialize(
                AppsFlyerAdRevenue.Builder(instance).
                build()
            )
        } catch (e: Exception) {
            ErrorLogger.log("Crashed AppsflyerInitializer init: $e")
        }
    }
}
