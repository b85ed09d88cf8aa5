package com.telretix.speedyrailwaygk

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until condition holds, for work that ends on other threads; 8 s at most. */
fun waitFor(condition: () -> Boolean) {
    for (i in 0 until 200) {
        if (condition()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Real sleep gives background threads time to run; idleFor only runs the main looper's
        // queued work.
        Thread.sleep(20)
    }
    assertTrue(condition())
}
