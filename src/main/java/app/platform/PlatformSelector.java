package app.platform;

import te.e_2;

public class PlatformSelector extends me.b_2 {
    @Override
    public final e_2 b() {
        Integer version = ne.a_2.a;
        // Known versions below 34 get te.b_2; a null version, or 34 and above, gets ue.a_2.
        return (version != null && version.intValue() < 34) ? new te.b_2() : new ue.a_2();
    }
}
