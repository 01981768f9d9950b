/*
 * Declares the Koin dependency graph: appModule wires preferences, tooltip actions, favorite and
 * first-session use cases, network and logging helpers and the video service into each screen's
 * view model, and exportModule holds its own AppPreferences and ExportViewModel definitions.
 * Factories give a fresh instance on every lookup, so view models built at different times get
 * separate AppPreferences, use cases and checkers, while the video service is one shared instance.
 * Both modules call androidContext(), so the Android context must be registered with Koin before
 * any of these definitions is resolved.
 */
package app.core

import android.view.MotionEvent
import android.view.View
import app.mvi.SharedViewModel
import app.logging.FetchingLogger
import app.mvi.FirstSessionViewModel
import app.home.HomeViewModel
import app.permission.NetworkChecker
import app.permission.PreferenceStore
import app.player.TemplateViewModel
import app.prefs2.AddFavoriteUseCase
import app.prefs2.FirstSessionUseCase
import app.prefs2.GetFavoritesUseCase
import app.prefs2.RemoveFavoriteUseCase
import app.photoselector.PhotoSelectorViewModel
import app.progress.DownloadViewModel
import app.rendering.ExportViewModel
import app.result.ResultViewModel
import app.tooltip.Tooltip1Action
import app.tooltip.Tooltip2Action
import app.tooltip.Tooltip3Action
import app.tooltip.Tooltip4Action
import app.tooltip.TooltipViewModel
import id.PreviewViewModel
import favourites.FavoritesViewModel
import com.elvano.videomaker.video_service.VideoService
import com.elvano.videomaker.video_service.VideoServiceProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Touch handler that ignores both of its arguments; it has the same (View, MotionEvent) -> Unit
 * shape as BalloonTouchListener.
 */
val noOpTouchListener: (View, MotionEvent) -> Unit = { _, _ -> }
val appModule = module {

    // ExportViewModel takes the app's data directory and content resolver straight from the
    // Android context rather than from other definitions.
    viewModel<ExportViewModel> {
        ExportViewModel(
            androidContext().dataDir,
            androidContext().contentResolver
        )
    }
    // Context & Presentation
    factory { DisplayConfig(get()) }

    // Each lookup builds a new AppPreferences, so each one opens the preferences file again and
    // creates its own PreferenceStore.
    factory<AppPreferences> { AppPreferences(get()) }
    // Tooltip Actions
    factory { Tooltip1Action(get()) }
    factory { Tooltip2Action(get()) }
    factory { Tooltip3Action(get()) }
    factory { Tooltip4Action(get()) }

    // Preference Use Cases
    factory { AddFavoriteUseCase(get()) }
    factory { GetFavoritesUseCase(get()) }
    factory { RemoveFavoriteUseCase(get()) }
    // The typed get<AppPreferences>() ties the constructor argument to the AppPreferences factory
    // above.
    factory<FirstSessionUseCase> {
        FirstSessionUseCase(get<AppPreferences>())
    }

    // Service & Fetching
    factory { FetchingLogger() }
    factory { NetworkChecker(get()) }
    factory { PreferenceStore(get()) }
    // single runs this lambda once and hands that same VideoServiceProvider.videoService object to
    // every view model that asks for VideoService.
    single { VideoServiceProvider.videoService }

    // ViewModels
    viewModel<FirstSessionViewModel> {

            FirstSessionViewModel(
             firstSessionUseCase = get<FirstSessionUseCase>(),
        )
    }
    viewModel<HomeViewModel> {
        HomeViewModel(
            videoService = get<VideoService>(),
            networkChecker = get<NetworkChecker>(),
            tooltip1Action = get<Tooltip1Action>(),
            addFavorite = get<AddFavoriteUseCase>(),
            getFavorites = get<GetFavoritesUseCase>(),
            removeFavorite = get<RemoveFavoriteUseCase>()
        )
    }

    viewModel<ResultViewModel> {
        // The untyped get() calls let Kotlin infer each type from the matching ResultViewModel
        // constructor parameter.
        ResultViewModel(
            videoService = get(),
            networkChecker = get(),
            tooltip1Action = get(),
            addFavorite = get(),
            getFavorites = get(),
            removeFavorite = get()
        )
    }

    viewModel<DownloadViewModel> {
        DownloadViewModel(
            fetchingLogger = get(),
            networkChecker = get()
        )
    }

    viewModel<TemplateViewModel> {
        TemplateViewModel(
            networkChecker = get(),
            tooltip2Action = get<Tooltip2Action>(),
            fetchingLogger = get()
        )
    }

    viewModel<PhotoSelectorViewModel> {
        // Resources come straight from the Android context, and the hint use case is resolved by
        // its parameter type.
        PhotoSelectorViewModel(
            resources = androidContext().resources,
            photoSelectorHintUseCase = get()
        )
    }

    viewModel<FavoritesViewModel> {
        FavoritesViewModel(
            networkChecker = get(),
            videoService = get(),
            removeFavorite = get<RemoveFavoriteUseCase>(),
            addFavorite = get<AddFavoriteUseCase>(),
            getFavorites = get<GetFavoritesUseCase>()
        )
    }

    viewModel<TooltipViewModel> {
        TooltipViewModel(
            tooltip4Action = get<Tooltip4Action>()
        )
    }

    viewModel<PreviewViewModel> {
        PreviewViewModel(androidContext(), get())
    }

    // SharedViewModel takes no dependencies, so it is constructed directly.
    viewModel<SharedViewModel> {
        SharedViewModel()
    }

}

// Kept apart from appModule because Koin rejects a second definition of the same type in one module.
val exportModule = module {
    factory<AppPreferences> { AppPreferences(get()) }
    viewModel<ExportViewModel> {
        ExportViewModel(
            androidContext().dataDir,
            androidContext().contentResolver
        )
    }
}
