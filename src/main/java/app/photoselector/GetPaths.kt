/*
 * ItemState holding only a ContentResolver, compared by value.
 */
package app.photoselector

import android.content.ContentResolver

data class GetPaths(
    val contentResolver: ContentResolver
) : ItemState
