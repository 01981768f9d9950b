// Stand-ins for Google Mobile Ads internals (an ad service, not rebuilt) that app.util.AppHelpers hands work
// to: a future (ye1), a future source (we1), a result callback (aa0), the merged task lambdas (nw, n60, xp,
// lq, o30; the Int picks nothing here beyond being kept) and re1.b, which runs a task and returns its future.
package com.google.android.gms.internal.ads

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

/** A future whose result a task computes. */
class ye1(task: Callable<Any?>) : FutureTask<Any?>(task)

/** Something that yields a value once asked. */
fun interface we1 {
    fun a(): Any?
}

/** Turns one or two results into the next result. */
fun interface aa0 {
    fun a(first: Any?, second: Any?): Any?
}

private fun resultOf(source: Any?): Any? = when (source) {
    is ye1 -> source.get()
    is we1 -> source.a()
    else -> source
}

/** Task: the result of its source. */
class nw(private val source: Any, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = resultOf(source)
}

/** Task: the result of its source passed through the callback. */
class n60(private val source: ye1, private val callback: aa0, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = callback.a(resultOf(source), null)
}

/** Task: the results of two futures passed through the callback. */
class xp(private val source: ye1, private val callback: aa0, private val other: ye1, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = callback.a(resultOf(source), resultOf(other))
}

/** Task: the results of two futures, in order. */
class lq(private val first: ye1, private val second: ye1, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = listOf(resultOf(first), resultOf(second))
}

/** Task: the result of its source, wrapped in a one-element list. */
class o30(private val source: we1, private val kind: Int) : Callable<Any?> {
    override fun call(): Any? = listOf(resultOf(source))
}

object re1 {
    /** Runs [task] on the calling thread and returns its finished future. */
    @JvmStatic
    fun b(task: Callable<Any?>): ye1 = ye1(task).also { it.run() }
}
