/*
 * Koin calls onScopeClose when the activity's scope closes; the cast needs the activity to
 * implement AndroidScopeComponent, otherwise it throws ClassCastException.
 */
package app.scope

import androidx.activity.ComponentActivity
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback

/**
 * Tells the activity when its scope closes.
 */
class ActivityScopeCallback(private val activity: ComponentActivity) : ScopeCallback {
    override fun onScopeClose(scope: Scope) {
        (activity as AndroidScopeComponent).onCloseScope()
    }
}
