package app.domain

/** A use case: [execute] with its parameter; [callback] is for use cases that report later. */
interface UseCase<P, R> {
    suspend fun execute(param: P, callback: () -> Unit): R
}
