/*
 * Binds each StudyMaterials item to a row. Whether a row counts as downloaded depends only on
 * whether its file exists in `folder` when the row is bound. The download button passes Link,
 * Title and the current position to PDFDownloadListner. A row changes its look only when it is
 * bound again, which modifyItem triggers once the file has been written. The constructor
 * parameters clickHandler and partName are not used by the code shown.
 */
package com.telretix.speedyrailwaygk.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telretix.speedyrailwaygk.Interface.OnPDFSelectListener
import com.telretix.speedyrailwaygk.Interface.PDFDownloadListner
import com.telretix.speedyrailwaygk.R
import com.telretix.speedyrailwaygk.models.StudyMaterials
import java.io.File

/**
 * One row a material: its chNo and Title, and either a download button or, once
 * "<Title> [bluefern].pdf" is in the folder, the downloaded sign; a tap on a downloaded row
 * opens the file.
 */
class MaterialsAdapter(
    private val context: Context,
    private val list: ArrayList<StudyMaterials>,
    private val downloadListener: PDFDownloadListner,
    private val selectListener: OnPDFSelectListener,
    private val folder: File,
    clickHandler: ClickHandler,
    partName: String
) : RecyclerView.Adapter<MaterialsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val chNo: TextView = view.findViewById(R.id.textView1)
        val title: TextView = view.findViewById(R.id.subjectName)
        val downloadBtn: Button = view.findViewById(R.id.downloadBtn)
        val downloadedSign: ImageView = view.findViewById(R.id.downloadedSign)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_materials, parent, false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        // The file name comes from the title alone. For example, Title "Physics" maps to "Physics
        // [bluefern].pdf". Two items with the same title share one file.
        val file = File(folder, item.Title + " [bluefern].pdf")
        // The button and the downloaded sign are exclusive: exactly one of the two is visible.
        val downloaded = file.exists()
        holder.chNo.text = item.chNo
        holder.title.text = item.Title
        holder.downloadedSign.visibility = if (downloaded) View.VISIBLE else View.GONE
        holder.downloadBtn.visibility = if (downloaded) View.GONE else View.VISIBLE
        holder.downloadBtn.setOnClickListener {
            // The position is read at click time, so a rebound or moved row reports its current
            // index.
            downloadListener.onDownload(item.Link, item.Title, holder.bindingAdapterPosition)
        }
        holder.itemView.setOnClickListener {
            // Existence is checked again at tap time. A file deleted since binding makes the tap
            // do nothing, and a row whose file appeared after binding already opens.
            if (file.exists()) {
                selectListener.onPDFSelected(file, file.name, holder.bindingAdapterPosition)
            }
        }
    }

    /** Called when the row's file has been downloaded, so the row shows it. */
    fun modifyItem(position: Int) {
        // This only rebinds the row. The onBindViewHolder check of the file then picks the new
        // state.
        notifyItemChanged(position)
    }
}
