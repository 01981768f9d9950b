package app.photoselector

import android.view.View

/**
 * A click listener that only takes the click, so the views under an overlay (kind 0: the photo
 * selector's block-click frame; kind 1: the preview template's top bar) do not get it.
 */
class BlockClickListener(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Consumed on purpose: registering a listener makes the view clickable and swallows the tap.
    }
}

typealias NoopClickListener = BlockClickListener
