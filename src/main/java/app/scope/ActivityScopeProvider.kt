/*
 * Acts as a zero-argument function whose result depends on mode, and some modes build sibling
 * instances to get the parts they need. Mode 0 builds a view model provider from siblings in modes
 * 2 and 3 and keeps the scope in a ScopeViewModel. Mode 1 finds or creates a scope keyed by the
 * activity and closes it when the activity is destroyed. Both scope modes throw unless the
 * activity implements AndroidScopeComponent.
 */
package app.scope

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelProvider
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.scope.AndroidScopeComponent
import org.koin.ext.getFullName
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.android.ext.android.getKoin
import app.photoselector.ActionLambda
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Modes 0 and 1 resolve a scope for the activity (0 keeps it in a view model, 1 ties it to the
 * activity lifecycle), mode 2 supplies the default view model factory, any other mode the view model store.
 */
class ActivityScopeProvider(val activity: ComponentActivity, val mode: Int) : Lambda<Any>(0), () -> Any {

    /**
     * Any mode other than 0 takes the lifecycle branch, although invoke only reaches this method
     * with mode 1.
     */
    fun scope(): Scope {
        when (mode) {
            0 -> {
                if (activity !is AndroidScopeComponent) {
                    throw IllegalStateException("Activity should implement AndroidScopeComponent")
                }
                // The siblings return the activity's default factory and its own store, so the
                // view model lives in that activity's store.
                val factoryProducer: () -> Any = ActivityScopeProvider(activity, 2)
                val viewModelClass = ScopeViewModel::class
                val storeProducer: () -> Any = ActivityScopeProvider(activity, 3)
                val extrasProducer: () -> Any? = ActionLambda(null, 8, activity)
                val factory = factoryProducer.invoke() as ViewModelProvider.Factory
                val store = storeProducer.invoke() as ViewModelStore
                val vm = ViewModelProvider(store, factory, extrasProducer.invoke() as CreationExtras)
                    .get(viewModelClass.java)
                // A view model found in the store keeps the scope it already holds, so a new scope
                // is created only while the stored one is null.
                if (vm.scope == null) {
                    vm.scope = activity.getKoin().createScope(
                        Any::class.getFullName() + "@" + activity.hashCode(),
                        TypeQualifier(Any::class), null
                    )
                }
                return vm.scope!!
            }

            else -> {
                if (activity !is AndroidScopeComponent) {
                    throw IllegalStateException("Activity should implement AndroidScopeComponent")
                }
                val container = activity.getKoin()
                // The id is the full name of Any, then @, then the activity's hash code, so
                // repeated calls on one activity find the scope the first call created.
                val scopeId = Any::class.getFullName() + "@" + activity.hashCode()
                var scope = container.getScopeOrNull(scopeId)
                if (scope == null) {
                    scope = activity.getKoin().createScope(
                        scopeId,
                        TypeQualifier(ComponentCallbacks::class), activity
                    )
                    val callback = ActivityScopeCallback(activity)
                    scope.registerCallback(callback)
                    // closes the scope together with the activity lifecycle
                    val observer = object : DefaultLifecycleObserver {
                        // Closing the scope on destroy lets the next activity instance create a
                        // fresh scope under its own id.
                        override fun onDestroy(owner: LifecycleOwner) = scope.close()
                    }
                    activity.lifecycle.addObserver(observer)
                }
                return scope
            }
        }
    }

    /**
     * Modes 0 and 1 both return a Scope, mode 2 returns a factory, and every other mode returns
     * the store.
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
