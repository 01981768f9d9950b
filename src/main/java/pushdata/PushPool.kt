package pushdata

import com.elvano.videomaker.R

private val pushItems = listOf(
    PushMessage(PushType.CREATE_VIDEO, R.string.push_msg_create_video, R.string.push_btn_create),
    PushMessage(PushType.NEW_TEMPLATES, R.string.push_msg_new_templates, R.string.push_btn_view),
    PushMessage(PushType.MEMORIES, R.string.push_msg_memories, R.string.push_btn_create),
    PushMessage(PushType.TRENDING, R.string.push_msg_trending, R.string.push_btn_view),
    PushMessage(PushType.FAVORITES, R.string.push_msg_favorites, R.string.push_btn_open)
)

/**
 * The fixed pool the reminder pushes are picked from at random. Used both as a list
 * (DelayedPushSender) and through [items] (UserPresentListener).
 */
object PushPool : List<PushMessage> by pushItems {
    val items: List<PushMessage>
        get() = pushItems
}
