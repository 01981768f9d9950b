/*
 * Two-argument suspend lambda bound to a preview fragment that answers whether the fragment's view
 * model state is currently not visible. invoke builds a fresh copy through create with the given
 * continuation and runs its body at once. The body reads the state flow's current value directly,
 * so the answer reflects the state at the moment of each emission.
 */
package app.player;

import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class PreviewTemplateCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final PreviewTemplateFragment fragment;

    public PreviewTemplateCoroutine(PreviewTemplateFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreviewTemplateCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int position = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        // A new instance is made per call, so concurrent invocations share only the fragment
        // reference.
        return ((PreviewTemplateCoroutine) create(position, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed value is a failure result, before any state is read.
        ResultKt.throwOnFailure(obj);
        // Negation of the visible flag, boxed to Boolean; true while the preview is hidden.
        return !this.fragment.getViewModel().getState().getValue().getVisible();
    }
}
