package app.ffmpeg;

import com.arthenica.mobileffmpeg.Config;

import java.util.List;

import l7.w_2;

public final class FfmpegExecuteContinuation extends ke.h_2 implements pe.p_2 {
    public final List<String> $items;
    public final pe.l_2 $callback;

    public FfmpegExecuteContinuation(List list, pe.l_2 callback, ie.e_2 continuation) {
        super(2, continuation);
        this.$items = list;
        this.$callback = callback;
    }

    @Override
    public final ie.e_2 a(Object obj, ie.e_2 continuation) {
        // Builds a fresh instance with the same items and callback; obj is ignored.
        return new FfmpegExecuteContinuation(this.$items, this.$callback, continuation);
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        return ((FfmpegExecuteContinuation) a((ye.u) obj, (ie.e_2) obj2)).i(fe.n_2.a);
    }

    @Override
    public final Object i(Object obj) {
        Object[] array;
        zc.b_2.t(obj);
        pe.l_2 callback = this.$callback;
        // Config.b holds a w_2 wrapping callback only for the duration of Config.a, and is reset
        // to null right after.
        Config.b = new w_2(callback);
        List<String> list = this.$items;
        // Every item must be a String, or toArray into String[] throws ArrayStoreException.
        array = list.toArray(new String[0]);
        String[] arguments = (String[]) array;
        // static read kept for its class-initialization side effect
        int ignored = o5.a_2.a;
        int exitCode = Config.a(arguments);
        Config.b = null;
        return new Integer(exitCode);
    }
}
