package app.dispatch

import java.util.concurrent.Executor
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * A coroutine dispatcher running on an executor.
 */
typealias ExecutorDispatcher = ExecutorCoroutineDispatcher

fun ExecutorDispatcher(executor: Executor): ExecutorDispatcher = executor.asCoroutineDispatcher()
