package app.reflect

import app.core2.ActivityHolder
import com.google.gson.JsonIOException
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/**
 * Gson's ObjectConstructor: builds an empty instance of one type.
 */
typealias InstanceCreator = ObjectConstructor<Any?>

/**
 * Makes reflective members callable.
 */
object ConstructorAccessor {
    val instance: ConstructorAccessor get() = this

    fun makeAccessible(member: AccessibleObject) {
        member.isAccessible = true
    }
}

/**
 * Kind 0: a LinkedTreeMap (Gson's default map); kind 1: a ConcurrentSkipListMap.
 */
class MapCreator(private val kind: Int) : InstanceCreator {
    override fun construct(): Any = if (kind == 0) LinkedTreeMap<Any, Any>() else ConcurrentSkipListMap<Any, Any>()
}

/**
 * Kind 0: a ConcurrentHashMap; kind 1: a LinkedHashSet.
 */
class SetCreator(private val kind: Int) : InstanceCreator {
    override fun construct(): Any = if (kind == 0) ConcurrentHashMap<Any, Any>() else LinkedHashSet<Any>()
}

/**
 * Kind 0: a TreeMap; kind 1: an ArrayDeque.
 */
class QueueCreator(private val kind: Int) : InstanceCreator {
    override fun construct(): Any = if (kind == 0) TreeMap<Any, Any>() else ArrayDeque<Any>()
}

/**
 * A TreeSet, for SortedSet types.
 */
class SortedSetCreator(val kind: Int, val holder: ActivityHolder) : InstanceCreator {
    override fun construct(): Any = TreeSet<Any>()
}

/**
 * Last resort for a type without a usable constructor: allocates it without running one.
 */
class FallbackCreator(val holder: ActivityHolder, private val rawType: Class<*>, private val type: Type) : InstanceCreator {
    override fun construct(): Any? = try {
        UnsafeAllocator.INSTANCE.newInstance(rawType)
    } catch (e: Exception) {
        throw JsonIOException(
            "Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type may fix this problem.",
            e
        )
    }
}
