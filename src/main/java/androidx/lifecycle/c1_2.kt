/*
 * Packs many small no-argument callbacks into one function object: the constructor's kind picks a
 * branch of invoke, which casts the untyped target to whatever that branch needs and returns the
 * result, or Unit for side-effect branches. Several branches hand off to helper methods that
 * switch on the same kind, so each helper's else branch serves the remaining kind it is reached
 * with. A kind paired with the wrong target type fails with ClassCastException only when called.
 * Instances act as lazy initializers, as d1_2 does with kind 0.
 */
package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.view.View
import ads.AdsManager
import analytics.AnalyticsLogger
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.core.os.bundleOf
import androidx.core.content.ContextCompat as ContextHelper
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.fragments.progress.ProgressFragment
import com.elvano.videomaker.push_service.PushService
import app.permission.ProgressViewModel as ContentHolder
import app.permission.PermissionRequester
import app.permission.PermissionResultCallback
import org.koin.android.scope.AndroidScopeComponent as ScopeComponent
import okhttp3.internal.connection.RealConnection
import contracts.SettingsContract
import favourites.FavouritesStatus
import favourites.FavoritesViewModel as FavouritesViewModel
import org.koin.android.ext.android.getKoin
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import logging.EventLogger
import org.koin.ext.getFullName
import androidx.navigation.NavInflater
import androidx.navigation.NavController as NavigationController
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.qualifier.TypeQualifier as ClassQualifier
import app.rendering.ErrorState
import result.Failure
import result.Outcome
import tracking.EventTracker
import tracking.TrackingEvent
import app.core2.ActivityHolder

/**
 * Shared function object: [kind] selects which body [invoke] runs on [target].
 */
class c1_2(
    val kind: Int,
    val target: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * For kind 15, target is already the certificate list; for any other kind (16 from invoke),
     * target must be a RealConnection.
     */
    fun getCertificates(): List<*> {
        return when (kind) {
            15 -> target as List<*>
            else -> {
                // The !! throws NullPointerException when the connection has no handshake, and
                // each peer certificate is cast, so one that isn't X.509 throws
                // ClassCastException.
                val handshake = (target as RealConnection).handshake()!!
                handshake.peerCertificates.map { it as X509Certificate }
            }
        }
    }

    /**
     * Kind 8 takes the message from an ErrorState; otherwise (kind 9) target must be an Exception,
     * and a null message becomes "Unknown error".
     */
    fun createErrorResult(): Outcome {
        return when (kind) {
            8 -> Failure((target as ErrorState).message)
            else -> Failure((target as Exception).message ?: "Unknown error")
        }
    }

    fun wrapGlideResource(): ContentHolder {
        return when (kind) {
            5 -> ContentHolder()
            else -> ContentHolder()
        }
    }

    /**
     * Side-effect body for kinds 6 and 11; any other kind, including 13 from invoke, treats target
     * as a View and invalidates it so it redraws.
     */
    fun performAction() {
        when (kind) {
            6 -> {
                val fragment = target as ProgressFragment
                val navController = NavHostFragment.findNavController(fragment)
                val destinationFile = fragment.viewModel.uiState().value.destinationFile
                // Throws NullPointerException if the view model's current state has no destination
                // file yet; the absolute path travels in the bundle under TEMPLATE_PATH.
                val absolutePath = destinationFile!!.absolutePath
                o3_2.Z(
                    navController,
                    R.id.action_progressFragment_to_photoSelectorFragment,
                    bundleOf(Pair("TEMPLATE_PATH", absolutePath))
                )
            }
            11 -> {
                val activity = (target as ActivityHolder).activity
                // Any exception while starting the service is caught and reported as an analytics
                // event, so a refused start doesn't crash the caller.
                try {
                    val intent = Intent(activity as FragmentActivity, PushService::class.java)
                    val applicationContext = (activity as FragmentActivity).applicationContext
                    ContextHelper.startForegroundService(applicationContext, intent)
                } catch (e: Exception) {
                    AnalyticsLogger.log(TrackingEvent.FS_START_FAILED_FOR_13)
                }
            }
            else -> (target as View).invalidate()
        }
    }

    /**
     * Kind 14 returns target unchanged, and any kind above 17 returns target cast to
     * ParametersHolder.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // ViewModelProvider returns the view model already stored under this key in the
            // owner's store, or creates one, so repeated calls with the same owner share one
            // instance.
            0 -> ViewModelProvider(target as ViewModelStoreOwner)["androidx.lifecycle.internal.SavedStateHandlesVM", e1_2::class.java]
            1 -> {
                val controller = target as NavigationController
                NavInflater(controller.context, controller.navigatorProvider)
            }
            2 -> {
                // The real NavHostFragment builds its controller (navigators, saved back stack and
                // graph id restore) in the same way and keeps the fields private; it is handed on.
                (target as NavHostFragment).navController
            }
            3 -> {
                // When no ad is pending, nothing is shown and the branch still returns Unit.
                val ad = AdsManager.pendingAd.get() as AppOpenAd?
                if (ad != null) {
                    ad.show(target as FragmentActivity)
                }
                Unit
            }
            4 -> {
                // Reads a snapshot of the current state, so the status doesn't follow later
                // changes to the favourites list.
                val empty = (target as FavouritesViewModel).uiState().value.favouriteVideos.isEmpty()
                FavouritesStatus(empty)
            }
            5 -> wrapGlideResource()
            6 -> {
                performAction()
                Unit
            }
            7 -> wrapGlideResource()
            8 -> createErrorResult()
            9 -> createErrorResult()
            10 -> EventLogger((target as EventTracker).context)
            11 -> {
                performAction()
                Unit
            }
            12 -> {
                val requester = target as PermissionRequester
                val activity = requester.activity
                // This lifecycle-aware register throws IllegalStateException if the activity is
                // already STARTED, so this branch must run early; the returned launcher is the
                // result.
                activity.activityResultRegistry.register(
                    "SettingsPermission",
                    activity,
                    SettingsContract(),
                    PermissionResultCallback(requester, 1)
                )
            }
            13 -> {
                performAction()
                Unit
            }
            14 -> target
            15 -> getCertificates()
            16 -> getCertificates()
            17 -> {
                val service = target as Service
                check(service is ScopeComponent) { "Service should implement AndroidScopeComponent" }
                val container = service.getKoin()
                // For a service with hash code 42 the id is the class name, then "@42"; an
                // existing scope with that id is reused, otherwise one is created with the service
                // as its source.
                val scopeId = Any::class.getFullName() + "@" + service.hashCode()
                var scope = container.getScopeOrNull(scopeId)
                if (scope == null) {
                    val newScopeId = Any::class.getFullName() + "@" + service.hashCode()
                    scope = container.createScope(newScopeId, ClassQualifier(Any::class), service)
                }
                scope
            }
            else -> target as InjectionParameters
        }
    }
}
