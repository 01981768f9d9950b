/*
 * Zero-argument function object whose result is chosen by an integer key fixed at construction.
 * Twenty-four shared instances cover keys 0 to 23, and several named aliases point at some of
 * them. invoke dispatches on the key: keys 1 to 5 go through resolveState, 6 and 7 yield a new
 * prerender start state, 8 to 16 go through resolveEvent, 17 yields the Singletons instance, 18
 * yields a new listener, 0 and 19 to 22 yield Unit, and any other key yields a new main-looper
 * Handler. The two resolver methods keep their own tables, falling back to a default value for
 * keys they do not list.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.home.BasicHomeError;
import app.home.ErrorType;
import app.home.HomeError;
import app.home.ServerError;
import app.progress.ProgressAction;
import app.progress.ProgressActions;
import app.rendering.PrerenderStartState;
import app.singleton.Singletons;
import kotlin.jvm.internal.Lambda;
import com.elvano.videomaker.push_service.push_utils.UserPresentListener;

public final class ScreenProvider extends Lambda<Object> implements Function0<Object>
{
    /**
     * Each constant stores its own index as the key; these are the instances created here, though
     * the public constructor accepts any other int too.
     */
    public static final ScreenProvider INSTANCE = new ScreenProvider(0);

    public static final ScreenProvider INSTANCE$1 = new ScreenProvider(1);

    public static final ScreenProvider INSTANCE$2 = new ScreenProvider(2);

    public static final ScreenProvider INSTANCE$3 = new ScreenProvider(3);

    public static final ScreenProvider INSTANCE$4 = new ScreenProvider(4);

    public static final ScreenProvider INSTANCE$5 = new ScreenProvider(5);

    public static final ScreenProvider INSTANCE$6 = new ScreenProvider(6);

    public static final ScreenProvider INSTANCE$7 = new ScreenProvider(7);

    public static final ScreenProvider INSTANCE$8 = new ScreenProvider(8);

    public static final ScreenProvider INSTANCE$9 = new ScreenProvider(9);

    public static final ScreenProvider INSTANCE$10 = new ScreenProvider(10);

    public static final ScreenProvider INSTANCE$11 = new ScreenProvider(11);

    public static final ScreenProvider INSTANCE$12 = new ScreenProvider(12);

    public static final ScreenProvider INSTANCE$13 = new ScreenProvider(13);

    public static final ScreenProvider INSTANCE$14 = new ScreenProvider(14);

    public static final ScreenProvider INSTANCE$15 = new ScreenProvider(15);

    public static final ScreenProvider INSTANCE$16 = new ScreenProvider(16);

    public static final ScreenProvider INSTANCE$17 = new ScreenProvider(17);

    public static final ScreenProvider INSTANCE$18 = new ScreenProvider(18);

    public static final ScreenProvider INSTANCE$19 = new ScreenProvider(19);

    public static final ScreenProvider INSTANCE$20 = new ScreenProvider(20);

    public static final ScreenProvider INSTANCE$21 = new ScreenProvider(21);

    public static final ScreenProvider INSTANCE$22 = new ScreenProvider(22);

    public static final ScreenProvider INSTANCE$23 = new ScreenProvider(23);

    /**
     * Aliases share objects with the numbered fields, so Downloading == INSTANCE$1; keys 0, 5 to 7
     * and 16 to 23 have no alias.
     */
    public static final ScreenProvider Downloading = INSTANCE$1;
    public static final ScreenProvider NoInternet = INSTANCE$2;
    public static final ScreenProvider Error = INSTANCE$3;
    public static final ScreenProvider Finished = INSTANCE$4;
    public static final ScreenProvider CategoriesNoInternet = INSTANCE$8;
    public static final ScreenProvider CategoriesFailed = INSTANCE$9;
    public static final ScreenProvider CategoriesResponseError = INSTANCE$10;
    public static final ScreenProvider VideosNoInternet = INSTANCE$11;
    public static final ScreenProvider VideosFailed = INSTANCE$12;
    public static final ScreenProvider VideosResponseError = INSTANCE$13;
    public static final ScreenProvider VideosLoaded = INSTANCE$14;
    public static final ScreenProvider VideosRefreshed = INSTANCE$15;

    /**
     * Selects the branch in invoke, resolveEvent and resolveState; out-of-range keys reach each
     * method's default.
     */
    public final int keyId;

    public ScreenProvider(int i)
    {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.keyId = i;
    }

    /**
     * Keys 8 and 11 give PRIMARY, 9 and 10 a new CATEGORY ServerError, 12 and 13 a new VIDEO
     * ServerError, 14 SECONDARY, and every other key DEFAULT, including 15 and 16 when reached
     * through invoke.
     */
    public final HomeError resolveEvent()
    {
        HomeError homeError;
        int keyId = this.keyId;
        switch (keyId)
        {
            case 8:
                homeError = BasicHomeError.PRIMARY;
                break;
            case 9:
                // A fresh ServerError is built per call, so two calls return distinct objects.
                homeError = new ServerError(ErrorType.CATEGORY);
                break;
            case 10:
                homeError = new ServerError(ErrorType.CATEGORY);
                break;
            case 11:
                homeError = BasicHomeError.PRIMARY;
                break;
            case 12:
                homeError = new ServerError(ErrorType.VIDEO);
                break;
            case 13:
                homeError = new ServerError(ErrorType.VIDEO);
                break;
            case 14:
                homeError = BasicHomeError.SECONDARY;
                break;
            default:
                homeError = BasicHomeError.DEFAULT;
                break;
        }

        return homeError;
    }

    /**
     * Keys 1 to 4 give FIRST to FOURTH; key 5, reached through invoke, and all others give
     * DEFAULT.
     */
    public final ProgressAction resolveState()
    {
        ProgressAction progressAction;
        int keyId = this.keyId;
        switch (keyId)
        {
            case 1:
                progressAction = ProgressActions.FIRST;
                break;
            case 2:
                progressAction = ProgressActions.SECOND;
                break;
            case 3:
                progressAction = ProgressActions.THIRD;
                break;
            case 4:
                progressAction = ProgressActions.FOURTH;
                break;
            default:
                progressAction = ProgressActions.DEFAULT;
                break;
        }

        return progressAction;
    }

    // each id supplies a different dependency; unlisted ids fall back to Unit or a main-thread handler
    @Override
    public final Object invoke()
    {
        Object result;
        int keyId = this.keyId;
        switch (keyId)
        {
            case 0:
                // Key 0 is the single case that breaks out and returns through result; all others
                // return directly.
                result = Unit.INSTANCE;
                break;
            case 1:
                return resolveState();
            case 2:
                return resolveState();
            case 3:
                return resolveState();
            case 4:
                return resolveState();
            case 5:
                return resolveState();
            case 6:
                // Keys 6 and 7 get a new PrerenderStartState on every call, never a shared one.
                return new PrerenderStartState();
            case 7:
                return new PrerenderStartState();
            case 8:
                return resolveEvent();
            case 9:
                return resolveEvent();
            case 10:
                return resolveEvent();
            case 11:
                return resolveEvent();
            case 12:
                return resolveEvent();
            case 13:
                return resolveEvent();
            case 14:
                return resolveEvent();
            case 15:
                return resolveEvent();
            case 16:
                return resolveEvent();
            case 17:
                return Singletons.INSTANCE;
            case 18:
                // A new listener object per call.
                return new UserPresentListener();
            case 19:
            case 20:
            case 21:
            case 22:
                return Unit.INSTANCE;
            default:
                // Key 23 and any key outside 0 to 22 get a new Handler on the main looper each
                // call.
                return new Handler(Looper.getMainLooper());
        }

        return result;
    }
}
