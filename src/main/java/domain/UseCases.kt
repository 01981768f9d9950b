package domain

import app.domain.UseCase

object UseCases {
    /** Runs a use case that takes no parameter. */
    suspend fun <R> execute(useCase: UseCase<Unit, R>): R = useCase.execute(Unit) {}
}
