/*
 * Picks one of two navigation actions on a SavedVideoFragment when invoked, and each runs only
 * while the fragment is added. Mode 0 passes the nav controller, the photo selector action id and
 * a two-entry argument bundle to o3_2.Z. Any other mode passes the home action id with no
 * arguments, after a two-second tap guard. invoke only dispatches to navigate and returns Unit.
 */
package app.result;

import android.os.SystemClock;

import com.google.android.gms.internal.measurement.o3_2;
import com.elvano.videomaker.R;
import com.elvano.videomaker.presentation.fragments.result.SavedVideoFragment;

import kotlin.Pair;
import kotlin.Unit;
import androidx.core.os.BundleKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavController;

public final class SavedVideoNavigation extends Lambda<Object> implements Function0<Object> {
    public final int mode;
    public final SavedVideoFragment fragment;

    public SavedVideoNavigation(SavedVideoFragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void navigate() {
        int mode = this.mode;
        SavedVideoFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                if (fragment.isAdded()) {
                    NavController navController = NavHostFragment.findNavController(fragment);
                    Pair[] args = new Pair[2];
                    args[0] = new Pair("COME_FROM_RESULT_USE_CASE_KEY", "result");
                    // A fragment without an arguments bundle makes requireArguments throw; a
                    // missing PATH entry becomes an empty string.
                    String templatePath = fragment.requireArguments().getString("PATH", "");
                    args[1] = new Pair("TEMPLATE_PATH", templatePath);
                    o3_2.Z(navController, R.id.action_savedVideoFragment_to_photoSelectorFragment, BundleKt.bundleOf(args));
                }
                return;
            default:
                // Ignores repeated taps within two seconds
                if (fragment.isAdded() && SystemClock.elapsedRealtime() - fragment.lastTime >= 2000L) {
                    // With lastTime 10000 and now 11500 the gap is 1500, so the tap is dropped. At
                    // 12000 it passes, and lastTime moves to 12000 before the action is handed on.
                    fragment.lastTime = SystemClock.elapsedRealtime();
                    o3_2.Z(NavHostFragment.findNavController(fragment), R.id.action_savedVideoFragment_to_homeFragment, null);
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                navigate();
                return unit;
            default:
                navigate();
                return unit;
        }
    }
}
