package app.progress

/** What the download screen shows; ScreenProvider's ids 1..5 hand out FIRST..DEFAULT. */
interface ProgressAction

enum class ProgressActions : ProgressAction {
    Started, NoNetwork, Failed, Loading, Completed, Unsupported;

    companion object {
        /** Download queued. */
        @JvmField val FIRST = Started
        /** No network. */
        @JvmField val SECOND = NoNetwork
        /** The request could not be made. */
        @JvmField val THIRD = Failed
        /** Finished and handled. */
        @JvmField val FOURTH = Loading
        @JvmField val DEFAULT = Unsupported
    }
}
