/*
 * Robolectric tests of MainActivity. They click its tiles and drawer items, then inspect the
 * intents it starts, the dialogs and toasts it shows, and the drawer's state. The activity is
 * built and set up in a field initializer, and JUnit makes a new instance per test, so every test
 * starts with a fresh screen. drawer() runs a menu item through the NavigationView and idles the
 * main looper so posted work completes. It then returns the next started intent, or null when none
 * was started.
 */
package com.telretix.speedyrailwaygk

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.view.Gravity
import android.view.View
import com.google.android.material.navigation.NavigationView
import com.telretix.speedyrailwaygk.application.MyApplicationClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so each call returns the next
     * one in order.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    private fun drawer(itemId: Int): Intent? {
        // Invokes the menu item as if the user had selected it in the drawer.
        activity.findViewById<NavigationView>(R.id.navigation).menu.performIdentifierAction(itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return started()
    }

    @Test
    fun startsWithDrawerAndRepo() {
        assertEquals("Speedy Railway GK 2023", activity.title)
        // android.R.id.home stands for the toolbar's home button, which is expected to open the
        // drawer.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        // The two seconds let the drawer's slide animation run on the paused main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.drawerLayout.computeScroll() // the frame that ends the slide
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START))
        val application = RuntimeEnvironment.getApplication() as MyApplicationClass
        // The application class is expected to have created the materials repository at startup.
        assertNotNull(application.materialsRepo)
    }

    @Test
    fun tilesAndDrawerItemsOpenTheirLinks() {
        val store = "https://play.google.com/store/apps/details?id=com.telretix.speedyrailwaygk"
        activity.findViewById<View>(R.id.report).performClick()
        val report = started()
        assertEquals(Intent.ACTION_VIEW, report.action)
        // The subject and body are URL-encoded: %20 is a space and %5B and %5D are brackets. Only
        // the prefix is checked because more text may follow.
        assertTrue(report.dataString!!.startsWith("mailto:feedback@app-support.example?subject=" +
            "Facing%20a%20problem%20in%20%5B%20Speedy%20Railway%20GK%20%5D&body=Enter%20your%20problem"))
        // The extra text carries device details, here checked through the model line.
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT)!!.contains("\nMODEL: " + Build.MODEL))

        activity.findViewById<View>(R.id.rate).performClick()
        // The rate tile and the rate drawer item both open the same store page.
        assertEquals(store, started().dataString)
        assertEquals(store, drawer(R.id.nav_rate)!!.dataString)
        assertEquals("mailto:feedback@app-support.example?subject=Hey!%20I%20am%20the%20user%20of%20%5B%20Speedy%20Railway%20GK%20%5D" +
            "&body=Your%20views%20%3A%20", drawer(R.id.nav_contact)!!.dataString)
        assertEquals("https://play.google.com/store/apps/dev?id=1234567890123456789", drawer(R.id.more_apps)!!.dataString)

        activity.findViewById<View>(R.id.downloadFolders).performClick()
        // The downloads tile and the downloads drawer item both open DownloadedFiles.
        assertEquals(DownloadedFiles::class.java.name, started().component!!.className)
        assertEquals(DownloadedFiles::class.java.name, drawer(R.id.nav_download)!!.component!!.className)
    }

    @Test
    fun mailWithoutAMailAppIsToldNotThrown() {
        // With activity checking on, starting an intent that no activity resolves throws. The
        // activity must catch that and show a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        activity.findViewById<View>(R.id.report).performClick()
        assertEquals("No mail app found", ShadowToast.getTextOfLatestToast())
        // Resetting ensures the second assertion can't pass on the first toast.
        ShadowToast.reset()
        drawer(R.id.nav_contact)
        assertEquals("No mail app found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privacyHomeAndBack() {
        drawer(R.id.nav_privacy)
        val privacy = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.p_message), shadowOf(privacy).message)
        // The positive button closes the privacy dialog.
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(privacy.isShowing)

        // Opening without animation gives nav_home an open drawer to close.
        activity.drawerLayout.openDrawer(Gravity.START, false)
        drawer(R.id.nav_home)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.drawerLayout.computeScroll()
        assertFalse(activity.drawerLayout.isDrawerVisible(Gravity.START))

        // The first back press only shows a toast. The second one finishes the activity.
        activity.onBackPressed()
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
