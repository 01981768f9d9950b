/*
 * Packs several roles into one class, chosen by kind: kind 5 wraps a fragment and its activity and
 * starts the push service from it; kind 3 wraps a map and, in createInstance, picks an
 * InstanceCreator for a TypeToken; kinds 1 and 2 are creators made there, building objects through
 * a no-arg constructor or as an empty EnumSet; kind 4 wraps a GaloisField and computes check
 * symbols over it. Most methods cast source and store to what their own kind stores, so calling
 * one on another kind fails with ClassCastException.
 */
package app.core2

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util.AppHelpers as CompatDialog
import app.reflect.ConstructorAccessor
import app.reflect.FallbackCreator
import app.reflect.InstanceCreator
import app.reflect.MapCreator
import app.reflect.QueueCreator
import app.reflect.SetCreator
import app.reflect.SortedSetCreator
import app.reflect.TypeToken
import app.util.AnalyticsLogger
import app.util.GaloisField
import app.util.Polynomial
import com.google.android.gms.internal.ads.th1
import com.elvano.videomaker.push_service.PushService
import kotlinx.coroutines.launch
import push.notify.ResumeIntentLauncher
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap

/**
 * store holds the activity for kind 5, the creating holder for kinds 1 and 2, the map for kind 3,
 * and for kind 4 a cache of generator polynomials where index d holds the one of degree d.
 */
class ActivityHolder : InstanceCreator {
    // Selects which of the behaviours below this instance implements
    val kind: Int
    /**
     * Meaning depends on kind: a Fragment, Constructor, Type, ConstructorAccessor or GaloisField.
     */
    val source: Any?
    val store: Any?

    /** The held activity (kind 5: the fragment's activity), as read by c1_2 and push.notify. */
    val activity: Any?
        get() = store

    constructor(
        fragment: Fragment
    ) {
        this.kind = 5
        this.source = fragment
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run after attachment.
        this.store = fragment.requireActivity()
    }

    constructor(holder: ActivityHolder, source: Any, kind: Int) {
        this.kind = kind
        this.source = source
        this.store = holder
    }

    constructor(map: Map<*, *>) {
        this.kind = 3
        this.source = ConstructorAccessor.instance
        this.store = map
    }

    constructor(field: GaloisField) {
        this.kind = 4
        this.source = field
        // Seeds the cache with the constant 1, the degree-0 generator, so the extension loop
        // always has a previous entry to multiply.
        this.store = mutableListOf(Polynomial(field, intArrayOf(1)))
    }

    /**
     * Treats the first size − twoS entries of received as data and overwrites the last twoS with
     * the remainder of the shifted data divided by the degree-twoS generator; a 10-entry array
     * with twoS = 4 keeps entries 0 to 5 and rewrites 6 to 9.
     */
    fun correctErrors(received: IntArray, twoS: Int) {
        if (twoS == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataBytes = received.size - twoS
        if (dataBytes <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        @Suppress("UNCHECKED_CAST")
        val generators = store as MutableList<Polynomial>
        val field = source as GaloisField
        // Extend the cached generator polynomials up to the requested degree
        if (twoS >= generators.size) {
            var lastGenerator = generators[generators.size - 1]
            // Each new entry is the previous one times [1, expTable[degree − 1 + generatorBase]];
            // with only degree 0 cached and twoS = 2, degrees 1 and 2 are appended.
            for (degree in generators.size..twoS) {
                val factor = Polynomial(field, intArrayOf(1, field.expTable[degree - 1 + field.generatorBase]))
                val lastField = lastGenerator.field
                if (lastField != field) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                if (!lastGenerator.isZero && !factor.isZero) {
                    val lastCoefficients = lastGenerator.coefficients
                    val factorCoefficients = factor.coefficients
                    // Coefficients at i and j multiply into place i + j and are summed with XOR,
                    // the addition this code uses for field elements.
                    val product = IntArray(lastCoefficients.size + factorCoefficients.size - 1)
                    for (i in lastCoefficients.indices) {
                        val coefficient = lastCoefficients[i]
                        for (j in factorCoefficients.indices) {
                            product[i + j] = product[i + j] xor lastField.multiply(coefficient, factorCoefficients[j])
                        }
                    }
                    lastGenerator = Polynomial(lastField, product)
                } else {
                    lastGenerator = lastField.zero
                }
                generators.add(lastGenerator)
            }
        }
        val generator = generators[twoS]
        val infoCoefficients = IntArray(dataBytes)
        System.arraycopy(received, 0, infoCoefficients, 0, dataBytes)
        var info = Polynomial(field, infoCoefficients).multiplyByMonomial(twoS, 1)

        // Polynomial long division of the shifted data by the generator; the remainder is the EC bytes
        val generatorField = generator.field
        val infoField = info.field
        if (infoField != generatorField) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        if (generator.isZero) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorCoefficients = generator.coefficients
        val generatorDegree = generatorCoefficients.size - 1
        // Coefficients run highest degree first, so this index is 0 and reads the leading
        // coefficient.
        val leadingTerm = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
        if (leadingTerm == 0) {
            throw ArithmeticException()
        }
        // The leading term's inverse through the log and exp tables, letting each step scale the
        // generator to cancel the remainder's leading coefficient.
        val inverseLeadingTerm = infoField.expTable[infoField.size - infoField.logTable[leadingTerm] - 1]
        val zero = infoField.zero
        var quotient = zero
        var remainderCoefficients = info.coefficients
        // Each pass cancels the current leading term by adding a scaled, shifted generator, until
        // the remainder's degree drops below the generator's.
        while (remainderCoefficients.size - 1 >= generatorCoefficients.size - 1 && !info.isZero) {
            val degreeDifference = (remainderCoefficients.size - 1) - (generatorCoefficients.size - 1)
            val remainderDegree = remainderCoefficients.size - 1
            val scale = infoField.multiply(
                remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree],
                inverseLeadingTerm
            )
            val term = generator.multiplyByMonomial(degreeDifference, scale)
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val iterationQuotient: Polynomial
            if (scale == 0) {
                iterationQuotient = zero
            } else {
                val monomial = IntArray(degreeDifference + 1)
                monomial[0] = scale
                iterationQuotient = Polynomial(infoField, monomial)
            }
            quotient = quotient.add(iterationQuotient)
            info = info.add(term)
            remainderCoefficients = info.coefficients
        }
        // A remainder shorter than twoS is padded with leading zeros: with twoS = 4 and three
        // coefficients, received[dataBytes] becomes 0 and the three fill the next places.
        val numZeroCoefficients = twoS - remainderCoefficients.size
        for (i in 0 until numZeroCoefficients) {
            received[dataBytes + i] = 0
        }
        System.arraycopy(remainderCoefficients, 0, received, dataBytes + numZeroCoefficients, remainderCoefficients.size)
    }

    /**
     * Kind 1 calls the wrapped no-arg constructor; every other kind is read as the EnumSet case,
     * so source must be a Type.
     */
    override fun construct(): Any? {
        return when (this.kind) {
            1 -> {
                try {
                    (this.source as Constructor<*>).newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke " + this.source + " with no args", e)
                } catch (e: InvocationTargetException) {
                    // The cause is the exception the constructor itself threw, not the reflective
                    // wrapper.
                    throw RuntimeException("Failed to invoke " + this.source + " with no args", e.targetException)
                } catch (e: IllegalAccessException) {
                    // createInstance passes non-accessible constructors to makeAccessible first,
                    // so a denial here is treated as a broken invariant.
                    throw AssertionError(e)
                }
            }
            else -> {
                // EnumSet<Color> yields EnumSet.noneOf(Color); a raw EnumSet, a wildcard or a
                // type-variable argument throws JsonIOException.
                val type = this.source as Type
                if (type !is ParameterizedType) {
                    throw com.google.gson.JsonIOException("Invalid EnumSet type: $type")
                }
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw com.google.gson.JsonIOException("Invalid EnumSet type: $type")
                }
                @Suppress("UNCHECKED_CAST")
                EnumSet.noneOf(elementType as Class<Nothing>)
            }
        }
    }

