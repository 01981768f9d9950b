/*
 * Performs navigation out of the rendering screen as a no-argument function object, so it can be
 * handed to BaseFragment.runAction. The id chosen at construction selects the route. Id 0 opens
 * the saved-video screen with the video's URI and path, and id 1 goes to home. Any other id first
 * cancels the export, then leaves by a route that depends on how the screen was reached.
 */
package app.rendering;

import com.google.android.gms.internal.measurement.o3_2;
import com.elvano.videomaker.R;
import com.elvano.videomaker.presentation.fragments.rendering.RenderingFragment;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RenderingNavigation implements Function0<Object> {
    public final int id;
    public final RenderingFragment fragment;

    public RenderingNavigation(RenderingFragment viewModel, int id) {
        this.id = id;
        this.fragment = viewModel;
    }

    public final void navigate() {
        int id = this.id;
        RenderingFragment viewModel = this.fragment;
        switch (id) {
            case 0: {
                NavController navController = NavHostFragment.findNavController(viewModel);
                // Both strings are read from the fragment's view model at navigation time, so they
                // reflect its state at that moment.
                Bundle args = new Bundle();
                args.putString("VIDEO_URI", viewModel.getViewModel().getVideoUri());
                args.putString("PATH", viewModel.getViewModel().getPath());
                o3_2.Z(navController, R.id.action_renderingFragment_to_savedVideoFragment, args);
                return;
            }
            case 1:
                // Passing null sends no arguments to the home destination.
                o3_2.Z(NavHostFragment.findNavController(viewModel), R.id.homeFragment, null);
                return;
            default: {
                ((RenderingFragment) viewModel.getFragmentHandler().getOwner()).getViewModel().sendEvent(CancelExportEvent.INSTANCE);
                // A missing FROM_PREVIEW flag counts as false, which leads to navigateUp rather
                // than the explicit home action.
                boolean fromPreview = viewModel.requireArguments().getBoolean("FROM_PREVIEW", false);
                NavController navController = NavHostFragment.findNavController(viewModel);
                if (fromPreview) {
                    o3_2.Z(navController, R.id.action_renderingFragment_to_homeFragment, null);
                } else {
                    navController.navigateUp();
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // All three branches call navigate(), which switches on id itself; invoke returns Unit
        // whatever the id.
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
