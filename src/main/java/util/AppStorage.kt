package util

import app.core.AppPreferences

/** The process-wide stored settings, set by MainActivity when it starts. */
lateinit var appDataStorage: AppPreferences
