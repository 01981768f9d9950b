package app.domain

/** The photo selector's hint use case is the hint_3 tooltip (Koin passes a Tooltip3Action). */
typealias PhotoSelectorHintUseCase = app.tooltip.Tooltip3Action
