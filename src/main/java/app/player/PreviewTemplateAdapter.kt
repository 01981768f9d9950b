/*
 * Binds each video item to a full-size player page: it cleans the raw template title for display,
 * fills usage statistics and sets the back, use, share and top-bar click listeners. A full bind
 * also starts collecting the shared animation flow in the given lifecycle's scope. The job is kept
 * in the holder's collectJob so that a later bind or a recycle can cancel it. Partial binds carry
 * PlayerLifecycleEvent payloads that pause, resume, release or reattach the holder's player
 * without redoing the rest. Recycling releases the player and cancels the collection.
 */
package app.player

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.compat.CompatTextUtils
import app.home.UseNowClickListener
import app.listeners.ShareClickListener
import app.mvi.StateCollector
import app.photoselector.ActionClickListener
import app.photoselector.NoopClickListener
import app.utils.hide
import app.utils.show
import com.elvano.videomaker.admob.AdNative
import com.elvano.videomaker.databinding.ItemPreviewTemplateBinding
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern

/**
 * items must hold a VideoItem at every bound position, since both bind paths cast without a check;
 * lifecycle bounds each holder's collection of showAnimation.
 */
class PreviewTemplateAdapter(
    val fragment: Fragment,
    private val items: List<Any>,
    private val lifecycle: Lifecycle,
    private val showAnimation: SharedFlow<Boolean>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty click callback handed to every holder created below.
     */
    private val onClickAdapter: () -> Unit = {}

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Requested again on every full bind, including rebinds of the same position.
        AdNative.loadAd()

        val item = items[position] as VideoItem

        val videoHolder = holder as VideoPlayerHolder
        item.let {
            val binding = videoHolder.binding

            binding.hintBackgroundSwipeAnimFirst.hide()

            // Traced: "my_trip2" loses its digit and underscore to become "my trip", then each
            // letter run gets a capital first letter and lowercase rest, giving "My Trip";
            // removing "boo" is case-sensitive.
            val videoTitle = item.model.title.trim { it <= ' ' }
            val regex = "\\d".toRegex()
            val cleanedTitle = videoTitle
                .replace(regex, "")
                .replace("_", " ")
                .replace("boo", "")
            val pattern =
                Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(cleanedTitle)
            val sb = StringBuffer()
            while (matcher.find()) {
                matcher.appendReplacement(
                    sb,
                    matcher.group(1)!!.uppercase(Locale.getDefault()) + matcher.group(2)!!
                        .lowercase(Locale.getDefault()),
                )
            }

            var title: String? = matcher.appendTail(sb).toString()
            // The added space is removed by the trim below, so together they only strip outer
            // whitespace, such as the space a leading underscore leaves.
            title += " "

            title = title?.trim { it <= ' ' }
            if (title != null) {
                var withoutLastChar = ""
                // Guards the substring against an empty title.
                if (title.length >= 1) {
                    withoutLastChar = title.substring(0, title.length - 1)
                }

                // A trailing "v" word loses its letter
                val lastPart = title.substring(title.lastIndexOf(" ") + 1)
                // E.g. "Summer V": lastPart "V" matches, and dropping one character leaves "Summer
                // " with its space; a title of just "v" becomes empty.
                if (lastPart.trim { it <= ' ' }.equals("v", ignoreCase = true)) {
                    title = withoutLastChar
                }
            }

            binding.tvItemTitle.text = title

            binding.progressBar2.show()

            // Both texts are derived from the model id alone.
            binding.tvStatisticVis.text = CompatTextUtils.visibilityText(item.model.id)
            binding.tvStatisticUsage.text = CompatTextUtils.usageText(item.model.id)

            // Listeners are reassigned on each full bind, replacing those of the item a recycled
            // holder showed before.
            binding.topBar.setOnClickListener(NoopClickListener(1))
            binding.btnItemBack.setOnClickListener(
                ActionClickListener(
                    binding, 1, this@PreviewTemplateAdapter
                )
            )
            binding.btnUseNow.setOnClickListener(
                UseNowClickListener(
                    videoHolder,
                    binding,
                    item,
                    1,
                )
            )
            binding.share.setOnClickListener(
                ShareClickListener(11, videoHolder),
            )

            // The SET_PLAYER payload path repeats this call without the title, stats and listener
            // work.
            videoHolder.bind(item)

            // This collection runs in the lifecycle's scope, so it ends when that lifecycle is
            // destroyed.
            // A rebind, or a recycled holder bound to another item, ends the collection before.
            videoHolder.collectJob?.cancel()
            videoHolder.collectJob = lifecycle.coroutineScope.launch {
                showAnimation.collect(StateCollector(5, holder))
            }
        }
    }

    /**
     * Partial bind: without payloads, or for another holder type, it falls back to the full bind
     * above.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder !is VideoPlayerHolder || payloads.isEmpty()) {
            // Если это не VideoPlayerHolder или нет payloads, делаем полный байндинг
            onBindViewHolder(holder, position)
            return
        }

        // Payloads of other types are ignored; if none are lifecycle events, the holder is left as
        // it is rather than fully rebound.
        val lifecycleEvents = payloads.filterIsInstance<PlayerLifecycleEvent>()
        if (lifecycleEvents.isEmpty()) return

        // Берем последнее событие жизненного цикла
        when (lifecycleEvents.last()) {
            // Payloads can pile up before a bind, so only the last event counts: [ON_PAUSE,
            // ON_RESUME] resumes playback.
            PlayerLifecycleEvent.ON_PAUSE -> {
                holder.setPlaying(false)
            }

            PlayerLifecycleEvent.ON_RESUME -> {
                holder.setPlaying(true)
            }

            PlayerLifecycleEvent.RELEASE_PLAYER -> {
                holder.releasePlayer()
            }

            PlayerLifecycleEvent.SET_PLAYER -> {
                // Reattaches the item's player and starts playback, without rebuilding the title,
                // stats or listeners.
                val item = items[position] as VideoItem
                holder.bind(item)

                holder.setPlaying(true)
            }

            else -> {}
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        return VideoPlayerHolder(
            this,
            ItemPreviewTemplateBinding.inflate(inflater, viewGroup, false).apply {
                // MATCH_PARENT in both directions makes every page fill the RecyclerView.
                root.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
            },
            onClickAdapter,
        )
    }

    /**
     * Frees the player and stops the animation collection as the holder is recycled, so its next
     * bind starts with neither.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is VideoPlayerHolder) {
            holder.releasePlayer()
            holder.collectJob?.cancel()
        }
    }
}
