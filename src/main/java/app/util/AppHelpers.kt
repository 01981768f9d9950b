/*
 * Collects stateless static helpers: integer-to-name lookups, wrappers that build a holder object
 * and pass it to re1.b, a call on h1_2 followed by a read of the result, and string assembly
 * through StringBuilder. It also holds a Koin factory registration with null checks, and guards
 * that throw on non-null input. None of them keeps state, and @JvmStatic lets Java callers use
 * them as plain static methods.
 */
package app.util

import android.os.RemoteException

import androidx.fragment.app.Fragment

import com.google.android.gms.internal.ads.aa0
import com.google.android.gms.internal.ads.lq
import com.google.android.gms.internal.ads.n60
import com.google.android.gms.internal.ads.nw
import com.google.android.gms.internal.ads.o30
import com.google.android.gms.internal.ads.re1
import com.google.android.gms.internal.ads.we1
import com.google.android.gms.internal.ads.xp
import com.google.android.gms.internal.ads.ye1
import com.google.android.gms.internal.measurement.f0_2
import com.google.android.gms.internal.measurement.h1_2
import com.google.android.gms.internal.measurement.x0_2

import java.util.Arrays

import koin.definition.BeanDefinition as BeanEntry
import di.FactoryDefinition
import org.koin.core.module.Module as KoinModule

import app.logging.ErrorLogger
import app.types.OpaqueValue

import kotlin.jvm.internal.Intrinsics

object AppHelpers {

    @JvmStatic
    fun stateName(value: Int): String {
        // Codes 1 to 4 map to names. Anything else, including 0, returns the four-letter string
        // "null" rather than a null reference.
        return when (value) {
            1 -> "IDLE"
            2 -> "QUEUING"
            3 -> "QUEUED"
            4 -> "RUNNING"
            else -> "null"
        }
    }

    @JvmStatic
    fun overflowPolicyName(value: Int): String {
        // The same convention applies here: 0, 4 or any other unknown code gives the string
        // "null".
        return when (value) {
            1 -> "SUSPEND"
            2 -> "DROP_OLDEST"
            3 -> "DROP_LATEST"
            else -> "null"
        }
    }

    @JvmStatic
    fun displayTypeName(value: Int): String {
        return when (value) {
            1 -> "HTML_DISPLAY"
            2 -> "NATIVE_DISPLAY"
            3 -> "VIDEO"
            else -> "null"
        }
    }

