package androidx.lifecycle

import android.app.Service
import android.content.Intent
import android.view.View
import ads.AdsManager
import analytics.AnalyticsLogger
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import bundles.BundleFactory
import com.bumptech.glide.e_2
import com.google.android.gms.internal.ads.ma
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import com.elvano.videomaker.presentation.fragments.progress.ProgressFragment
import com.elvano.videomaker.push_service.PushService
import common.ContentHolder
import app.permission.PermissionRequester
import app.permission.PermissionResultCallback
import compat.ContextHelper
import component.ScopeComponent
import connection.SecureConnection
import contracts.SettingsContract
import favourites.FavouritesStatus
import favourites.FavouritesViewModel
import fragmentnavigation.DialogDestinationNavigator
import fragmentnavigation.FragmentDestinationNavigator
import injection.ContainerAccess
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import logging.EventLogger
import naming.ClassNames
import navext.NavigationLookup
import navigation.BackStackEntryState
import navigation.GraphInflater
import navigation.HostNavigationController
import navigation.NavigationController
import parameter.InjectionParameters
import app.permission.ProgressViewModel
import qualifier.ClassQualifier
import app.rendering.ErrorState
import result.Failure
import result.Outcome
import screen.ScreenModel
import statehandles.HandlesLookup
import tracking.EventTracker
import tracking.TrackingEvent
import ui.ActivityHolder

/**
 * Shared function object: [kind] selects which body [invoke] runs on [target].
 */
