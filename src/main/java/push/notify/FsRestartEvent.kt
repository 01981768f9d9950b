package push.notify

/**
 * Analytics events for a refused restart of the foreground PushService (MagicReloadListener).
 */
enum class FsRestartEvent {
    FS_RESTART_NOT_ALLOWED_OLD,
    FS_RESTART_NOT_ALLOWED_13
}
