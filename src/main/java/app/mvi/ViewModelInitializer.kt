/*
 * Resolves a view model through Koin for a fragment: the owner producer picks whose ViewModelStore
 * holds it and kind picks the class. It serves as the initializer of a lazy, as BaseFragment does
 * with kind 0 and its own store, so resolution happens on first access.
 */
package app.mvi

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.home.HomeViewModel
import app.photoselector.PhotoSelectorViewModel
import app.player.TemplateViewModel
import app.progress.DownloadViewModel
import app.rendering.ExportViewModel
import app.rendering.RenderViewModel
import app.result.ResultViewModel
import favourites.FavoritesViewModel
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel

class ViewModelInitializer(
    val fragment: Fragment,
    ownerProducer: ViewModelFactory,
    val kind: Int,
) : () -> ViewModel {
    val ownerProducer: () -> Any = ownerProducer

    @OptIn(KoinInternalApi::class)
    fun createViewModel(): ViewModel {
        // The producer must return a ViewModelStoreOwner: ViewModelFactory kind 1 gives the
        // activity, whose store its fragments share, and any other kind gives the fragment itself.
        val viewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        // Kinds 0 to 9 select a view model; no screen asks for another kind.
        val modelClass: KClass<out ViewModel> = when (kind) {
            0 -> FirstSessionViewModel::class
            1 -> FavoritesViewModel::class
            2 -> HomeViewModel::class
            3 -> PhotoSelectorViewModel::class
            4 -> PhotoSelectorViewModel::class
            5 -> TemplateViewModel::class
            6 -> DownloadViewModel::class
            7 -> RenderViewModel::class
            8 -> ResultViewModel::class
            9 -> ExportViewModel::class
            else -> throw IllegalArgumentException("No view model for kind $kind")
        }

        // The nulls are the key, qualifier and parameters; the fragment's Koin scope supplies the
        // definition for modelClass.
        return resolveViewModel(
            modelClass,
            viewModelStore,
            null,
            extras,
            null,
            scope,
            null
        )
    }

    override fun invoke(): ViewModel = createViewModel()
}
