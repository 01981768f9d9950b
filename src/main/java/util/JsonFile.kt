package util

import java.io.File
import org.json.JSONObject

/**
 * A JSON file on disk; readObject parses its whole text (UTF-8) as one JSON object.
 * A missing file throws FileNotFoundException, a malformed one JSONException.
 */
class JsonFile(private val path: String) {
    fun readObject(): JSONObject = JSONObject(File(path).readText())
}
