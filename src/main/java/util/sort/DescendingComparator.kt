/*
 * Swaps the operands to give reverse natural order; reversed gives AscendingComparator.
 */
package util.sort

public object DescendingComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        (b as Comparable<Any>).compareTo(a)
    override fun reversed(): Comparator<Any> = AscendingComparator
}
