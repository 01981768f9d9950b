/*
 * Event carrying the initial set of favourite ids.
 */
package favourites

data class InitAction(val favourites: Set<String>) : ExportEvent {
    override fun toString(): String = "Init(favourites=$favourites)"
}
