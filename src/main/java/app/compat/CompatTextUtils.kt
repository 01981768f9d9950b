package app.compat

import java.util.Locale
import kotlin.random.Random

/**
 * The view and use counters shown on a preview page, made from the template id so each template
 * always shows the same numbers.
 */
object CompatTextUtils {
    fun visibilityText(id: String): String = compact(Random(id.hashCode().toLong()).nextInt(10_000, 990_000))

    fun usageText(id: String): String = compact(Random(id.hashCode().toLong() * 31 + 7).nextInt(1_000, 99_000))

    private fun compact(value: Int): String = when {
        value >= 1_000_000 -> String.format(Locale.US, "%.1fM", value / 1_000_000f)
        value >= 1_000 -> String.format(Locale.US, "%.1fK", value / 1_000f)
        else -> value.toString()
    }
}
