package com.google.android.gms.internal.measurement

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.viewbinding.ViewBindings
import app.ffmpeg.Filter
import app.ffmpeg.ItemCommand
import app.ffmpeg.MediaType
import app.ffmpeg.Project
import org.json.JSONArray
import org.json.JSONObject

/**
 * Merged static helpers: library calls under short names (E, Z) and the app's template
 * parsing (o0: python.json -> Project, format in stubs/server-data/README.md) and watermark input (S).
 */
object o3_2 {

    /** ViewBindings.findChildViewById. */
    @JvmStatic
    fun E(view: View, id: Int): View? = ViewBindings.findChildViewById(view, id)

    /** NavController.navigate(resId, args). */
    @JvmStatic
    fun Z(navController: NavController, resId: Int, bundle: Bundle?) {
        navController.navigate(resId, bundle)
    }

    /** The watermark GIF as an ffmpeg input, looped for as long as the other inputs run. */
    @JvmStatic
    fun S(path: String, name: String): ItemCommand = ItemCommand(
        name, 0, 0,
        mutableListOf("-ignore_loop", "0", "-i"),
        mutableListOf(),
        MediaType.IMAGE,
        path
    )

    /**
     * Builds the Project of the template folder [directory] from its python.json [json]; the
     * watermark starts as [watermarkPath] ([watermarkName]) and the output is [output].
     */
    @JvmStatic
    fun o0(
        json: JSONObject,
        directory: String,
        watermarkPath: String,
        watermarkName: String,
        output: String
    ): Project {
        val filter = json.getJSONObject("filter")
        return Project(
            json.getInt("width"),
            json.getInt("height"),
            json.getDouble("duration"),
            strings(json.getJSONArray("prefix")),
            strings(json.getJSONArray("suffix")),
            slots(json.getJSONArray("images"), directory),
            slots(json.optJSONArray("static") ?: JSONArray(), directory),
            S(watermarkPath, watermarkName),
            Filter(
                strings(filter.optJSONArray("prefix") ?: JSONArray()),
                strings(filter.optJSONArray("suffix") ?: JSONArray()),
                strings(filter.getJSONArray("filter"))
            ),
            output
        )
    }

    private fun strings(array: JSONArray): ArrayList<String> =
        (0 until array.length()).mapTo(ArrayList()) { array.getString(it) }

    private fun slots(array: JSONArray, directory: String): MutableList<ItemCommand> =
        (0 until array.length()).mapTo(ArrayList()) {
            val slot = array.getJSONObject(it)
            val name = slot.getString("name")
            ItemCommand(
                name,
                slot.getInt("width"),
                slot.getInt("height"),
                strings(slot.optJSONArray("prefix") ?: JSONArray()),
                strings(slot.optJSONArray("suffix") ?: JSONArray()),
                if (slot.optString("type", "image").equals("video", true)) MediaType.VIDEO else MediaType.IMAGE,
                "$directory/$name"
            )
        }
}
