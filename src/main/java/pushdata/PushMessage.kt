package pushdata

import androidx.annotation.StringRes

/**
 * Kind of a reminder push. The name goes into the B_PUSH_POSTED_<TYPE> event and the ordinal is the
 * id MainActivity receives under MAGIC_PUSH_EXTRAS_KEY.
 */
enum class PushType {
    CREATE_VIDEO,
    NEW_TEMPLATES,
    MEMORIES,
    TRENDING,
    FAVORITES
}

/**
 * One push template: the message and the button text are string resources.
 */
data class PushMessage(
    val type: PushType,
    @StringRes val messageRes: Int,
    @StringRes val buttonRes: Int
)
