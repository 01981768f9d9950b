package app.listener

/** An item's action, called with no arguments. */
typealias ItemClickListener = () -> Any?
