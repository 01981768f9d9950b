/*
 * Orders Comparable values naturally; reversed gives DescendingComparator.
 */
package util.sort

public object AscendingComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        (a as Comparable<Any>).compareTo(b)
    override fun reversed(): Comparator<Any> = DescendingComparator
}
