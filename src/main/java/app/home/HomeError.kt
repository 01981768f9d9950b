package app.home

/**
 * Outcome effects of the home data loads: no connection, a failed or refused server answer, or
 * (for SECONDARY and DEFAULT) a load that went through.
 */
interface HomeError {
    /** The device has no connection. */
    object NoInternet : HomeError

    /** The load failed for a reason not told apart. */
    object Unknown : HomeError

    /** The server answered with no items. */
    object Empty : HomeError

    /** True when this outcome is a failure the screen shows as its error state. */
    val isFailure: Boolean get() = true
}

/** PRIMARY: no connection; SECONDARY: templates loaded; DEFAULT: templates reloaded. */
enum class BasicHomeError : HomeError {
    PRIMARY,
    SECONDARY,
    DEFAULT;

    override val isFailure: Boolean get() = this == PRIMARY
}

/** Which request the server failed or refused. */
enum class ErrorType { CATEGORY, VIDEO }

/** The server failed the request, or answered it with a code other than "200". */
data class ServerError(val type: ErrorType) : HomeError
