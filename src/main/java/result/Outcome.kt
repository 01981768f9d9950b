package result

/**
 * Result of a job: only failures carry data here, as the message to show.
 */
sealed class Outcome

class Failure(val message: String) : Outcome()
