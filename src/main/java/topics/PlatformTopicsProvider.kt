/*
 * Builds platform topics requests, passing the record-observation flag only when variant is 1.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.content.Context

internal class PlatformTopicsProvider(
    context: Context,
    val variant: Int
) : TopicsProvider(context.getSystemService(TopicsManager::class.java)) {

    /**
     * For any other variant the request carries only the SDK name.
     */
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return when (variant) {
            // Variant 1 also passes the record-observation flag.
            1 -> GetTopicsRequest.Builder()
                    .setAdsSdkName(request.adsSdkName)
                    .setShouldRecordObservation(request.shouldRecordObservation)
                    .build()
            else -> super.buildRequest(request)
        }
    }
}
