package com.telretix.speedyrailwaygk.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {

    /**
     * The trailing slash is needed so the relative paths in MaterialsService resolve under this
     * base instead of replacing its last segment. The system property "materials.baseUrl"
     * points the app at another host, as this machine's.
     */
    private const val BASE_URL = "https://materials-host.example/"

    fun getInstance(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("materials.baseUrl", BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * This is built once, when the object is first accessed, and is separate from any Retrofit
     * returned by getInstance.
     */
    val apiService: MaterialsService = getInstance().create(MaterialsService::class.java)
}
