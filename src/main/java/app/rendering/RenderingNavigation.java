package app.rendering;

import com.google.android.gms.internal.measurement.o3_2;
import com.elvano.videomaker.R;
import com.elvano.videomaker.presentation.fragments.rendering.RenderingFragment;

import fe.n_2;

import o3.u;

import r1.h_2;

/**
 * Navigation action chosen by id: 0 opens the saved-video screen, 1 goes home, and any other id
 * cancels the export and then leaves.
 */
public final class RenderingNavigation extends qe.j_2 implements pe.a_2 {
    public final int id;
    public final RenderingFragment fragment;

    public RenderingNavigation(RenderingFragment viewModel, int id) {
        super(0);
        this.id = id;
        this.fragment = viewModel;
    }

    public final void navigate() {
        int id = this.id;
        RenderingFragment viewModel = this.fragment;
        switch (id) {
            case 0: {
                u navController = h_2.f(viewModel);
                fe.j_2[] pairs = new fe.j_2[2];
                // The saved-video screen receives the render's VIDEO_URI and PATH as arguments.
                pairs[0] = new fe.j_2("VIDEO_URI", ((RenderViewModel) viewModel.renderViewModel.getValue()).videoUri);
                pairs[1] = new fe.j_2("PATH", ((RenderViewModel) viewModel.renderViewModel.getValue()).path);
                o3_2.Z(navController, R.id_2.action_renderingFragment_to_savedVideoFragment, e9.a_2.b(pairs));
                return;
            }
            case 1:
                o3_2.Z(h_2.f(viewModel), R.id_2.homeFragment, null);
                return;
            default: {
                // The export is cancelled before leaving so it does not keep running after the
                // screen closes.
                RenderingFragment.getViewModel((RenderingFragment) viewModel.fragmentHandler.owner).sendEvent(CancelExportEvent.INSTANCE);
                boolean fromPreview = viewModel.O().getBoolean("FROM_PREVIEW", false);
                u navController2 = h_2.f(viewModel);
                // FROM_PREVIEW defaults to false when absent; only when it is true does this go
                // straight to home.
                if (fromPreview) {
                    o3_2.Z(navController2, R.id_2.action_renderingFragment_to_homeFragment, null);
                } else {
                    navController2.n();
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        n_2 unit = n_2.a;
        // Every id runs the same navigate(), which does the per-id branching itself.
        switch (this.id) {
            case 0:
                navigate();
                return unit;
            case 1:
                navigate();
                return unit;
            default:
                navigate();
                return unit;
        }
    }
}
