/*
 * Holds the inputs for one topics request, in a readable form.
 */
package topics

internal data class TopicsRequest(val adsSdkName: String, val shouldRecordObservation: Boolean) {
    override fun toString(): String =
            "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
}
