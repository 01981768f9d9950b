/*
 * Wraps the cancel-and-leave route, RenderingNavigation with id 2, as a coroutine body that takes
 * a scope. create makes a fresh copy bound to the same fragment. invoke builds that copy and runs
 * invokeSuspend on it directly. invokeSuspend rethrows a failed resume result before dispatching
 * the navigation through BaseFragment.runAction.
 */
package app.rendering;

import app.mvi.BaseFragment;

import com.elvano.videomaker.presentation.fragments.rendering.RenderingFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RenderingSuspendAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RenderingFragment fragment;

    public RenderingSuspendAction(RenderingFragment viewModel, Continuation continuation) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, continuation);
        this.fragment = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new RenderingSuspendAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        RenderingSuspendAction action = (RenderingSuspendAction) (Object) create(scope, continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends, so its result is not checked and Unit is returned
        // directly.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        RenderingFragment viewModel = this.fragment;
        BaseFragment.runAction(viewModel, new RenderingNavigation(viewModel, 2));
        return Unit.INSTANCE;
    }
}
