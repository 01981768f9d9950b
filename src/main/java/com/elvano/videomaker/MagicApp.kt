package com.elvano.videomaker

import android.app.Application
import androidx.fragment.app.j_2
import androidx.lifecycle.j1_2
import ag.a_2
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.google.android.gms.internal.ads.zj
import gb.AppContextProvider
import app.compat.ErrorLogger

class MagicApp : Application() {

    companion object {
        lateinit var instance: MagicApp
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // Start Koin once for the whole process
        val appDeclaration = j_2(3, this)
        val koinContext = j1_2.K
        // The null check and the assignment of L share one lock, so two starts cannot both pass. A
        // second start throws.
        synchronized(koinContext) {
            val koinApplication = a_2()
            if (j1_2.L != null) {
                throw zj("A Koin Application has already been started", 5)
            }
            j1_2.L = koinApplication.a
            appDeclaration.invoke(koinApplication)
            koinApplication.a()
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
            }
            AppsFlyerAdRevenue.initialize(
                AppsFlyerAdRevenue.Builder(AppContextProvider.get()).
                build()
            )
        } catch (e: Exception) {
            ErrorLogger.log("Crashed AppsflyerInitializer init: $e")
        }
    }
}
