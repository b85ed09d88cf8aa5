/*
 * Downloads a file with PRDownloader into filePath under fileName and, on completion, asks the
 * MaterialsAdapter to update the item at position. multipleDownloading runs with no dialogs and
 * only shows a toast on error. downloadFile shows a blocking spinner with percentage text, then
 * either a success dialog whose button hands the saved file to the OnPDFSelectListener or a
 * failure dialog. Both methods write the shared downloaded flag from their callbacks.
 */
package com.telretix.speedyrailwaygk.downloadHandler

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.telretix.speedyrailwaygk.Interface.OnPDFSelectListener
import com.telretix.speedyrailwaygk.R
import com.telretix.speedyrailwaygk.adapters.MaterialsAdapter
import java.io.File

public class DownloadHandler {
    /**
     * Replaced on every downloadFile call, and the callbacks read the field when they fire, so
     * they act on the dialog from the latest call.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Set to true on completion and false on error by the callbacks of either method, and never
     * reset when a new download starts.
     */
    var downloaded: Boolean = false
    public lateinit var alertDialog: AlertDialog.Builder
        public var fileDestination:File?=null;
    lateinit var failed: AlertDialog.Builder


    /**
     * Shows no dialog: completion only updates the adapter row, and an error only shows a toast.
     */
    fun multipleDownloading(
        url: String?,
        fileName: String,
        context: Context,
        filePath: File,
        pdfSelectListener: OnPDFSelectListener,
        position: Int,
        materialsAdapter: MaterialsAdapter
    ): Boolean {
        val downloadRequest = PRDownloader.download(url, filePath.path, fileName)
            .build()

        downloadRequest.setOnStartOrResumeListener {
        }
            .setOnPauseListener {
            }
            .setOnCancelListener {

            }
            .setOnProgressListener {
                val p = (it.currentBytes * 100 / it.totalBytes)

            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    downloaded = true
                    materialsAdapter.modifyItem(position)
                }

                override fun onError(error: Error) {
                    downloaded = false
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT)
                        .show()
                }

            })

        // start() is asynchronous, so this returns downloaded as set by an earlier download (false
        // on first use), not by this one.
        return downloaded
    }

    /**
     * Builds the spinner, success and failure dialogs before starting the request so the callbacks
     * can show them. The spinner cannot be cancelled, so it stays up until completion or error
     * dismisses it.
     */
    fun downloadFile(
        url: String?,
        fileName: String,
        context: Context,
        filePath: File,
        pdfSelectListener: OnPDFSelectListener,
        position: Int,
        materialsAdapter: MaterialsAdapter
    ): Boolean {

        progressDialog = ProgressDialog(context)
        progressDialog!!.setMessage("Downloading....")
        progressDialog!!.setCancelable(false)
        // With STYLE_SPINNER no bar is drawn, so progress appears only in the message text set by
        // the progress listener.
        progressDialog!!.max = 100
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.show()
        alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle("Downloaded successfully")
        alertDialog.setMessage("$fileName is downloaded successfully")
        alertDialog.setIcon(R.drawable.check)
        // The button checks again that the file exists before passing it to the listener. mkdirs
        // only recreates the folder if it was removed, in which case the file check fails and a
        // toast is shown.
        alertDialog.setPositiveButton("Open Downloads") { _, _ ->
            if (!filePath.exists()) {
                filePath.mkdirs()
            }
            // Joins the same directory and name that PRDownloader was given, so it points at the
            // downloaded file.
            val file = File(filePath.toString() + "/" + fileName)
            if (file.exists()) {

                pdfSelectListener.onPDFSelected(file, file.name, position)
            } else {
                Toast.makeText(context, "Download was unsuccessful ", Toast.LENGTH_SHORT).show()
            }
        }

        failed = AlertDialog.Builder(context)
        failed.setTitle("Downloading failed")
        failed.setMessage("Your file is not downloaded successfully")
        failed.setIcon(R.drawable.failed)
        val downloadRequest = PRDownloader.download(url, filePath.path, fileName)
            .build()

        downloadRequest.setOnStartOrResumeListener {
        }
            .setOnPauseListener {
            }
            .setOnCancelListener {

            }
            .setOnProgressListener {
                // Whole-number percent, multiplying before dividing so small fractions are not
                // lost: 512 of 2048 bytes gives 512*100/2048 = 25.
                val p = (it.currentBytes * 100 / it.totalBytes)
                progressDialog!!.setMessage("Downloading : $p %")
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    downloaded = true
                    Toast.makeText(context, "Download completed ", Toast.LENGTH_SHORT).show()
                    progressDialog!!.dismiss()
                    // The success dialog appears only after the spinner is dismissed.
                    alertDialog.show()
                    materialsAdapter.modifyItem(position)

                }

                override fun onError(error: Error) {
                    downloaded = false
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show()
                    failed.show()
                    progressDialog!!.dismiss()

                }

            })

        return downloaded
    }

}
