/*
 * ItemState carrying a lifecycle owner, target view and dismiss callback.
 */
package app.photoselector

import android.view.View
import androidx.lifecycle.LifecycleOwner

data class ShowHint(
    val viewLifecycleOwner: LifecycleOwner,
    val targetView: View,
    val onDismissAction: () -> Unit
) : ItemState
