package app.scope

import android.content.ComponentCallbacks
import android.support.v4.media.session.h_2
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.l1_2
import app.di.android.AndroidScopeComponent
import app.di.ext.KClassNames
import app.di.qualifier.TypeQualifier
import app.di.registry.ScopeRegistry
import app.di.scope.Scope
import app.domain.ContainerProvider
import app.photoselector.ActionLambda
import app.viewmodel.ViewModelExtras
import kotlin.jvm.internal.Lambda
import org.koin.androidx.scope.`ComponentActivityExtKt$registerScopeForLifecycle$1`

/**
 * Modes 0 and 1 resolve a scope for the activity (0 keeps it in a view model, 1 ties it to the
 * activity lifecycle), mode 2 supplies the default view model factory, any other mode the view model store.
 */
class ActivityScopeProvider(val activity: ComponentActivity, val mode: Int) : Lambda<Any>(0), () -> Any {

    /**
     * Mode 0 keeps the scope on a ScopeViewModel, and every other mode looks the scope up by id in
     * the container registry. Both paths throw unless the activity implements
     * AndroidScopeComponent.
     */
    fun scope(): Scope {
        when (mode) {
            0 -> {
                if (activity !is AndroidScopeComponent) {
                    throw IllegalStateException("Activity should implement AndroidScopeComponent")
                }
                // Modes 2 and 3 of this class supply the activity's default factory and its store,
                // so the view model is taken from the activity's own store.
                val factoryProducer: () -> Any = ActivityScopeProvider(activity, 2)
                val viewModelClass = ScopeViewModel::class
                val storeProducer: () -> Any = ActivityScopeProvider(activity, 3)
                val extrasProducer: () -> Any = ActionLambda(null, 8, activity)
                val factory = factoryProducer.invoke() as l1_2
                val store = storeProducer.invoke() as ViewModelStore
                val vm = h_2(store, factory, extrasProducer.invoke() as ViewModelExtras)
                    .n(viewModelClass.java) as ScopeViewModel
                // The scope is created only once per view model, and later calls reuse the stored
                // one.
                if (vm.scope == null) {
                    vm.scope = ContainerProvider.of(activity).createScope(
                        KClassNames.fullName(Any::class) + "@" + activity.hashCode(),
                        TypeQualifier(Any::class), null
                    )
                }
                return vm.scope!!
            }

            else -> {
                if (activity !is AndroidScopeComponent) {
                    throw IllegalStateException("Activity should implement AndroidScopeComponent")
                }
                val container = ContainerProvider.of(activity)
                // The id is the full class name, "@", and the activity hash. A hash of 12345 gives
                // "<name>@12345".
                val scopeId = KClassNames.fullName(Any::class) + "@" + activity.hashCode()
                val registry = container.registry as ScopeRegistry
                var scope = registry.scopes[scopeId] as Scope?
                if (scope == null) {
                    scope = ContainerProvider.of(activity).createScope(
                        KClassNames.fullName(ComponentCallbacks::class) + "@" + activity.hashCode(),
                        TypeQualifier(ComponentCallbacks::class), activity
                    )
                    val callback = ActivityScopeCallback(activity)
                    scope.callbacks.add(callback)
                    // closes the scope together with the activity lifecycle
                    val observer = `ComponentActivityExtKt$registerScopeForLifecycle$1`(scope)
                    activity.lifecycle.addObserver(observer)
                }
                return scope
            }
        }
    }

    /**
     * Modes 0 and 1 share scope(), which only tells mode 0 apart from the rest.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> scope()
            1 -> scope()
            2 -> activity.defaultViewModelProviderFactory
            else -> activity.viewModelStore
        }
    }
}
