/*
 * Reduces a SelectorState: kind 0 stores project with viewModel.items as its images, throwing on a
 * null project; other kinds store it as preview with imagePaths, or null.
 */
package app.photoselector

import app.ffmpeg.Project

class StateUpdate(
    val project: Project?,
    val viewModel: PhotoSelectorViewModel,
    val kind: Int
) : (SelectorState) -> SelectorState {
    override fun invoke(
        state: SelectorState
    ): SelectorState {
        return when (kind) {
            0 -> state.copy(
                project = project!!.copy(
                    images = viewModel.items
                )
            )
            else -> state.copy(
                preview = project?.copy(
                    images = viewModel.imagePaths
                )
            )
        }
    }
}
