// Stand-in for androidx.privacysandbox.ads.adservices.topics.TopicsManager under the short name that the
// copied topics code extends (that code has its own request and response types, so the library's
// class does not fit it): the base of topics.TopicsProvider, whose getTopics is called n here.
package com.bumptech.glide

import topics.TopicsRequest
import topics.TopicsResponse

internal abstract class c_2 {
    abstract suspend fun n(request: TopicsRequest): TopicsResponse
}
