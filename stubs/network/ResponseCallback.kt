// Stand-in for the Facebook SDK's GraphRequest.Callback and GraphResponse (not served).
package network

import org.json.JSONObject

fun interface ResponseCallback {
    fun onResponse(response: ServerResponse)
}

/** A server answer: the JSON body, or an error message when the request failed. */
class ServerResponse(val json: JSONObject?, val error: String?)
