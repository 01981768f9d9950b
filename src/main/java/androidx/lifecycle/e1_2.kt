package androidx.lifecycle

/**
 * Holds the saved-state handles of one owner, by key (the role of androidx's internal
 * SavedStateHandlesVM, which d1_2 saves and restores).
 */
class e1_2 : ViewModel() {
    val M: MutableMap<String, SavedStateHandle> = mutableMapOf()
}
