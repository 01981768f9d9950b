package ui.dialog

/** The exit dialog's answer: none yet, no (quit) or yes (stay). */
enum class RenderRequestEvent { NONE, NO, YES }
