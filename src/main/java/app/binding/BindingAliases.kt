package app.binding

/**
 * The download-progress and rendering screens share fragment_rendering and its binding.
 */
typealias ProgressFragmentBinding = RenderingFragmentBinding

/**
 * The template pager's view holder binds the same item_preview_template layout.
 */
typealias VideoPlayerBinding = com.elvano.videomaker.databinding.ItemPreviewTemplateBinding
