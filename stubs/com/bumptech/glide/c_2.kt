// Stand-in for androidx.privacysandbox's TopicsManager (its request and response types do not fit the copied
// topics code, which has its own) under the short name that code extends: the base of topics.TopicsProvider,
// whose getTopics is called n here.
package com.bumptech.glide

import topics.TopicsRequest
import topics.TopicsResponse

internal abstract class c_2 {
    abstract suspend fun n(request: TopicsRequest): TopicsResponse
}
