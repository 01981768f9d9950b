@file:JvmName("VideoServiceKt")

package com.elvano.videomaker.video_service

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.elvano.videomaker.MagicApp
import retrofit2.Response

suspend fun getVideosInCategory(
    apiService: VideoService,
    category: String,
    page: Int
): Response<VideoResponse>{
    val json = JsonObject()
    json.addProperty("app", MagicApp.instance.applicationContext.packageName)
    json.addProperty("cat", category)
    json.add("page", JsonPrimitive(page))
    return apiService.getVideos(json)
}
