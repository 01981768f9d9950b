/*
 * Reacts to flow emissions on the rendering screen, with one class serving two collectors selected
 * by the id given at construction. Progress values update the percentage label through the
 * fragment's binding. Events either start coroutines in the fragment's lifecycle scope, run
 * RenderingNavigation on error, or run a follow-up action on success. Each emit returns Unit at
 * once without suspending.
 */
package app.rendering;

import app.binding.RenderingFragmentBinding;
import app.mvi.BaseFragment;

import com.elvano.videomaker.presentation.fragments.rendering.RenderingFragment;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

import rendering.RenderSuccess;

/** Collects render progress (id 0) or render events (any other id) for the rendering screen. */
public final class RenderingEventHandler implements FlowCollector<Object> {
    public final int id;
    public final RenderingFragment fragment;

    public RenderingEventHandler(RenderingFragment viewModel, int id) {
        this.id = id;
        this.fragment = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation<? super Unit> continuation) {
        Unit unit = Unit.INSTANCE;
        RenderingFragment viewModel = this.fragment;
        switch (this.id) {
            case 0:
                // Progress must arrive as a Number, or the cast fails; a value of 42 is shown as
                // "42%".
                int intValue = ((Number) value).intValue();
                int flag = RenderingFragment.DEFAULT_FLAG;
                ((RenderingFragmentBinding) viewModel.getBinding()).progressText.setText(intValue + "%");
                return unit;
            default:
                RenderEvent event = (RenderEvent) value;
                // An event of any other subtype matches no branch and is ignored.
                if (event instanceof PrerenderStartState) {
                    int startFlag = RenderingFragment.DEFAULT_FLAG;
                    viewModel.getClass();
                    // launch returns immediately; the collection runs later in the fragment's
                    // lifecycle scope, so it ends when that scope is cancelled.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, cont) -> CollectStateWhenStartedKt.CollectStateWhenStarted(viewModel, cont));
                } else if (event instanceof PrerenderEndState) {
                    // The event itself is captured by the lambda so HandleRenderState receives the
                    // end state.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, cont) -> HandleRenderStateKt.HandleRenderState(viewModel, event, cont));
                } else if (event instanceof ErrorState) {
                    // Id 1 selects the route that passes R.id.homeFragment to the navigation
                    // helper.
                    BaseFragment.runAction(viewModel, new RenderingNavigation(viewModel, 1));
                } else if (event instanceof RenderSuccess) {
                    // The final export is in the gallery: on to preview, or to the saved video.
                    new app.photoselector.ActionLambda(viewModel, 4, event).invoke();
                }
                return unit;
        }
    }
}
