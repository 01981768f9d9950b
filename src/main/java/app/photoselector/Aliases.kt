package app.photoselector

/** The photo selector's events are its ItemState intents. */
typealias Event = ItemState

/** Album chosen in the gallery menu (directory, localized "All images" title). */
typealias FragmentCallback = GetDirImages

/** Show the hint balloon on a view. */
typealias HintRequest = ShowHint

/** The crop queue for picked images, one slot size per uri. */
typealias ImageSlots = CropImageList

typealias ImageSlot = ImageToCrop

/** The selected slot changed (index, the slot items). */
internal typealias SelectedImageChanged = SelectImage

typealias GalleryMenuItemClickListener = DirectoryMenuListener
