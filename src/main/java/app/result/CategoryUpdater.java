/*
 * Coroutine body that reloads videos for a category. invoke builds a fresh copy bound to the given
 * continuation and runs its body at once. The body asks the view model to load the model's
 * category, or the currently selected one when the model has none.
 */
package app.result;

import com.elvano.videomaker.video_service.CategoryModel;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import app.home.HomeState;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CategoryUpdater extends SuspendLambda implements Function1<Object, Object> {
    public final ResultViewModel viewModel;
    public final int mode;
    public final CategoryModel model;

    public CategoryUpdater(ResultViewModel viewModel, int mode, CategoryModel model, Continuation completion) {
        super(1, completion);
        this.viewModel = viewModel;
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure, before any loading starts.
        ResultKt.throwOnFailure(result);
        ResultViewModel viewModel = this.viewModel;
        viewModel.getClass();
        String category = model.getCategory();
        viewModel.loadVideos(category == null ? ((HomeState) viewModel.getState().getValue()).getSelectedCategory() : category, 1, true);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object value) {
        Continuation completion = (Continuation) value;
        CategoryUpdater updater = new CategoryUpdater(viewModel, mode, model, completion);
        Unit unit = Unit.INSTANCE;
        // The body is called directly and runs to completion here, and its return value is
        // dropped; Unit is returned either way.
        updater.invokeSuspend(unit);
        return unit;
    }
}
