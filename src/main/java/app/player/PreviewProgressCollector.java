/*
 * Flow collector that turns each emitted number into a progress bar update on the fragment's
 * banner binding. It draws only when the enabled flag was set at construction and the fragment is
 * at least resumed.
 */
package app.player;

import androidx.lifecycle.Lifecycle;
import app.binding.ProgressBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment;

public final class PreviewProgressCollector implements FlowCollector
{
    public final boolean activityProvider;
    public final PreviewTemplateFragment primarySlot;

    public PreviewProgressCollector(PreviewTemplateFragment previewTemplateFragment, boolean enabled)
    {
        this.activityProvider = enabled;
        this.primarySlot = previewTemplateFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation)
    {
        // Emitted values must be Numbers, or the cast throws ClassCastException.
        int positionPx4 = ((Number) obj).intValue();
        if (this.activityProvider)
        {
            PreviewTemplateFragment previewTemplateFragment = this.primarySlot;
            // Values arriving while paused or stopped are dropped, not queued.
            if (previewTemplateFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
            {
                // Integer division truncates, e.g. 457 becomes progress 45.
                int i = positionPx4 / 10;
                ((ProgressBinding) previewTemplateFragment.bannerFragment.getBinding()).progressBar.setProgress(i);
            }
        }
        // Never suspends; completes each emission immediately with Unit.
        return Unit.INSTANCE;
    }
}
