/*
 * One-argument suspend lambda that, when invoked with a continuation, updates the template view
 * model's file state for its target directory and then emits the template-ready effect. invoke
 * creates a fresh copy bound to the same view model and runs the body immediately without
 * suspending.
 */
package app.player;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.effects.DefaultCallbacks;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;

public final class RefreshPlaylistContinuation extends SuspendLambda implements Function1<Object, Object>
{
    public final TemplateViewModel this$0;

    public RefreshPlaylistContinuation(TemplateViewModel templateViewModel, Continuation continuation)
    {
        super(1, continuation);
        this.this$0 = templateViewModel;
    }

    @Override
    public final Object invoke(Object obj)
    {
        // The argument is treated as the continuation for the new copy.
        RefreshPlaylistContinuation continuation = new RefreshPlaylistContinuation(this.this$0, (Continuation) obj);
        continuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        ResultKt.throwOnFailure(obj);
        // State is reduced before the effect is emitted, so the update precedes the ready signal.
        this.this$0.reduceStateAny(new app.photoselector.FileStateUpdate(this.this$0.targetDir, 1));
        this.this$0.emitEffect(DefaultCallbacks.TEMPLATE_READY.INSTANCE);
        return Unit.INSTANCE;
    }
}
