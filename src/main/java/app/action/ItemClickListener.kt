package app.action

/** What a tooltip runs when it goes away. */
typealias ItemClickListener = () -> Unit
