package app.gallery

/** Set when the last copy of a rendered video into the gallery failed. */
@Volatile
var hasError: Boolean = false
