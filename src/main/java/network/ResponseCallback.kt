// The names crash/ uses for the Facebook SDK's GraphRequest.Callback and GraphResponse.
package network

import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject

/** A GraphRequest.Callback that gets the answer as a [ServerResponse]. */
fun interface ResponseCallback : GraphRequest.Callback {
    fun onResponse(response: ServerResponse)

    override fun onCompleted(response: GraphResponse) = onResponse(ServerResponse(response))
}

/** A Graph API answer: the JSON body, or the error when the request failed. */
class ServerResponse(response: GraphResponse) {
    val json: JSONObject? = response.jsonObject
    val error: FacebookRequestError? = response.error
}
