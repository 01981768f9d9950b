package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import app.anim.Interpolators;
import app.callback.VideoAdapter;

public abstract class MainHandlerHolder
{
    public static final int defaultFlag;

    /**
     * First access reads Interpolators.linear and creates a main-looper Handler as side effects.
     */
    static
    {
        defaultFlag = 0;
        LinearInterpolator linear = Interpolators.linear;
        new Handler(Looper.getMainLooper(), new VideoAdapter(1));
    }
}
