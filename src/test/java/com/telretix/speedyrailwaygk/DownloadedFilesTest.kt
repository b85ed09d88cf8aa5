/*
 * Robolectric tests for DownloadedFiles. Each test writes small files starting with "%PDF-1.4"
 * into the folder the activity reads. It then starts the activity and checks the listing and the
 * three row actions. The folder path is built the same way the activity builds it, so both point
 * at the same directory. The list is sorted by name, so "Biology" is row 0 and "Physics" is row 1.
 */
package com.telretix.speedyrailwaygk

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DownloadedFilesTest {

    private val folder = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null).toString() + "/Class 9th History")

    private fun start(vararg names: String): DownloadedFiles {
        // The folder is created only when at least one name is given. With no names nothing is
        // written, which is the missing-folder case.
        names.forEach { File(folder.apply { mkdirs() }, it).writeText("%PDF-1.4") }
        val activity = Robolectric.buildActivity(DownloadedFiles::class.java).setup().get()
        // Idling the main looper lets the RecyclerView lay out its rows before they are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity
    }

    /**
     * The !! fails the test when the row at that position has not been laid out.
     */
    private fun row(activity: DownloadedFiles, position: Int) =
        activity.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun listsTheFilesAndOpensOne() {
        val activity = start("Physics [bluefern].pdf", "Biology [bluefern].pdf")
        assertEquals(2, activity.recyclerView.adapter!!.itemCount)
        // Row 1 is Physics because Biology sorts first.
        assertEquals("Physics [bluefern].pdf", row(activity, 1).findViewById<TextView>(R.id.subjectName).text)
        row(activity, 1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PDFActivity::class.java.name, started.component!!.className)
        assertEquals(File(folder, "Physics [bluefern].pdf").absolutePath, started.getStringExtra("path"))
        assertEquals("Physics [bluefern].pdf", started.getStringExtra("fileName"))
    }

    @Test
    fun deleteRemovesTheFileAndItsRow() {
        val activity = start("Physics [bluefern].pdf", "Biology [bluefern].pdf")
        // Deletes row 0, which is Biology.
        row(activity, 0).findViewById<View>(R.id.delete).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertFalse(File(folder, "Biology [bluefern].pdf").exists())
        assertEquals(1, activity.recyclerView.adapter!!.itemCount)
        // After the removal, Physics shifts to row 0.
        assertEquals("Physics [bluefern].pdf", row(activity, 0).findViewById<TextView>(R.id.subjectName).text)
    }

    @Test
    fun opensAFileInAnotherApp() {
        val activity = start("Physics [bluefern].pdf")
        row(activity, 0).findViewById<View>(R.id.openPDF).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("application/pdf", started.type)
        // The authority is the package name followed by ".provider".
        assertEquals("com.telretix.speedyrailwaygk.provider", started.data!!.authority)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Reading the uri back through the content resolver shows the provider serves the actual
        // file bytes.
        val text = activity.contentResolver.openInputStream(started.data!!)!!.use { it.reader().readText() }
        assertEquals("%PDF-1.4", text)
    }

    @Test
    fun missingFolderShowsAnEmptyList() {
        // start() with no names never creates the folder.
        assertEquals(0, start().recyclerView.adapter!!.itemCount)
    }
}
