/*
 * Shows one full-width result item that loops the video at videoPath in an ExoPlayer and offers
 * share buttons. The view-creating override inflates item_recycler_result_screen, looks up each
 * required child view and builds a RenderBlock, or throws naming the first id it could not find.
 * Binding wires each share icon to a ShareClickListener with its own index, replaces any player
 * already on the PlayerView, and starts collecting shareFlow into a StateCollector under the
 * fragment's lifecycleScope. The holder keeps the player and the collection job, so later calls
 * can pause or resume playback and cancel the old collection.
 */
package app.result

import android.net.Uri
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import app.binding.RenderBlock
import app.mvi.StateCollector
import kotlinx.coroutines.flow.Flow
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import java.io.File
import kotlinx.coroutines.launch
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.diff.s1_2
import app.diff.u0_2
import androidx.lifecycle.lifecycleScope

/**
 * videoPath must be non-null by the time an item is bound, because binding passes it through
 * checkNotNull, which throws IllegalStateException on null.
 */
class ResultAdapter(
    private val fragment: Fragment, private val videoPath: String?,
    listenerViewHolder: Flow<Any?>
) : u0_2() {
    /**
     * Every bind collects this same flow again, each time into a new StateCollector for the bound
     * holder.
     */
    private val shareFlow = listenerViewHolder
    override fun c() = 1

    override fun h(holder: s1_2, position: Int) {
        // The cast throws ClassCastException for any other holder type, but j only ever returns a
        // ShareViewHolder or throws.
        val holder = holder as ShareViewHolder
        with(holder.binding) {
            // Make the item span all columns
            val layoutParams = root.layoutParams as StaggeredGridLayoutManager.LayoutParams
            // The cast above assumes the RecyclerView uses a StaggeredGridLayoutManager and throws
            // ClassCastException under any other layout manager.
            layoutParams.isFullSpan = true
            // The changed params are assigned back so the root view requests a new layout with
            // them.
            root.layoutParams = layoutParams

            // Share  Images Press listeners
            ic_whatsapp.setOnClickListener(ShareClickListener(holder, 0))
            ic_instagram.setOnClickListener(ShareClickListener(holder, 1))
            ic_viber.setOnClickListener(ShareClickListener(holder, 2))
            ic_facebook.setOnClickListener(ShareClickListener(holder, 3))
            // Index 4 falls to the else branch of ShareClickListener, which sends a plain-text
            // share with no target package, at most once per 2000 ms.
            ic_other_socials.setOnClickListener(ShareClickListener(holder, 4))


            val file = File(checkNotNull(holder.adapter.videoPath))
            val uri = if (file.path.contains(":/")) Uri.parse(holder.adapter.videoPath) else Uri.fromFile(
                file
            ) // a content:// address (MediaStore, Android 10+) is played as it is, a path as a file

            // Releasing the player left from an earlier bind frees its resources before a new one
            // is attached; without this, every rebind would leave a live player behind.
            fragmentShareExoPlayer.player?.release()

            // A builder may only build one player
            val player = ExoPlayer.Builder(holder.fragment.requireContext()).build()
            fragmentShareExoPlayer.player = player

            // With a single media item, REPEAT_MODE_ALL makes the video loop without end.
            player.repeatMode = Player.REPEAT_MODE_ALL
            player.seekTo(
                0,
                0L,
            )

            player.setMediaItem(
                MediaItem.fromUri(uri),
            )


            // prepare starts loading the media, and playback begins only once playWhenReady is
            // true, which is set below.
            player.prepare()

            // Each tap flips playWhenReady, so one tap pauses and the next resumes from the same
            // position.
            fragmentShareExoPlayer.setOnClickListener {
                player.playWhenReady = !player.playWhenReady
            }

            // Auto play
            player.playWhenReady = true
            // Stored on the holder so m and n can resume and pause this player through
            // setPlaybackEnabled.
            holder.player = player

            fragmentShareExoPlayer.hideController()


            // A rebind ends the collection of the bind before, so one collector serves this holder.
            holder.collectJob?.cancel()
            // Collection runs in the fragment's lifecycleScope, so it also stops when the
            // fragment's lifecycle is destroyed.
            holder.collectJob = fragment.lifecycleScope.launch {
                shareFlow.collect(StateCollector(6, holder))
            }

        }
    }

    /**
     * Inflates the item with attachToRoot false and then checks nine child ids in a fixed order.
     * The three bars are only checked for presence, while RenderBlock receives the root, the
     * player view and the five icons.
     */
    override fun j(parent: RecyclerView, viewType: Int): s1_2 {
        val view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_recycler_result_screen, parent, false)
        // Id of the first child view that could not be found
        var missingId = R.id.fragmentShareExoPlayer
        val playerView = o3_2.E(view, R.id.fragmentShareExoPlayer) as PlayerView?
        if (playerView != null) {
            missingId = R.id.ic_facebook
            val facebook = o3_2.E(view, R.id.ic_facebook) as AppCompatImageView?
            if (facebook != null) {
                missingId = R.id.ic_instagram
                val instagram = o3_2.E(view, R.id.ic_instagram) as AppCompatImageView?
                if (instagram != null) {
                    missingId = R.id.ic_other_socials
                    val otherSocials = o3_2.E(view, R.id.ic_other_socials) as AppCompatImageView?
                    if (otherSocials != null) {
                        // If ic_viber is absent, missingId still holds this value when the nested
                        // checks fall through, so the exception message names ic_viber.
                        missingId = R.id.ic_viber
                        val viber = o3_2.E(view, R.id.ic_viber) as AppCompatImageView?
                        if (viber != null) {
                            missingId = R.id.ic_whatsapp
                            val whatsapp = o3_2.E(view, R.id.ic_whatsapp) as AppCompatImageView?
                            if (whatsapp != null) {
                                missingId = R.id.recommendedBar
                                if ((o3_2.E(view, R.id.recommendedBar) as LinearLayoutCompat?) != null) {
                                    missingId = R.id.socialsBar
                                    if ((o3_2.E(view, R.id.socialsBar) as LinearLayoutCompat?) != null) {
                                        missingId = R.id.topBar
                                        if ((o3_2.E(view, R.id.topBar) as LinearLayoutCompat?) != null) {
                                            // The root cast assumes the layout's top view is a
                                            // ConstraintLayout.
                                            val binding = RenderBlock(
                                                view as ConstraintLayout,
                                                playerView,
                                                facebook,
                                                instagram,
                                                otherSocials,
                                                viber,
                                                whatsapp
                                            )
                                            return ShareViewHolder(this, fragment, binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. getResourceName turns
        // missingId into its package:type/entry name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Resumes playback and hides the controller; nothing happens to playback if no bind has set a
     * player yet.
     */
    override fun m(holder: s1_2) {
        (holder as ShareViewHolder).setPlaybackEnabled(true)
    }

    /**
     * Only pauses, so the player stays prepared at its position and m can resume it.
     */
    override fun n(holder: s1_2) {
        (holder as ShareViewHolder).setPlaybackEnabled(false)
    }


}
