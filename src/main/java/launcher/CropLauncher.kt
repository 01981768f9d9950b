package launcher

import androidx.fragment.app.Fragment

/**
 * Holds the fragment a launch belongs to, so callers reach it through [fragment].
 */
class CropLauncher(val fragment: Fragment)
