// Stand-ins for Firebase measurement internals (obfuscated names the served SDK, 24.0.0, does not have) used
// by app.util.AppHelpers.runAndGetString: a client that runs tasks (h1_2), a blocking result receiver (f0_2,
// in f0_2.java) and the task that answers a numbered query into the receiver (x0_2).
package com.google.android.gms.internal.measurement

import java.util.concurrent.Executors

class h1_2(private val answers: (Int) -> String?) {
    private val executor = Executors.newSingleThreadExecutor()

    fun b(task: Runnable) {
        executor.execute(task)
    }

    fun query(kind: Int): String? = answers(kind)
}

class x0_2(private val client: h1_2, private val result: f0_2, private val kind: Int) : Runnable {
    override fun run() {
        result.send(client.query(kind))
    }
}
