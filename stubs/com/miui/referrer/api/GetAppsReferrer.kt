// Stand-in for com.miui.referrer:homereferrer (Xiaomi GetApps install referrer), which is not served
// here; AppsFlyer's SDK links against it. Only the members AppsFlyer calls. There is no GetApps
// referrer service to bind to here, so a connection is never made: startConnection reports
// SERVICE_UNAVAILABLE when the GetApps store is not installed and FEATURE_NOT_SUPPORTED when it is,
// on the main thread.
package com.miui.referrer.api

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

/** The install referrer GetApps answers, read from its reply bundle (never made here: no connection is). */
class GetAppsReferrerDetails private constructor(private val bundle: Bundle) {
    fun getInstallReferrer(): String? = bundle.getString("install_referrer")
    fun getReferrerClickTimestampSeconds(): Long = bundle.getLong("referrer_click_timestamp_seconds")
    fun getReferrerClickTimestampServerSeconds(): Long = bundle.getLong("referrer_click_timestamp_server_seconds")
    fun getInstallBeginTimestampSeconds(): Long = bundle.getLong("install_begin_timestamp_seconds")
    fun getInstallBeginTimestampServerSeconds(): Long = bundle.getLong("install_begin_timestamp_server_seconds")
    fun getInstallVersion(): String? = bundle.getString("install_version")
}

/** Client of the GetApps install referrer service. */
class GetAppsReferrerClient private constructor(private val context: Context) {
    private var closed = false

    fun isReady(): Boolean = false

    fun startConnection(listener: GetAppsReferrerStateListener) {
        check(!closed) { "Client was already closed and can't be reused." }
        val code = try {
            context.packageManager.getPackageInfo(STORE_PACKAGE, 0)
            FEATURE_NOT_SUPPORTED
        } catch (e: PackageManager.NameNotFoundException) {
            SERVICE_UNAVAILABLE
        }
        Handler(Looper.getMainLooper()).post { listener.onGetAppsReferrerSetupFinished(code) }
    }

    fun endConnection() {
        closed = true
    }

    fun getInstallReferrer(): GetAppsReferrerDetails =
        throw IllegalStateException("Service not connected. Please start a connection before using the service.")

    class Builder internal constructor(private val context: Context) {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient(context.applicationContext ?: context)
    }

    companion object {
        private const val SERVICE_UNAVAILABLE = 1
        private const val FEATURE_NOT_SUPPORTED = 2
        private const val STORE_PACKAGE = "com.xiaomi.mipicks"

        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
