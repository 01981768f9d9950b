package app.rendering;

import app.mvi.BaseFragment;

import com.elvano.videomaker.presentation.fragments.rendering.RenderingFragment;

import fe.n_2;

import ie.e_2;

/**
 * Suspend block that runs navigation id 2, which cancels the export and then leaves the rendering
 * screen.
 */
public final class RenderingSuspendAction extends ke.h_2 implements pe.p_2 {
    public final RenderingFragment fragment;

    public RenderingSuspendAction(RenderingFragment viewModel, e_2 continuation) {
        super(2, continuation);
        this.fragment = viewModel;
    }

    @Override
    public final e_2 a(Object value, e_2 continuation) {
        return new RenderingSuspendAction(this.fragment, continuation);
    }

    @Override
    public final Object c(Object scope, Object continuation) {
        // Builds a fresh instance bound to the continuation and runs it at once; the scope is
        // never read.
        RenderingSuspendAction action = (RenderingSuspendAction) a((ye.u) scope, (e_2) continuation);
        n_2 unit = n_2.a;
        action.i(unit);
        return unit;
    }

    @Override
    public final Object i(Object result) {
        zc.b_2.t(result);
        RenderingFragment viewModel = this.fragment;
        // Navigation runs through runAction rather than being called directly here.
        BaseFragment.runAction(viewModel, new RenderingNavigation(viewModel, 2));
        return n_2.a;
    }
}
