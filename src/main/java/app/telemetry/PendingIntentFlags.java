package app.telemetry;

import android.os.Build;

public abstract class PendingIntentFlags
{
    // 33554432 is PendingIntent.FLAG_MUTABLE; on API 30 preview builds of S and later report a single-letter codename
    public static final int mutableFlag;

    static
    {
        // SDK 30 with codename "S" gets the flag; "REL" has three letters and gets 0.
        mutableFlag = (Build.VERSION.SDK_INT >= 31 || (Build.VERSION.SDK_INT >= 30 && Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z')) ? 33554432 : 0;
    }
}
