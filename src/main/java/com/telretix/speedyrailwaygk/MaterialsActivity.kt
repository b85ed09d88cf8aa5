/*
 * Lists study materials fetched through a view model and lets the user download one PDF per row,
 * download every listed PDF at once, or open a downloaded file in PDFActivity. onCreate builds the
 * views, the download folder and a loading dialog, then calls checkAndUpdate. checkAndUpdate
 * observes the LiveData picked by the "medium" extra, and each emission builds the adapter, sets
 * totalFiles and extends allLinks. Row downloads and the download-all button both read that shared
 * state, so they rely on the observer having run at least once.
 */
package com.telretix.speedyrailwaygk

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telretix.result10th_12th.Internetconnection.NetworkUtils
import com.telretix.speedyrailwaygk.Constants.Source
import com.telretix.speedyrailwaygk.Interface.OnPDFSelectListener
import com.telretix.speedyrailwaygk.Interface.PDFDownloadListner
import com.telretix.speedyrailwaygk.adapters.ClickHandler
import com.telretix.speedyrailwaygk.adapters.MaterialsAdapter
import com.telretix.speedyrailwaygk.application.MyApplicationClass
import com.telretix.speedyrailwaygk.downloadHandler.DownloadHandler
import com.telretix.speedyrailwaygk.models.StudyMaterials
import com.telretix.speedyrailwaygk.viewModels.MainViewModel
import com.telretix.speedyrailwaygk.viewModels.MainViewModelFactory

import java.io.File

import kotlinx.coroutines.runBlocking

