/*
 * Row callbacks for a PDF file: open it here, delete it at a position, or open it elsewhere.
 */
package com.telretix.speedyrailwaygk.Interface

import android.content.Context
import java.io.File

interface OnPDFSelectListener {
    fun onPDFSelected(file: File?, fileName: String, position: Int)

    fun onDelete(file: File?, position: Int)

    fun inExternalApp(file: File?, context: Context?)
}
