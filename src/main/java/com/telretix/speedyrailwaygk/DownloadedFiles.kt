/*
 * Reads the regular files ending in ".pdf" from the "Class 9th History" folder under the app's
 * external files directory, sorted by name, into `files`. It then hands that same list to
 * DownloadedAdapter, with this activity as the row listener. Row actions come back here. A tap
 * opens PDFActivity on the file. Delete removes the file and then its row. The open button passes
 * the file to another app through a FileProvider uri.
 */
package com.telretix.speedyrailwaygk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telretix.speedyrailwaygk.Interface.OnPDFSelectListener
import com.telretix.speedyrailwaygk.adapters.DownloadedAdapter
import java.io.File

/** Lists the PDFs in the folder that MaterialsActivity downloads into. */
class DownloadedFiles : AppCompatActivity(), OnPDFSelectListener {
    lateinit var recyclerView: RecyclerView
    /**
     * The adapter reads this very list object, so a removal here plus a notify call keeps the list
     * and the screen in step.
     */
    private val files = ArrayList<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_downloaded_files)
        title = "Downloaded files"
        val folder = File(getExternalFilesDir(null).toString() + "/Class 9th History")
        // A missing folder lists nothing.
        folder.listFiles { f -> f.isFile && f.name.endsWith(".pdf") }?.sortedBy { it.name }?.let { files.addAll(it) }
        recyclerView = findViewById(R.id.recView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = DownloadedAdapter(this, files, this)
    }

    /**
     * fileName becomes PDFActivity's screen title. path is what it loads.
     */
    override fun onPDFSelected(file: File?, fileName: String, position: Int) {
        startActivity(
            Intent(this, PDFActivity::class.java).putExtra("path", file!!.absolutePath)
                .putExtra("flag", "n").putExtra("fileName", fileName)
        )
    }

    override fun onDelete(file: File?, position: Int) {
        // The row is removed only when the file really was deleted. A failed delete leaves both
        // the list and the screen unchanged.
        if (file!!.delete()) {
            files.removeAt(position)
            // Only this row is animated out. The rows after it shift down one index, and they
            // report that new index on their next click.
            recyclerView.adapter!!.notifyItemRemoved(position)
        }
    }

    override fun inExternalApp(file: File?, context: Context?) {
        // getUriForFile throws unless a FileProvider with this authority is declared with a path
        // that covers the folder.
        val uri = FileProvider.getUriForFile(context!!, "$packageName.provider", file!!)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // The grant lets the receiving app read the content uri without any storage permission of
        // its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }
}
