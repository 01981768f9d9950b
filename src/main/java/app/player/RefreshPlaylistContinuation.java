package app.player;

import app.async.SuspendLambda;
import app.core.Unit;
import app.coroutines.Continuation;
import app.effects.DefaultCallbacks;
import app.functions.Function1;
import app.result.NumberCompare;

public final class RefreshPlaylistContinuation extends SuspendLambda implements Function1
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
        // Each call builds a fresh instance bound to the given continuation.
        RefreshPlaylistContinuation continuation = new RefreshPlaylistContinuation(this.this$0, (Continuation) obj);
        continuation.invokeSuspend(Unit.INSTANCE);
        // Returns Unit whatever invokeSuspend produced.
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Runs first, so a failure stops before any state change.
        NumberCompare.throwOnFailure(obj);
        this.this$0.reduceState(new androidx.fragment.app.j_2(10, this.this$0));
        // Emitted only after reduceState returns.
        this.this$0.emitEffect(DefaultCallbacks.DEFAULT_EFFECT);
        return Unit.INSTANCE;
    }
}
