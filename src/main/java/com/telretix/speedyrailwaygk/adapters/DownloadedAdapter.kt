/*
 * Binds each File in the given list to a row that shows its name. It turns the row tap, the
 * openPDF button and the delete button into OnPDFSelectListener calls. The adapter never changes
 * the list itself. The listener removes the entry and notifies the adapter.
 */
package com.telretix.speedyrailwaygk.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telretix.speedyrailwaygk.Interface.OnPDFSelectListener
import com.telretix.speedyrailwaygk.R
import java.io.File

/** One row a downloaded file: a tap opens it, and its buttons open it elsewhere or delete it. */
class DownloadedAdapter(
    private val context: Context,
    private val files: List<File>,
    private val selectListener: OnPDFSelectListener
) : RecyclerView.Adapter<DownloadedAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.subjectName)
        val openPDF: Button = view.findViewById(R.id.openPDF)
        val delete: Button = view.findViewById(R.id.delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_pdf_downloaded, parent, false))
    }

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        holder.name.text = file.name
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row is bound. A row moved
            // up by an earlier delete therefore still reports its current index.
            selectListener.onPDFSelected(file, file.name, holder.bindingAdapterPosition)
        }
        // The openPDF button hands the file to another app via inExternalApp, not to PDFActivity.
        holder.openPDF.setOnClickListener { selectListener.inExternalApp(file, context) }
        holder.delete.setOnClickListener { selectListener.onDelete(file, holder.bindingAdapterPosition) }
    }
}
