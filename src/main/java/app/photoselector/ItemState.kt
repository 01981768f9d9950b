package app.photoselector

/** Intent (event) sent to the photo selector view model. */
interface ItemState

/** One-shot effect of the photo selector view model for its screen. */
interface SelectorAction

/** Rebuild the slot strip from the template's images and show every gallery image. */
object ClearSelection : ItemState
