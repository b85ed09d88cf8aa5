/*
 * Callback for a row's download button, given its link, title and row position.
 */
package com.telretix.speedyrailwaygk.Interface

interface PDFDownloadListner {
    fun onDownload(url: String?, title: String?, position: Int)
}