    @JvmStatic
    fun displayTypeKey(value: Int): String {
        // Unlike displayTypeName, an unknown code such as 0 throws NullPointerException instead of
        // returning a string.
        return when (value) {
            1 -> "htmlDisplay"
            2 -> "nativeDisplay"
            3 -> "video"
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun remoteExceptionOf(message: String, cause: Throwable): RemoteException {
        // The message and cause go only to ErrorLogger. The returned RemoteException is built
        // empty, and the caller decides whether to throw it.
        ErrorLogger.log(message, cause)
        return RemoteException()
    }

    @JvmStatic
    fun createFuture(source: we1, value: Int): ye1 {
        // Each createFuture helper packs its arguments into a holder object and returns whatever
        // re1.b gives for it. createFuture and createFutureFrom differ only in the type of their
        // source.
        val futureData = nw(source, value)
        return re1.b(futureData)
    }

    @JvmStatic
    fun createFutureFrom(source: ye1, value: Int): ye1 {
        val futureData = nw(source, value)
        return re1.b(futureData)
    }

    @JvmStatic
    fun createFutureWithCallback(source: ye1, callback: aa0, value: Int): ye1 {
        val futureData = n60(source, callback, value)
        return re1.b(futureData)
    }

    @JvmStatic
    fun createFutureWithPair(source: ye1, callback: aa0, other: ye1, value: Int): ye1 {
        val futureData = xp(source, callback, other, value)
        return re1.b(futureData)
    }

    @JvmStatic
    fun createFutureCombined(first: ye1, second: ye1, value: Int): ye1 {
        val futureData = lq(first, second, value)
        return re1.b(futureData)
    }

    @JvmStatic
    fun runAndGetString(
        client: h1_2,
        result: f0_2,
        value: Int,
        timeout: Long
    ): String {
        // client.b receives the x0_2 built from client, result and value before result is read.
        // The timeout applies only to that read through result.a0.
        client.b(x0_2(client, result, value))
        return result.a0(timeout)
    }

    @JvmStatic
    fun concatInt(text: String, value: Int): String {
        // StringBuilder.append writes the number in decimal, so concatInt("page", 3) gives
        // "page3".
        return StringBuilder(text).append(value).toString()
    }

    @JvmStatic
    fun concatIntAndString(text: String, value: Int, suffix: String): String {
        return StringBuilder(text).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun concatLong(text: String, value: Long): String {
        return StringBuilder(text).append(value).toString()
    }

    @JvmStatic
    fun concatObjectAndString(
        text: String,
        value: Fragment,
        suffix: String
    ): String {
        // The Fragment is appended through its toString().
        return StringBuilder(text).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun concat(text: String, value: String): String {
        return text + value
    }

    @JvmStatic
    fun appendLongAndString(
        builder: StringBuilder,
        value: Long,
        suffix: String
    ): String {
        // Appends to the caller's builder, which keeps the added text after the call. For example,
        // "t=" with 5 and "ms" returns "t=5ms".
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendTwoStrings(
        builder: StringBuilder,
        value: String,
        suffix: String
    ): String {
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun formatArgs(
        values: Array<Any?>,
        size: Int,
        type: String,
        subtype: String
    ): String {
        // Arrays.copyOf cuts values to size or pads them with nulls, so values [1, 2, 3], size 2
        // and "%d-%d" give "1-2". String.format uses the default locale and throws if the pattern
        // needs more arguments than remain.
        val formatted = String.format(
            type,
            *Arrays.copyOf(values, size)
        )
        // subtype only names the value in the NullPointerException this check would raise.
        Intrinsics.checkNotNullExpressionValue(formatted, subtype)
        return formatted
    }

    @JvmStatic
    fun newBuilder(text: String): StringBuilder {
        return StringBuilder().append(text)
    }

    @JvmStatic
    fun newBuilderWithInt(
        text: String,
        value: Int,
        suffix: String
    ): StringBuilder {
        return StringBuilder(text)
            .append(value)
            .append(suffix)
    }

    @JvmStatic
    fun newBuilderWithInts(
        text: String,
        value1: Int,
        infix: String,
        value2: Int,
        suffix: String
    ): StringBuilder {
        // For example, ("[", 1, ",", 2, "]") builds "[1,2]". The builder is returned rather than a
        // String, so callers can keep appending.
        return StringBuilder(text)
            .append(value1)
            .append(infix)
            .append(value2)
            .append(suffix)
    }

    @JvmStatic
    fun newBuilderWithTwo(
        text: String,
        value: String
    ): StringBuilder {
        return StringBuilder()
            .append(text)
            .append(value)
    }

    @JvmStatic
    fun newBuilderWithThree(
        text: String,
        infix: String,
        suffix: String
    ): StringBuilder {
        return StringBuilder(text)
            .append(infix)
            .append(suffix)
    }

    @JvmStatic
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    fun runWithCallback(
        bean: BeanEntry,
        module: KoinModule,
        other: KoinModule?,
        special: String,
        token: String
    ) {
        // The factory is indexed in module before other is checked. A null other therefore leaves
        // the registration in place and then throws a NullPointerException naming special.
        val factory: FactoryDefinition = FactoryDefinition(bean)
        module.indexPrimaryType(factory)
        Intrinsics.checkNotNullParameter(other, special)
        Intrinsics.checkNotNullParameter(factory, token)
    }

    @JvmStatic
    fun checkNull(throwIfNotNull: Any?) {
        // Returns normally only for null; any non-null argument throws ClassCastException.
        if (throwIfNotNull != null) throw ClassCastException()
    }

    @JvmStatic
    fun checkNullable(throwIfNotNull: OpaqueValue?) {
        if (throwIfNotNull != null) throw ClassCastException()
    }

    @JvmStatic
    fun createFutureWrapped(source: we1, value: Int): ye1 {
        // This follows the createFuture pattern, with o30 as the holder built from a we1 source.
        val futureData = o30(source, value)
        return re1.b(futureData)
    }

    @JvmStatic
    fun concatStrings(text: String, value: String): String {
        // Gives the same text as concat, built through an explicit StringBuilder.
        return StringBuilder(text).append(value).toString()
    }

}
