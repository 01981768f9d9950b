package app.editor

/** The template being edited: its id (the template folder's name), set when the selector loads it. */
object EditorSession {
    @Volatile
    var templateId: String = ""
}
