package app.core

/**
 * A tooltip's dismiss hook: kind 0 when the bubble goes away, kind 1 when its overlay is tapped;
 * both hand over to the tip's dismiss action.
 */
class DismissBlock(private val action: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() = action()
}
