package category

/**
 * A category as the home screen shows it: a chip titled [title]; [onClick] loads its templates.
 */
data class CategoryItem(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val onClick: () -> Unit
)
