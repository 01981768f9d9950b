package callbacks

import app.compat.AppLog

/** Continuations handed to ad shows that need no follow-up screen. */
object DefaultCallbacks {
    /** After the app-open ad shown on resume the user simply stays where they were. */
    val callbacks: () -> Unit = { AppLog.log("app-open ad on resume done") }
}
