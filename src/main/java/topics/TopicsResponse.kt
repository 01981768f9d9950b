/*
 * Wraps a list of topics that compares equal regardless of order.
 */
package topics

import java.util.Objects

internal class TopicsResponse(val topics: List<TopicItem>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsResponse) return false
        // Sizes must match, then the sets must match; [a, a, b] equals [a, b, b], since both sizes
        // are 3 and both sets are {a, b}.
        if (topics.size != other.topics.size) return false

        val topicSet = HashSet(topics)
        val otherTopicSet = HashSet(other.topics)
        return topicSet == otherTopicSet
    }

    override fun hashCode(): Int = Objects.hash(HashSet(topics))
    override fun toString(): String = "Topics=${topics}"
}
