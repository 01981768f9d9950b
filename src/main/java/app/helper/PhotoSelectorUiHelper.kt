package app.helper

import androidx.fragment.app.Fragment

/** The photo selector's UI helper: the screen that owns the views and the view model. */
class PhotoSelectorUiHelper(val owner: Fragment)
