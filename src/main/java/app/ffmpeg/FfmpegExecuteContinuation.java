/*
 * Coroutine body that runs one ffmpeg command and returns its exit code. create passes the same
 * list and callback into a fresh instance, and invoke creates one and starts it at once.
 * invokeSuspend has no suspension point, so it holds its thread until FFmpeg.execute returns.
 */
package app.ffmpeg;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FfmpegExecuteContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Integer>, Object> {
    public final List<String> $items;
    public final Function1<Statistics, Unit> $callback;

    public FfmpegExecuteContinuation(List list, Function1<Statistics, Unit> callback, Continuation continuation) {
        // Arity 2 matches the two parameters of Function2.
        super(2, continuation);
        this.$items = list;
        this.$callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new FfmpegExecuteContinuation(this.$items, this.$callback, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Integer> completion) {
        return ((FfmpegExecuteContinuation) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object[] array;
        // Rethrows if the value the coroutine resumed with is a failure; otherwise that value is
        // ignored.
        ResultKt.throwOnFailure(result);
        // The statistics callback is enabled only for the duration of the run, and is reset to
        // null right after.
        Config.enableStatisticsCallback(this.$callback::invoke);
        List<String> list = this.$items;
        // The list order becomes the argument order passed to ffmpeg. An empty list gives an empty
        // argument array.
        array = list.toArray(new String[0]);
        String[] arguments = (String[]) array;
        int exitCode = FFmpeg.execute(arguments);
        Config.enableStatisticsCallback(null);
        // The exit code comes back boxed as the coroutine's result.
        return new Integer(exitCode);
    }
}
