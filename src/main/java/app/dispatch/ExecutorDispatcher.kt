package app.dispatch

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * A coroutine dispatcher running on an executor.
 */
typealias ExecutorDispatcher = CoroutineDispatcher

fun ExecutorDispatcher(executor: Executor): ExecutorDispatcher = executor.asCoroutineDispatcher()
