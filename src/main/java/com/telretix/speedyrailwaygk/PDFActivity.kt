/*
 * Both the downloaded list and the materials rows start this screen with these extras. Any failure
 * to load ends in a short toast.
 */
package com.telretix.speedyrailwaygk

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.github.barteksc.pdfviewer.PDFView
import java.io.File

/** Shows the PDF at the "path" extra, titled by the "fileName" extra. */
class PDFActivity : AppCompatActivity() {
    lateinit var pdfView: PDFView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdfactivity)
        title = intent.getStringExtra("fileName")
        pdfView = findViewById(R.id.pdfView)
        // A missing "path" extra turns into the file name "null" through toString. That file fails
        // to load and takes the toast path.
        pdfView.fromFile(File(intent.getStringExtra("path").toString()))
            .onError { Toast.makeText(this, "Unable to open this file", Toast.LENGTH_SHORT).show() }
            .load()
    }
}
