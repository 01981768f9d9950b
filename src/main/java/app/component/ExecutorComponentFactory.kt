/*
 * Builds executor-backed dispatchers for a component container, with one shared factory instance
 * per task qualifier. createComponent sends every kind through createDispatcher, which maps kind 0
 * to BackgroundTasks, 1 to LightweightTasks, 2 to BlockingTasks and any other value to UiTasks.
 * For the chosen qualifier it passes a RenderBlock pairing that qualifier with Executor to
 * container.e. It then wraps the cast result in a new ExecutorDispatcher, so each call yields a
 * fresh dispatcher.
 */
package app.component

import androidx.appcompat.widget.w3_2

import java.util.concurrent.Executor

import app.qualifiers.BackgroundTasks
import app.qualifiers.BlockingTasks
import app.qualifiers.LightweightTasks
import app.qualifiers.UiTasks

import app.dispatch.ExecutorDispatcher

import app.registry.ComponentFactory
import app.registry.RenderBlock

class ExecutorComponentFactory(@JvmField val kind: Int) : ComponentFactory {

    fun createDispatcher(
        container: w3_2
    ): ExecutorDispatcher {

        // The as Executor cast throws if container.e returns anything other than an Executor, so
        // the container must hold one for each qualifier used. Kind 3, like any value outside 0..2
        // such as 7, takes the UiTasks branch.
        return when (kind) {

            0 -> ExecutorDispatcher(
                container.e(
                    RenderBlock(
                        BackgroundTasks::class.java,
                        Executor::class.java
                    )
                ) as Executor
            )

            1 -> ExecutorDispatcher(
                container.e(
                    RenderBlock(
                        LightweightTasks::class.java,
                        Executor::class.java
                    )
                ) as Executor
            )

            2 -> ExecutorDispatcher(
                container.e(
                    RenderBlock(
                        BlockingTasks::class.java,
                        Executor::class.java
                    )
                ) as Executor
            )

            else -> ExecutorDispatcher(
                container.e(
                    RenderBlock(
                        UiTasks::class.java,
                        Executor::class.java
                    )
                ) as Executor
            )
        }
    }

    override fun createComponent(
        container: w3_2
    ): Any {
        return when (kind) {
            0 -> createDispatcher(container)
            1 -> createDispatcher(container)
            2 -> createDispatcher(container)
            else -> createDispatcher(container)
        }
    }

    companion object {
        @JvmField
        val BACKGROUND = ExecutorComponentFactory(0)

        @JvmField
        val LIGHTWEIGHT = ExecutorComponentFactory(1)

        @JvmField
        val BLOCKING = ExecutorComponentFactory(2)

        @JvmField
        val UI = ExecutorComponentFactory(3)
    }
}
