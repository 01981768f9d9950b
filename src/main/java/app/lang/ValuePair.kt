package app.lang

/** A pair of two values (the tooltips get their lifecycle owner and anchor view as one). */
typealias ValuePair = Pair<Any?, Any?>
