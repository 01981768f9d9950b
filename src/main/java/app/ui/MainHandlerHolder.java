/*
 * Class loading sets defaultFlag to zero, casts the library's linear interpolator, and builds a
 * main-looper Handler with a VideoAdapter callback.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import com.google.android.material.animation.AnimationUtils;
import app.callback.VideoAdapter;

public abstract class MainHandlerHolder
{
    public static final int defaultFlag;

    static
    {
        defaultFlag = 0;
        LinearInterpolator linear = (LinearInterpolator) AnimationUtils.LINEAR_INTERPOLATOR;
        new Handler(Looper.getMainLooper(), new VideoAdapter(1));
    }
}
