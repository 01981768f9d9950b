/*
 * Click listener that calls navigateBackDebounced on the fragment, whatever the kind value.
 */
package favourites

import android.view.View
import com.elvano.videomaker.presentation.fragments.favorites.FavoritesFragment

class FavouritesClickListener(private val fragment: FavoritesFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.navigateBackDebounced()
            else -> fragment.navigateBackDebounced()
        }
    }
}
