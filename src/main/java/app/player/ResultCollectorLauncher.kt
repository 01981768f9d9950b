/*
 * Starts resultCollector again with the same binding each time the fragment reaches STARTED, and
 * cancels it when the fragment falls below that state.
 */
package app.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.binding.PreviewTemplateBinding
import com.elvano.videomaker.presentation.fragments.preview_template.PreviewTemplateFragment

suspend fun PreviewTemplateFragment.resultCollectorLauncher(binding: PreviewTemplateBinding)=
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        return@repeatOnLifecycle resultCollector(binding)
    }
