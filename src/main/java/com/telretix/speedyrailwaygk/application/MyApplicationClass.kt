/*
 * Builds the app-wide MaterialsRepo when the Application is created, from a Retrofit
 * MaterialsService and the application context.
 */
package com.telretix.speedyrailwaygk.application

import android.app.Application
import com.telretix.speedyrailwaygk.api.MaterialsService
import com.telretix.speedyrailwaygk.api.RetrofitHelper
import com.telretix.speedyrailwaygk.repository.MaterialsRepo

class MyApplicationClass : Application() {

    /**
     * Because this is lateinit, reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var materialsRepo: MaterialsRepo
    override fun onCreate() {
        super.onCreate()
        initialize()
    }

    private fun initialize() {
        val apiService = RetrofitHelper.getInstance().create(MaterialsService::class.java)
        materialsRepo = MaterialsRepo(apiService, context = applicationContext)
    }
}
