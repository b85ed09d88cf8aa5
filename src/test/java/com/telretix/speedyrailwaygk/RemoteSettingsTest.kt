/*
 * Robolectric tests that write values into the Firebase Realtime Database and check that
 * MainActivity reacts while it stays open. They cover the ad block and promotion text, the ad link
 * and image, the update dialog, the AdMob unit ids, the ad interval and the topic subscription.
 * set() writes at a child path and idles the main looper so the listener callbacks run before the
 * assertions. A test can write values before starting the activity or after, which covers both the
 * first read and a live change.
 */
package com.telretix.speedyrailwaygk

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.telretix.speedyrailwaygk.Constants.SharedPrefData
import com.telretix.speedyrailwaygk.Constants.Source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class RemoteSettingsTest {

    private fun set(path: String, value: Any?) {
        FirebaseDatabase.getInstance().reference.child(path).setValue(value)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()


    @Test
    fun adBlockFollowsItsSettingsLive() {
        set("ads/visible", "1")
        // With ads/visible "1", the ad block shows and the promotion text is hidden.
        val activity = start()
        assertEquals(View.VISIBLE, activity.hideAds.visibility)
        assertEquals(View.GONE, activity.promotionText.visibility)
        // No image link yet: the load fails at once and the progress bar goes.
        waitFor { activity.progressBar.visibility == View.GONE && activity.adImage.drawable == null }

        set("ads/visible", "0")
        set("promoted", "1")
        // Without any restart, "0" hides the block and promoted "1" shows the text.
        assertEquals(View.GONE, activity.hideAds.visibility)
        assertEquals(View.VISIBLE, activity.promotionText.visibility)

        set("ads/openLink", "https://ads.example/offer")
        // Clicking the ad block opens the link stored at ads/openLink.
        activity.hideAds.performClick()
        assertEquals("https://ads.example/offer", shadowOf(activity).nextStartedActivity.dataString)

        set("ads/imgLink", "android.resource://com.telretix.speedyrailwaygk/${R.drawable.telretix}")
        // An android.resource uri to an app drawable lets the image load with no network.
        waitFor { activity.adImage.drawable != null }
    }

    @Test
    fun aRecreatedScreenLeavesNoListenerBehind() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val old = controller.get()
        // recreate destroys the first activity and builds a new one.
        controller.recreate()
        set("promoted", "1")
        set("ads/imgLink", "android.resource://com.telretix.speedyrailwaygk/${R.drawable.telretix}")
        // The destroyed screen no longer reacts to later writes, while the new one does.
        assertEquals(View.GONE, old.promotionText.visibility)
        assertEquals(View.VISIBLE, controller.get().promotionText.visibility)
    }

    @Test
    fun updateIsOfferedOnlyForAnotherVersion() {
        set("version/app/v2", "2.0")
        val activity = start()
        // A remote version equal to the installed one offers nothing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        set("version/app/v2", "2.1")
        // Changing the value while the screen is open raises the dialog immediately.
        val update = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Update available", shadowOf(update).title)
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://play.google.com/store/apps/details?id=com.telretix.speedyrailwaygk",
            shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun adUnitsAreSavedAndTheInterstitialShown() {
        // The activity starts first, so the AdMob values below arrive through live listeners.
        val activity = start()
        set("admob", mapOf("appID" to "app-1", "bannerID" to "banner-1", "interID" to "inter-1"))
        set("adsTiming", 60000)
        // Each unit id is saved under its Source key.
        assertEquals("app-1", SharedPrefData.getSavedData(activity, Source.ADMOB_APP_ID))
        assertEquals("banner-1", SharedPrefData.getSavedData(activity, Source.ADMOB_BANNER_ID))
        assertEquals("inter-1", SharedPrefData.getSavedData(activity, Source.ADMOB_INTER_ID))
        // The number written comes back as a Long, which the interval listener stores.
        assertEquals(60000L, Source.adsTiming)
        // No interstitial appears before showAds is set.
        assertNull(shadowOf(activity).nextStartedActivity)

        set("admob/showAds", true)
        // Setting showAds to true loads the interstitial with the saved interID and shows it as
        // AdActivity carrying that unit id.
        val ad = shadowOf(activity).nextStartedActivity
        assertEquals("com.google.android.gms.ads.AdActivity", ad.component!!.className)
        assertEquals("inter-1", ad.getStringExtra("adUnitId"))
    }

    @Test
    fun subscribesToTheTopic() {
        start()
        // Starting the activity subscribes to the "telreTix" messaging topic.
        assertTrue(FirebaseMessaging.getInstance().subscribedTopics.contains("telreTix"))
    }
}
