/*
 * Builds power and logarithm tables for a field of size elements, so multiply becomes an addition
 * of logs, and defines polynomials over that field. The Polynomial constructor strips leading
 * zeros, so add and multiplyByMonomial return normalized results.
 */
package app.util

/**
 * A Galois field GF(size) built from a primitive polynomial, with exp/log tables (as zxing's
 * GenericGF); used for Reed-Solomon codes.
 */
class GaloisField(private val primitive: Int, val size: Int, val generatorBase: Int) {
    val expTable = IntArray(size)
    val logTable = IntArray(size)
    val zero: Polynomial
    val one: Polynomial

    init {
        // Repeated doubling, with the primitive folding any overflow back below size; for size 8
        // and primitive 11 the table reads 1, 2, 4, 3, 6, 7, 5, 1.
        var x = 1
        for (i in 0 until size) {
            expTable[i] = x
            x *= 2
            if (x >= size) {
                x = (x xor primitive) and (size - 1)
            }
        }
        // Stops before the last entry, which repeats 1 and would overwrite log of 1; log of 0 is
        // left unset, and multiply never reads it.
        for (i in 0 until size - 1) {
            logTable[expTable[i]] = i
        }
        zero = Polynomial(this, intArrayOf(0))
        one = Polynomial(this, intArrayOf(1))
    }

    fun multiply(a: Int, b: Int): Int {
        if (a == 0 || b == 0) return 0
        // With the table above, 3 times 6: logs 3 + 4 = 7, 7 mod 7 gives 0, and exp of 0 is 1.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)]
    }
}

/**
 * A polynomial over a [GaloisField], coefficients from the highest degree down, without leading
 * zeros (as zxing's GenericGFPoly).
 */
class Polynomial(val field: GaloisField, coefficients: IntArray) {
    val coefficients: IntArray

    init {
        require(coefficients.isNotEmpty())
        var firstNonZero = 0
        // Single-element arrays are kept as they are; [0, 0, 5, 1] becomes [5, 1], and all zeros
        // become [0].
        while (coefficients.size > 1 && firstNonZero < coefficients.size && coefficients[firstNonZero] == 0) {
            firstNonZero++
        }
        this.coefficients = when {
            coefficients.size > 1 && firstNonZero == coefficients.size -> intArrayOf(0)
            else -> coefficients.copyOfRange(firstNonZero, coefficients.size)
        }
    }

    val degree: Int get() = coefficients.size - 1

    val isZero: Boolean get() = coefficients[0] == 0

    fun add(other: Polynomial): Polynomial {
        require(field == other.field) { "GenericGFPolys do not have same GenericGF field" }
        if (isZero) return other
        if (other.isZero) return this
        var smaller = coefficients
        var larger = other.coefficients
        if (smaller.size > larger.size) {
            smaller = larger.also { larger = smaller }
        }
        val sum = IntArray(larger.size)
        // Addition is xor, aligned at the constant term: [1, 2, 3] plus [5, 6] copies the 1 and
        // yields [1, 7, 5].
        val lengthDiff = larger.size - smaller.size
        System.arraycopy(larger, 0, sum, 0, lengthDiff)
        for (i in lengthDiff until larger.size) {
            sum[i] = smaller[i - lengthDiff] xor larger[i]
        }
        return Polynomial(field, sum)
    }

    fun multiplyByMonomial(degree: Int, coefficient: Int): Polynomial {
        require(degree >= 0)
        if (coefficient == 0) return field.zero
        // The degree extra trailing zeros shift every term up, which multiplies by x to that
        // degree.
        val product = IntArray(coefficients.size + degree)
        for (i in coefficients.indices) {
            product[i] = field.multiply(coefficients[i], coefficient)
        }
        return Polynomial(field, product)
    }
}
