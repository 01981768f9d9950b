package app.clicks

import java.util.Collections

/** Ids of the views that have a reporting click listener attached. */
object ClickListenerRegistry {
    val attachedViews: MutableSet<Int> = Collections.synchronizedSet(HashSet())
}
