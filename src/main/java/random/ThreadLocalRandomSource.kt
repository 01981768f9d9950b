@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom as PlatformRandomBase

internal class ThreadLocalRandomSource : PlatformRandomBase() {
    // The argument is not used; the value always comes from [0, 0x7FFF0000).
    override fun nextBits(bitCount: Int): Int =
            ThreadLocalRandom.current().nextInt(0, 2147418112)

    /**
     * Read on every access, so each thread uses its own generator rather than one shared instance.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()
}
