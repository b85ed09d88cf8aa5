package com.telretix.speedyrailwaygk

import android.os.Looper
import android.view.Gravity
import com.telretix.speedyrailwaygk.application.MyApplicationClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsWithDrawerAndRepo() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Speedy Railway GK 2023", activity.title)
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        activity.drawerLayout.computeScroll() // the frame that ends the slide
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START))
        val application = RuntimeEnvironment.getApplication() as MyApplicationClass
        assertNotNull(application.materialsRepo)
    }
}