    /**
     * Order of choice: a no-arg constructor first, then a collection or map creator matched by the
     * most specific interface, then FallbackCreator.
     */
    fun createInstance(typeToken: TypeToken<*>): InstanceCreator {
        val type = typeToken.type
        val map = store as Map<*, *>
        CompatDialog.checkNull(map[type])
        val rawType = typeToken.rawType
        CompatDialog.checkNull(map[rawType])
        var creator: InstanceCreator? = null
        var constructorCreator: ActivityHolder? = null
        try {
            // getDeclaredConstructor() finds a no-arg constructor of any visibility and throws
            // NoSuchMethodException when there is none, as for interfaces.
            val constructor = rawType.getDeclaredConstructor()
            if (!constructor.isAccessible) {
                (this.source as ConstructorAccessor).makeAccessible(constructor)
            }
            // Any type with a no-arg constructor, concrete collections and maps included, is built
            // through it and never reaches the branches below.
            constructorCreator = ActivityHolder(this, constructor, 1)
        } catch (e: NoSuchMethodException) {
            // No no-arg constructor; fall through to the collection, map and fallback creators
        }
        if (constructorCreator != null) {
            return constructorCreator
        }
        if (Collection::class.java.isAssignableFrom(rawType)) {
            // SortedSet and EnumSet are both Sets, so they are tested before Set; other
            // Collections fall to th1(1).
            creator = if (SortedSet::class.java.isAssignableFrom(rawType)) {
                SortedSetCreator(28, this)
            } else if (EnumSet::class.java.isAssignableFrom(rawType)) {
                ActivityHolder(this, type, 2)
            } else if (Set::class.java.isAssignableFrom(rawType)) {
                SetCreator(1)
            } else if (Queue::class.java.isAssignableFrom(rawType)) {
                QueueCreator(1)
            } else {
                th1(1)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is also a ConcurrentMap and a SortedMap, so it is tested
            // first.
            creator = if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                MapCreator(1)
            } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                SetCreator(0)
            } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                QueueCreator(0)
            } else if (type is ParameterizedType &&
                !String::class.java.isAssignableFrom(TypeToken<Any?>(type.actualTypeArguments[0]).rawType)
            ) {
                // A parameterized map with a non-String key, such as Map<Int, V>, takes th1(0);
                // String keys and raw maps take MapCreator(0).
                th1(0)
            } else {
                MapCreator(0)
            }
        }
        // creator is null only when rawType is neither a Collection nor a Map.
        return creator ?: FallbackCreator(this, rawType, type)
    }

    /**
     * Works only for kind 5; on any other kind the cast fails and str is logged instead.
     * Exceptions thrown inside the launched block are not caught by this try.
     */
    fun startPushService(str: String) {
        try {
            val activity = store as FragmentActivity
            val intent1 = Intent(activity, PushService::class.java)
            // Launching in the activity's lifecycleScope cancels the launcher when the activity is
            // destroyed.
            activity.lifecycleScope.launch {
                ResumeIntentLauncher(this@ActivityHolder, intent1).run()
            }
        } catch (e: Exception) {
            AnalyticsLogger.log(str)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 3 prints the wrapped map; other kinds keep the default identity string.
            3 -> (store as Map<*, *>).toString()
            else -> super.toString()
        }
    }
}