class MaterialsActivity : AppCompatActivity(),PDFDownloadListner,OnPDFSelectListener,
    ClickHandler{
    /**
     * Assigned only inside the observers in checkAndUpdate, and each emission replaces it;
     * onDownload and startDownloading hand it to DownloadHandler.
     */
    private lateinit var adapter: MaterialsAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var downloadHandler: DownloadHandler
    /**
     * Folder under the app-specific external files directory; downloads are written here and the
     * adapter receives it too.
     */
    lateinit var file: File
    /**
     * Created at startup if missing, under the external storage root rather than the app folder.
     */
    lateinit var fileDestination: File
    lateinit var progressDialog: ProgressDialog
    lateinit var downloadAll:TextView
    lateinit var mainViewModel: MainViewModel
    /**
     * Size of the most recent emitted list, also copied to Source.totalFiles; startDownloading
     * compares its final counter against it.
     */
    var totalFiles:Int = 0
    lateinit var progressDownload: ProgressDialog
    /**
     * Grows by addAll on every emission and is never cleared, so two emissions of a 3-item list
     * leave 6 entries while totalFiles stays 3.
     */
    var allLinks = ArrayList<StudyMaterials>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_materials)
        // The !! throws if the theme gives no action bar; the up arrow enabled here is handled in
        // onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true);
        supportActionBar!!.setDisplayShowHomeEnabled(true);

        downloadAll = findViewById(R.id.downloadAll)
        recyclerView = findViewById(R.id.recView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        downloadHandler = DownloadHandler()
        file = File(getExternalFilesDir(null).toString() + "/Class 9th History")
        fileDestination = File(Environment.getExternalStorageDirectory(), "/Class 9th History")
        if (!fileDestination.exists()){
            fileDestination.mkdirs()
        }
        // Only a notice: loading goes ahead whether or not a connection exists.
        if (!NetworkUtils.isInternetAvailable(this)){
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
        }
        // Not cancelable and dismissed only inside an observer, so it stays up until the first
        // list arrives.
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Loading....")
        progressDialog.setCancelable(false)
        progressDialog.show()
        
        val medium: String? = intent.getStringExtra("medium")
        val repo = (application as MyApplicationClass).materialsRepo
        mainViewModel = ViewModelProvider(this,MainViewModelFactory(repo)).get(MainViewModel::class.java)
        // A missing extra makes medium null, and toString turns it into "null", which matches
        // neither branch and leads to the invalid toast.
        checkAndUpdate(medium.toString())

        // Builds a new dialog on each click before downloading; the toast shows totalFiles.
        downloadAll.setOnClickListener {
            Toast.makeText(this, totalFiles.toString(), Toast.LENGTH_SHORT).show()
            progressDownload = ProgressDialog(this)
            progressDownload.setMessage("Downloading....")
            progressDownload.setCancelable(false)
            progressDownload.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDownload.show()
            startDownloading()
        }
    }

    /**
     * Runs on the main thread from the click listener and creates a fresh DownloadHandler per
     * item, unlike onDownload, which reuses the shared one.
     */
    private fun startDownloading() {
            var fileNumber:Int = 1
            for (item in allLinks){
                val filename = item.Title + " [bluefern]"
                val downloader = DownloadHandler()
                // start() only queues the download and returns, so runBlocking holds this loop just
                // while each file is queued, and fileNumber counts files queued in list order.
                runBlocking {
                    // The activity serves as both context and listener, and the shared adapter is
                    // passed so the handler can refresh rows; rows are 0-based, fileNumber 1-based.
                    downloader.multipleDownloading(item.Link, filename+".pdf",this@MaterialsActivity,file,this@MaterialsActivity,fileNumber - 1,adapter)

                }
                progressDownload.setMessage("$fileNumber file downloaded")
                fileNumber+=1

            }
        // After the loop fileNumber is allLinks.size + 1, e.g. 5 links give 6, which is greater
        // than totalFiles of 5, so the dialog is dismissed.
        if(fileNumber> totalFiles){
            progressDownload.dismiss()
        }
    }

    /**
     * "h" and "e" pick different LiveData, titles and last adapter argument ("" versus "Part 1");
     * LiveData delivers to observers on the main thread while the activity is started, so
     * runOnUiThread runs its block at once.
     */
    private fun checkAndUpdate(medium: String){
        if (medium == "h"){
            title = "Speedy Railway GK 2023"
            mainViewModel.hisHinLiveData.observe(this, Observer {
                runOnUiThread {
                    // The !! throws if the LiveData emits null.
                    adapter = MaterialsAdapter(this@MaterialsActivity,it!!.studyMaterial,
                        this@MaterialsActivity,this@MaterialsActivity,file,this@MaterialsActivity,"")

                    totalFiles = it.studyMaterial.size
                    Source.totalFiles = totalFiles
                    allLinks.addAll(it.studyMaterial)
                    progressDialog.dismiss()
                    recyclerView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }

            })
        }
        else if (medium == "e"){
            title = "Practice Set Part 1"
            mainViewModel.hisEngLiveData.observe(this, Observer {
                runOnUiThread{
                    adapter = MaterialsAdapter(this@MaterialsActivity,it!!.studyMaterial,
                        this@MaterialsActivity,this@MaterialsActivity,file,this@MaterialsActivity,"Part 1")
                    totalFiles = it.studyMaterial.size
                    Source.totalFiles = totalFiles
                    allLinks.addAll(it.studyMaterial)
                    progressDialog.dismiss()
                    recyclerView.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            })
        }
        else{
            Toast.makeText(this, "Everything is invalid", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onItemClicked(studyMaterials: StudyMaterials) {
        TODO("Not yet implemented")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreate; finishing returns to the previous
        // screen.
        if (item.itemId==android.R.id.home){
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Called by the adapter for one row; position is passed so the handler can update that row
     * through the adapter.
     */
    override fun onDownload(url: String?, title: String?, position: Int) {
        val filename = title + " [bluefern]"
        Toast.makeText(applicationContext, "Downloading....", Toast.LENGTH_SHORT).show()
        downloadHandler.downloadFile(url, filename + ".pdf", this, file,  this,position,adapter)

    }

    override fun onPDFSelected(file: File?, fileName: String, position: Int) {
        val intent = Intent(this, PDFActivity::class.java)
        // The !! throws on a null file; PDFActivity receives the absolute path, the "n" flag and
        // the file name as extras.
        intent.putExtra("path", file!!.absolutePath)
        intent.putExtra("flag", "n")
        intent.putExtra("fileName", fileName)
        startActivity(intent)
    }

    override fun onDelete(file: File?, position: Int) {
        TODO("Not yet implemented")
    }

    override fun inExternalApp(file: File?, context: Context?) {
        TODO("Not yet implemented")
    }
}
