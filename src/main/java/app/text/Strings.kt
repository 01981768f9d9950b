/*
 * Appends the number's decimal text to the string, e.g. join("Step ", 3) gives "Step 3".
 */
package app.text

object Strings {
    fun join(text: String, value: Int): String = text + value
}
