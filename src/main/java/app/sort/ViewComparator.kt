/*
 * Orders several unrelated element types with one Comparator, choosing the rule by kind: views,
 * render coroutines, prefetch tasks, natural ordering or strings. Both view kinds go through
 * compareViews, which reads kind again, so kind 0 sorts by Z and kind 3 by top position. Every
 * branch casts its arguments unchecked, so a wrong element type throws ClassCastException in the
 * middle of a sort.
 */
package app.sort

import android.view.View

import app.diff.PrefetchTask
import app.diff.RenderCoroutine
import androidx.core.view.ViewCompat as ViewZOrder

import java.util.Comparator
import java.util.WeakHashMap

class ViewComparator(@JvmField val kind: Int) : Comparator<Any?> {

    /**
     * Kind 0 puts the higher Z first, so Z 4 sorts before Z 1; every other kind sorts by top
     * ascending.
     */
    fun compareViews(view1: View, view2: View): Int {
        when (kind) {
            0 -> {
                val z1 = ViewZOrder.getZ(view1)
                val z2 = ViewZOrder.getZ(view2)

                return when {
                    z1 > z2 -> -1
                    z1 < z2 -> 1
                    else -> 0
                }
            }
            else -> {
                return view1.getTop() - view2.getTop()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun compare(obj1: Any?, obj2: Any?): Int {
        when (kind) {
            0 -> {
                return compareViews(obj1 as View, obj2 as View)
            }
            1 -> {
                obj1 as RenderCoroutine
                obj2 as RenderCoroutine
                return obj1.order - obj2.order
            }
            2 -> {
                obj1 as PrefetchTask
                obj2 as PrefetchTask

                // A task with a recyclerView comes before one without. Only when both have one, or
                // both lack it, do urgency, then higher priority, then smaller distance decide.
                // For example, priority 5 sorts before 3 because 3 - 5 = -2.
                if (obj1.recyclerView != null != (obj2.recyclerView != null)) {
                    return if (obj1.recyclerView != null) -1 else 1
                }

                if (obj1.urgent != obj2.urgent) {
                    return if (obj1.urgent) -1 else 1
                }

                var result = obj2.priority - obj1.priority
                if (result != 0) return result

                result = obj1.distance - obj2.distance
                return if (result != 0) result else 0
            }
            3 -> {
                return compareViews(obj1 as View, obj2 as View)
            }
            4 -> {
                return (obj1 as Comparable<Any?>).compareTo(obj2 as Comparable<*>)
            }
            else -> {
                obj1 as String
                obj2 as String
                val minLength = minOf(obj1.length, obj2.length)

                // the first four characters are not compared
                for (i in 4 until minLength) {
                    val char1 = obj1[i]
                    val char2 = obj2[i]
                    if (char1 == char2) continue
                    return if (char1 compareTo char2 < 0) -1 else 1
                }

                // When nothing differs past index 3, the shorter string comes first, so "abcdX"
                // precedes "zzzzXY". Two strings of equal length that differ only in their first
                // four characters compare as equal, and strings of length 4 or less skip the loop.
                return when {
                    obj1.length == obj2.length -> 0
                    obj1.length < obj2.length -> -1
                    else -> 1
                }
            }
        }
    }
}
