package contracts

import androidx.activity.result.contract.ActivityResultContracts

/**
 * Opens a screen (the app settings page) and reports when the user comes back.
 */
typealias SettingsContract = ActivityResultContracts.StartActivityForResult
