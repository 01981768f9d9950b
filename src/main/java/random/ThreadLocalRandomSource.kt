@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    // The top bitCount bits of one int from the thread's generator (none for a count of 0).
    override fun nextBits(bitCount: Int): Int =
            ThreadLocalRandom.current().nextInt().ushr(Int.SIZE_BITS - bitCount) and (-bitCount shr 31)

    /**
     * Read on every access, so each thread uses its own generator rather than one shared instance.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
