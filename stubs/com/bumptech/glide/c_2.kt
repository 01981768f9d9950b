// Stand-in for androidx.privacysandbox.ads.adservices.topics.TopicsManager (not served): the base
// of topics.TopicsProvider, whose getTopics is called n here.
package com.bumptech.glide

import topics.TopicsRequest
import topics.TopicsResponse

internal abstract class c_2 {
    abstract suspend fun n(request: TopicsRequest): TopicsResponse
}
