/*
 * Passes its stored boolean to a target object, choosing the target type and method by the id set
 * at construction. Id 2 calls k and id 3 calls f on a v30 target. Every other id, including 1 and
 * 4 from the convenience constructors, calls f on a ph1 target.
 */
package app.trusted;

import com.google.android.gms.internal.ads.ph1;
import com.google.android.gms.internal.ads.v30;
import com.google.android.gms.internal.ads.xi0;
import com.google.android.gms.internal.ads.z30;

public final class ConsumerAdapter implements z30, xi0 {
    public final int id;
    public boolean a;

    /**
     * The flag a keeps its default of false.
     */
    public ConsumerAdapter() {
        this.id = 4;
    }

    public ConsumerAdapter(int id, boolean value) {
        this.id = id;
        this.a = value;
    }

    public ConsumerAdapter(boolean value) {
        this.id = 1;
        this.a = value;
    }

    @Override
    public final void g(Object target) {
        switch (this.id) {
            case 2:
                ((v30) target).k(this.a);
                return;
            case 3:
                ((v30) target).f(this.a);
                return;
            default:
                ((ph1) target).f(this.a);
                return;
        }
    }
}
