package app.quality

import com.elvano.videomaker.presentation.fragments.quality.QualityFragment
import java.io.Serializable

/**
 * What a quality button does once its ad is over: kind 1 ("Full HD") and any other kind ("HD")
 * open rendering with the matching RENDER_QUALITY (the libx264 CRF written into the template's
 * suffix[3], see stubs/server-data/README.md), once the fragment is resumed.
 */
class QualityActionLambda(
    private val fragment: QualityFragment,
    private val kind: Int
) : () -> Unit, Serializable {
    override fun invoke() {
        val quality = if (kind == 1) FULL_HD else HD
        NavigateToRenderingLambda(fragment, quality, 1).invoke()
    }

    companion object {
        const val FULL_HD = "18"
        const val HD = "23"
    }
}
