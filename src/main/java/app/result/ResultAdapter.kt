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
import bf.x_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.o3_2
import com.elvano.videomaker.R
import java.io.File
import k1.y_2
import kotlinx.coroutines.launch
import r1.f0_2
import r1.q_2
import app.diff.a2_2
import app.diff.s1_2
import app.diff.u0_2
import ye.v_2

class ResultAdapter(
    private val fragment: Fragment, private val videoPath: String?,
    listenerViewHolder: x_2
) : u0_2() {
    private val shareFlow = listenerViewHolder
    /**
     * The adapter always holds exactly one item.
     */
    override fun c() = 1

    override fun h(holder: s1_2, position: Int) {
        // Only ShareViewHolder instances come from j, so this cast holds.
        val holder = holder as ShareViewHolder
        with(holder.binding) {
            // Make the item span all columns
            val layoutParams = root.layoutParams as a2_2
            layoutParams.f = true
            root.layoutParams = layoutParams

            // Share  Images Press listeners
            ic_whatsapp.setOnClickListener(ShareClickListener(holder, 0))
            ic_instagram.setOnClickListener(ShareClickListener(holder, 1))
            ic_viber.setOnClickListener(ShareClickListener(holder, 2))
            ic_facebook.setOnClickListener(ShareClickListener(holder, 3))
            ic_other_socials.setOnClickListener(ShareClickListener(holder, 4))


            // Throws IllegalStateException if the adapter was created with a null videoPath.
            // Binding needs the local file.
            val file = File(checkNotNull(holder.adapter.videoPath))
            val uri = Uri.fromFile(
                file
            ) // ← notice we just use the local file here

            (fragmentShareExoPlayer.player as f0_2?)?.L()

            // A builder may only build one player
            val builder = q_2(holder.fragment.requireContext())
            // Read and set together, so a second build from this builder fails here.
            d_2.f(!builder.t)
            builder.t = true
            val player = f0_2(builder)
            fragmentShareExoPlayer.player = player

            player.Q(2)
            player.h(
                0,
                0L,
                false,
            )

            player.n(
                y_2().apply {
                    this.b = uri
                }.a(),
            )


            player.K()

            fragmentShareExoPlayer.setOnClickListener {
                player.P(!player.e())
            }

            // Auto play
            player.P(true)
            // Kept on the holder so setPlaybackEnabled can reach this player after binding.
            holder.player = player

            fragmentShareExoPlayer.b()


            v_2.q(fragment).launch {
                shareFlow.collect(StateCollector(6, holder))
            }

        }
    }

    /**
     * Views are checked one by one. missingId is set before each lookup, so when a lookup fails it
     * names that view. recommendedBar, socialsBar and topBar are only checked for presence and are
     * not passed to RenderBlock.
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
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun m(holder: s1_2) {
        (holder as ShareViewHolder).setPlaybackEnabled(true)
    }

    override fun n(holder: s1_2) {
        (holder as ShareViewHolder).setPlaybackEnabled(false)
    }


}
