/*
 * Robolectric tests of MaterialsActivity against a local MockWebServer that is started once for
 * the class. Its URL is published in the "materials.baseUrl" system property before any activity
 * is built. The dispatcher serves the Hindi list at one path and the English list at another.
 * Every other path, the PDF links included, gets the PDF body with status pdfStatus. Two volatile
 * flags change the server's answers in the middle of a test, and each test puts them back in a
 * finally block. The waitFor calls poll until background loads and downloads have shown their
 * effect.
 */
package com.telretix.speedyrailwaygk

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class MaterialsActivityTest {

    companion object {
        /**
         * Every download returns this body, so a written file's text can be compared with it.
         */
        const val PDF = "%PDF-1.4 chapter"
        /**
         * One server is shared by every test in the class through the companion object.
         */
        val server = MockWebServer()
        /**
         * The flag is volatile because the dispatcher reads it on the server's threads while the
         * tests set it on the test thread.
         */
        @Volatile var pdfStatus = 200
        @Volatile var hindiDropped = false

        /**
         * Builds {"studyMaterial":[...]}, where each item links to /pdf/<index> on this server.
         * For example, list("A","B") gives chNo "1" and "2" with links /pdf/0 and /pdf/1.
         */
        fun list(vararg titles: String) = titles.mapIndexed { i, t ->
            """{"Link":"${server.url("/pdf/$i")}","Title":"$t","chNo":"${i + 1}"}"""
        }.joinToString(",", """{"studyMaterial":[""", "]}")

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                // The paths are compared in their encoded form, which is why the English path
                // contains %20.
                override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                    "/KhanSirAppJSON-API/speedyRailGK.json" -> if (hindiDropped) MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                        else MockResponse().setBody(list("Indian Rivers", "Railway Zones"))
                    "/studyMaterials/Railway%20Group%20D/APIs/railwayGDP1.json" -> MockResponse().setBody(list("Physics", "Chemistry", "Biology"))
                    else -> MockResponse().setResponseCode(pdfStatus).setBody(PDF)
                }
            }
            // Port 0 lets the system pick a free port on loopback.
            server.start(InetAddress.getByName("127.0.0.1"), 0)
            // This is set before any activity exists, so every screen reads its lists from this
            // server.
            System.setProperty("materials.baseUrl", server.url("/").toString())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.shutdown()
    }


    /**
     * A null medium leaves the extra out entirely, which is the invalid case in
     * mistakesAreReported.
     */
    private fun open(medium: String?): MaterialsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MaterialsActivity::class.java)
        medium?.let { intent.putExtra("medium", it) }
        return Robolectric.buildActivity(MaterialsActivity::class.java, intent).setup().get()
    }

    /**
     * The list arrives asynchronously, so this waits until the row has been laid out.
     */
    private fun row(activity: MaterialsActivity, position: Int): View {
        waitFor { activity.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return activity.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Mirrors the adapter's file naming under the activity's download folder.
     */
    private fun file(activity: MaterialsActivity, title: String) = File(activity.file, "$title [bluefern].pdf")

    @Test
    fun hindiListShowsItsRows() {
        val activity = open("h")
        assertEquals("1", text(row(activity, 0), R.id.textView1))
        assertEquals("Railway Zones", text(row(activity, 1), R.id.subjectName))
        assertEquals(2, activity.recyclerView.adapter!!.itemCount)
        // The progress dialog is gone once the list has loaded.
        assertTrue(!activity.progressDialog.isShowing)
        assertEquals("Speedy Railway GK 2023", activity.title)
    }

    @Test
    fun englishListShowsItsRows() {
        val activity = open("e")
        assertEquals("Chemistry", text(row(activity, 1), R.id.subjectName))
        assertEquals(3, activity.recyclerView.adapter!!.itemCount)
        // The English list titles the screen differently from the Hindi one.
        assertEquals("Practice Set Part 1", activity.title)
    }

    @Test
    fun downloadOneWritesTheFileAndOffersToOpenIt() {
        val activity = open("h")
        row(activity, 1).findViewById<View>(R.id.downloadBtn).performClick()
        val file = file(activity, "Railway Zones")
        // Waits for both the written file and the success dialog, since the dialog can come after
        // the file is on disk.
        waitFor { file.exists() && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == "Downloaded successfully" }
        assertEquals(PDF, file.readText())

        // The success dialog's positive button opens the new file in PDFActivity with flag "n".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PDFActivity::class.java.name, started.component!!.className)
        assertEquals(file.absolutePath, started.getStringExtra("path"))
        assertEquals("n", started.getStringExtra("flag"))
        assertEquals(file.name, started.getStringExtra("fileName"))
        // The row is rebound after the download and shows the downloaded sign.
        waitFor { row(activity, 1).findViewById<View>(R.id.downloadedSign).visibility == View.VISIBLE }
    }

    private fun downloadAll(medium: String, vararg titles: String) {
        val activity = open(medium)
        // Waiting for row 0 makes sure the list has loaded, so downloadAll has items to fetch.
        row(activity, 0)
        activity.downloadAll.performClick()
        // Index i matches the title order because the rows keep the server's order.
        titles.forEachIndexed { i, title ->
            waitFor { file(activity, title).exists() && row(activity, i).findViewById<View>(R.id.downloadedSign).visibility == View.VISIBLE }
        }
    }

    @Test
    fun downloadAllWritesEveryHindiRow() = downloadAll("h", "Indian Rivers", "Railway Zones")

    @Test
    fun downloadAllWritesEveryEnglishRow() = downloadAll("e", "Physics", "Chemistry", "Biology")

    @Test
    fun tapOnDownloadedRowOpensIt() {
        val activity = open("h")
        val file = file(activity, "Indian Rivers")
        // The file is written by hand and the row rebound, giving a downloaded row without a
        // request.
        file.parentFile!!.mkdirs()
        file.writeText(PDF)
        activity.recyclerView.adapter!!.notifyItemChanged(0)
        waitFor { row(activity, 0).findViewById<View>(R.id.downloadedSign).visibility == View.VISIBLE }
        row(activity, 0).performClick()
        assertEquals(file.absolutePath, shadowOf(activity).nextStartedActivity.getStringExtra("path"))
    }

    @Test
    fun pdfActivityHandsTheFileToItsView() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PDFActivity::class.java)
            .putExtra("path", File.createTempFile("chapter", ".pdf").absolutePath).putExtra("fileName", "chapter.pdf")
        val activity = Robolectric.buildActivity(PDFActivity::class.java, intent).setup().get()
        assertEquals("chapter.pdf", activity.title)
        // The native renderer can't load on the JVM, so the handed file ends in the error path.
        waitFor { ShadowToast.getTextOfLatestToast() == "Unable to open this file" }
    }

    @Test
    fun mistakesAreReported() {
        // A failed Hindi request on first use still lets the English list come.
        hindiDropped = true
        try {
            // The English list still loads after the Hindi request failed.
            assertEquals("Physics", text(row(open("e"), 0), R.id.subjectName))
        } finally {
            hindiDropped = false
        }

        // A 500 on every PDF link makes any download fail.
        pdfStatus = 500
        try {
            val activity = open("h")
            row(activity, 0).findViewById<View>(R.id.downloadBtn).performClick()
            waitFor { shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title == "Downloading failed" }
            // A failed download leaves no file behind.
            assertTrue(!file(activity, "Indian Rivers").exists())
        } finally {
            pdfStatus = 200
        }

        // Opening with no medium extra shows the invalid toast.
        open(null)
        assertEquals("Everything is invalid", ShadowToast.getTextOfLatestToast())

        Thread.sleep(500) // lets the requests of the screens above end
        // The request count before going offline. It must stay the same afterwards.
        val requests = server.requestCount
        val context = RuntimeEnvironment.getApplication()
        // Clearing the active network info makes the device look offline.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        open("h")
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        // The sleep and idle give any stray request time to reach the server before the count is
        // compared.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(requests, server.requestCount)
    }
}
