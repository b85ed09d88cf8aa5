/*
 * Loads the Hindi and English material lists from MaterialsService and publishes each through its
 * own LiveData, which callers can read but not write. Each fetch checks connectivity, calls the
 * service, and posts the response body only when one is present. With no network, an IOException
 * or a missing body, nothing is posted, so the last value stays.
 */
package com.telretix.speedyrailwaygk.repository

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telretix.result10th_12th.Internetconnection.NetworkUtils
import com.telretix.speedyrailwaygk.api.MaterialsService
import com.telretix.speedyrailwaygk.models.MaterialsList
import com.telretix.speedyrailwaygk.models.StudyMaterials
import java.io.IOException

class MaterialsRepo(private val service: MaterialsService, private val context: Context) {

    /**
     * Only this class writes these; the getters below expose them as read-only LiveData.
     */
    private val hisHinMutableLiveData = MutableLiveData<MaterialsList>()
    private val hisEngMutableLiveData = MutableLiveData<MaterialsList>()
    val hisHinLiveData: LiveData<MaterialsList>
        get() = hisHinMutableLiveData

    val hisEngLiveData: LiveData<MaterialsList>
        get() = hisEngMutableLiveData

    suspend fun getHisHindi() {
        // The service is never called offline, so observers keep whatever they already hold.
        if (!NetworkUtils.isInternetAvailable(context)) {
            Log.e("InternetError", "No Internet Connection")
            return
        }
        // A timeout or an unreachable host is logged and posts nothing, like a failed call.
        val results = try {
            service.getHindiFromAPI()
        } catch (e: IOException) {
            Log.e("InternetError", e.toString())
            null
        }
        if (results?.body() != null) {
            // postValue queues the update for the main thread, so this is valid on the IO
            // dispatcher MainViewModel uses.
            hisHinMutableLiveData.postValue(results.body())
        }
    }

    suspend fun downloadM(studyMaterials: StudyMaterials) {

    }
    
    suspend fun getHisEnglish() {
        if (!NetworkUtils.isInternetAvailable(context)) {
            Log.e("InternetError", "No Internet Connection")
            return
        }
        val results = try {
            service.getEnglishFromAPI()
        } catch (e: IOException) {
            Log.e("InternetError", e.toString())
            null
        }
        // As with Hindi, a null body leaves the English list unchanged.
        if (results?.body() != null) {
            hisEngMutableLiveData.postValue(results.body())
        }
    }

}
