/*
 * Runs the app's single activity in full-screen mode, creates the permission helper, attaches the
 * fullscreen and native ad controllers to its lifecycle and sets the shared appDataStorage. On
 * destroy it releases the three ad loaders and drops the held native ad before calling super.
 */
package com.elvano.videomaker.presentation

import ads.HomeAdLoader
import ads.PrimaryAdLoader
import ads.SecondaryAdLoader
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.elvano.videomaker.R
import com.elvano.videomaker.admob.AdNative
import com.elvano.videomaker.admob.FullscreenAdController
import extensions.hideSystemUI
import permissions.PermissionHelper
import storage.AppDataStorage
import util.appDataStorage

class MainActivity : AppCompatActivity() {

    lateinit var permission: PermissionHelper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is repeated in onWindowFocusChanged each time the window regains focus.
        hideSystemUI()
        setContentView(R.layout.activity_main)
        permission = PermissionHelper(this)
        // Initializes the lazy permission launcher
        permission.requestPermissionLauncher

        lifecycle.addObserver(FullscreenAdController(this))
        lifecycle.addObserver(AdNative)
        appDataStorage = AppDataStorage.getInstance(this)
    }

    override fun onDestroy() {
        PrimaryAdLoader.release()
        HomeAdLoader.release()
        SecondaryAdLoader.release()
        // Both the holder and the field are cleared, so AdNative keeps no native ad once the
        // activity is gone.
        AdNative.nativeAdHolder.set(null)
        AdNative.nativeAd = null
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }
}
