/*
 * Declares two Retrofit GET endpoints that resolve against the base URL. Each returns the HTTP
 * Response wrapping a MaterialsList parsed from JSON.
 */
package com.telretix.speedyrailwaygk.api

import com.telretix.speedyrailwaygk.models.MaterialsList
import retrofit2.Response
import retrofit2.http.GET

interface MaterialsService {

    @GET("KhanSirAppJSON-API/speedyRailGK.json")
    suspend fun getHindiFromAPI(): Response<MaterialsList>

    @GET("studyMaterials/Railway%20Group%20D/APIs/railwayGDP1.json")
    suspend fun getEnglishFromAPI(): Response<MaterialsList>

}
