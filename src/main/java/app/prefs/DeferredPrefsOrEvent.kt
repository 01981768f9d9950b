package app.prefs

import app.clicks.ClickListenerRegistry
import app.events.ClickEventProcessor

/**
 * Runs either a deferred preference write (kind 0) or a click event report (any other kind).
 */
internal class DeferredPrefsOrEvent(
  private val kind: Int,
  private val keyOrEvent: String,
  private val valueOrText: String,
) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        // Initializes the store on first use so sharedPreferences is set before the edit below.
        if (!PreferenceStore.initialized.get()) {
          PreferenceStore.initPreferences()
        }
        // apply() commits to memory at once and writes to disk asynchronously.
        PreferenceStore.sharedPreferences.edit().putString(keyOrEvent, valueOrText).apply()
      }
      else -> {
        // Touches the registry so it is initialized before the event is processed
        ClickListenerRegistry.attachedViews
        ClickEventProcessor.processEvent(keyOrEvent, valueOrText, floatArrayOf())
      }
    }
  }
}
