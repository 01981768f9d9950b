package app.rendering;

import app.binding.RenderingFragmentBinding;
import app.mvi.BaseFragment;

import com.elvano.videomaker.presentation.fragments.rendering.RenderingFragment;

import fe.n_2;

import ie.e_2;

import qe.u;

import ye.v_2;

/** Collects render progress (id 0) or render events (any other id) for the rendering screen. */
public final class RenderingEventHandler implements bf.f_2 {
    public final int id;
    public final RenderingFragment fragment;

    public RenderingEventHandler(RenderingFragment viewModel, int id) {
        this.id = id;
        this.fragment = viewModel;
    }

    @Override
    public final Object b(Object value, e_2 continuation) {
        n_2 unit = n_2.a;
        RenderingFragment viewModel = this.fragment;
        switch (this.id) {
            case 0:
                // Any Number is accepted and truncated before display, so 42.9 shows as "42%".
                int intValue = ((Number) value).intValue();
                int flag = RenderingFragment.DEFAULT_FLAG;
                ((RenderingFragmentBinding) viewModel.getBinding()).progressText.setText(intValue + "%");
                return unit;
            default:
                // Any id other than 0 expects a RenderEvent, and other types fail the cast. Events
                // other than these three are ignored.
                RenderEvent event = (RenderEvent) value;
                if (event instanceof PrerenderStartState) {
                    int startFlag = RenderingFragment.DEFAULT_FLAG;
                    viewModel.getClass();
                    u.S(v_2.q(viewModel), null, 0, new CollectStateWhenStarted(viewModel, null), 3);
                } else if (event instanceof PrerenderEndState) {
                    u.S(v_2.q(viewModel), null, 0, new HandleRenderState(viewModel, event, null), 3);
                } else if (event instanceof ErrorState) {
                    // An error leaves the rendering screen for home through navigation id 1.
                    BaseFragment.runAction(viewModel, new RenderingNavigation(viewModel, 1));
                }
                return unit;
        }
    }
}