class c1_2(
    val kind: Int,
    val target: Any?
) : Lambda<Any?>(0), () -> Any? {

    fun getCertificates(): List<*> {
        return when (kind) {
            15 -> target as List<*>
            else -> {
                // Requires a completed handshake and throws NullPointerException otherwise.
                val handshake = (target as SecureConnection).handshake!!
                handshake.certificates().map { it as X509Certificate }
            }
        }
    }

    fun createErrorResult(): Outcome {
        return when (kind) {
            8 -> Failure((target as ErrorState).errorMessage)
            else -> Failure((target as Exception).message ?: "Unknown error")
        }
    }

    fun wrapGlideResource(): ContentHolder {
        return when (kind) {
            5 -> ContentHolder(e_2.u(target as ScreenModel))
            else -> ContentHolder(e_2.u(target as ProgressViewModel))
        }
    }

    fun performAction() {
        when (kind) {
            6 -> {
                val fragment = target as ProgressFragment
                val navController = NavigationLookup.findController(fragment)
                val destinationFile = fragment.viewModel.value.uiState().value.destinationFile
                // Throws NullPointerException if no destination file is set yet.
                val absolutePath = destinationFile!!.absolutePath
                o3_2.Z(
                    navController,
                    R.id.action_progressFragment_to_photoSelectorFragment,
                    BundleFactory.bundleOf(Pair("TEMPLATE_PATH", absolutePath))
                )
            }
            11 -> {
                val activity = (target as ActivityHolder).activity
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
     * Dispatches on kind. Kinds 5/7, 8/9, 6/11/13 and 15/16 go through helpers that switch on kind
     * again. Any kind not listed casts target to InjectionParameters, so a target of the wrong
     * type throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> HandlesLookup.handlesViewModel(target as ViewModelStoreOwner)
            1 -> {
                val controller = target as NavigationController
                GraphInflater(controller.context, controller.navigators)
            }
            2 -> {
                val fragment = target as NavHostFragment
                // Throws IllegalStateException if the fragment is not yet attached.
                val context = checkNotNull(fragment.context) {
                    "NavController cannot be created before the fragment is attached"
                }
                val navController = HostNavigationController(context)
                // Move the controller's lifecycle observer over to this fragment
                if (fragment != navController.lifecycleOwner) {
                    val previousOwner = navController.lifecycleOwner
                    val observer = navController.lifecycleObserver
                    if (previousOwner != null) {
                        previousOwner.lifecycle.removeObserver(observer)
                    }
                    navController.lifecycleOwner = fragment
                    fragment.lifecycle.addObserver(observer)
                }
                // Back stack entries keep their view models in this fragment's store.
                navController.setViewModelStore(fragment.viewModelStore)
                val navigators = navController.navigators
                navigators.addNavigator(
                    DialogDestinationNavigator(fragment.requireContext(), fragment.childFragmentManager)
                )
                val fragmentId = fragment.id
                val containerId =
                    if (fragmentId == 0 || fragmentId == -1) R.id.nav_host_fragment_container else fragmentId
                navigators.addNavigator(
                    FragmentDestinationNavigator(fragment.requireContext(), fragment.childFragmentManager, containerId)
                )

                // Restore the controller state saved by a previous instance
                val savedState = fragment.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                var argsGraphId = 0
                if (savedState != null) {
                    // The class loader must be set before any Parcelable is read, or the
                    // BackStackEntryState entries cannot be unmarshalled.
                    savedState.classLoader = navController.context.classLoader
                    navController.navigatorState = savedState.getBundle("android-support-nav:controller:navigatorState")
                    navController.backStackToRestore = savedState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.backStackStates
                    // The map is cleared first so that restored entries replace existing ones
                    // rather than merge with them.
                    backStackStates.clear()
                    val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Ids are paired by position: destIds[i] maps to backStackIds[i]. A shorter
                    // backStackIds list throws IndexOutOfBoundsException.
                    if (destIds != null && backStackIds != null) {
                        var index = 0
                        for (destId in destIds) {
                            navController.backStackMap[destId] = backStackIds[index]
                            index++
                        }
                    }
                    val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            val states = savedState.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                            if (states != null) {
                                val deque = ArrayDeque<BackStackEntryState>(states.size)
                                for (parcelable in states) {
                                    deque.addLast(parcelable as BackStackEntryState)
                                }
                                backStackStates[id] = deque
                            }
                        }
                    }
                    navController.deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // The same key is consumed above and registered here, so the next save writes
                // where the next restore reads.
                fragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState",
                    androidx.activity.f_2(3, navController)
                )
                val graphIdState = fragment.savedStateRegistry
                    .consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (graphIdState != null) {
                    fragment.I0 = graphIdState.getInt("android-support-nav:fragment:graphId")
                }
                fragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:graphId",
                    androidx.activity.f_2(4, fragment)
                )

                // Inflate the graph from the saved id, else from the fragment arguments
                val graphId = fragment.I0
                val graphInflater = navController.graphInflater
                var startDestinationArgs: android.os.Bundle? = null
                // A restored graph id takes precedence and is inflated with null args. The
                // arguments are read only when no id was restored.
                if (graphId != 0) {
                    navController.setGraph(graphInflater.value.inflate(graphId), null)
                } else {
                    val arguments = fragment.arguments
                    if (arguments != null) {
                        argsGraphId = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    if (arguments != null) {
                        startDestinationArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    // A graph id of 0 means no graph, so setGraph is skipped and the controller is
                    // returned without one.
                    if (argsGraphId != 0) {
                        navController.setGraph(graphInflater.value.inflate(argsGraphId), startDestinationArgs)
                    }
                }
                navController
            }
            3 -> {
                // Nothing happens when no ad is pending.
                val ad = AdsManager.pendingAd.get() as ma?
                if (ad != null) {
                    ad.b(target as FragmentActivity)
                }
                // Returns Unit so invoke always yields a value.
                Unit
            }
            4 -> {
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
                // This registers with the activity as lifecycle owner. The activity result API
                // throws if the activity is already STARTED, so this must run earlier.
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
            // Returns target unchanged.
            14 -> target
            15 -> getCertificates()
            16 -> getCertificates()
            17 -> {
                val service = target as Service
                // A service that is not a ScopeComponent fails with IllegalStateException.
                check(service is ScopeComponent) { "Service should implement AndroidScopeComponent" }
                val container = ContainerAccess.getContainer(service)
                // The key is the class name plus the service's hash code. Each call for the same
                // service returns the existing scope, and a new one is created only on the first
                // call.
                val scopeId = ClassNames.fullName(Any::class) + "@" + service.hashCode()
                var scope = container.registry.scopes[scopeId]
                if (scope == null) {
                    val newScopeId = ClassNames.fullName(Any::class) + "@" + service.hashCode()
                    scope = container.createScope(newScopeId, ClassQualifier(Any::class), service)
                }
                scope
            }
            else -> target as InjectionParameters
        }
    }
}
