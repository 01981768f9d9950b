/*
 * Fetches topics from the platform TopicsManager and suspends until its callback replies. The
 * result is converted into TopicsResponse and TopicItem values. Subclasses decide which request
 * fields are sent by overriding buildRequest.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import androidx.core.os.asOutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

internal abstract class TopicsProvider(
    val mTopicsManager: TopicsManager
) {

    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()
    }

    suspend fun getTopics(request: TopicsRequest): TopicsResponse {
        val getTopicsRequest = buildRequest(request)
        // The executor runs each callback on the thread that delivers it, and the outcome receiver
        // resumes the coroutine with the response or the error.
        val topicsResponse: GetTopicsResponse = suspendCancellableCoroutine { continuation ->
            mTopicsManager.getTopics(
                    getTopicsRequest,
                    Executor { command -> command?.run() },
                    continuation.asOutcomeReceiver()
            )
        }

        val topicList = ArrayList<TopicItem>()

        // Mapping the platform topics into TopicItem objects
        for (topic in topicsResponse.topics) {
            // Each platform topic keeps its ID, taxonomy version and model version.
            val taxonomyVersion = topic.taxonomyVersion
            val modelVersion = topic.modelVersion
            val topicCode = topic.topicId
            topicList += TopicItem(topicCode, taxonomyVersion, modelVersion)
        }
        return TopicsResponse(topicList)
    }
}
