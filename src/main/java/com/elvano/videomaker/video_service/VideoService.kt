package com.elvano.videomaker.video_service

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface VideoService {
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("getallcategory.php")
    suspend fun getAllCategory(@Body body : JsonObject) : Response<CategoryResponse>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("getdatacategorywise.php")
    suspend fun getVideos(@Body jsonObject: JsonObject) : Response<VideoResponse>
}
