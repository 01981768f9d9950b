package topics

/** One topic of a TopicsResponse, in the order TopicsProvider builds it. */
internal data class TopicItem(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)
