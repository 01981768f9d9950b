package com.elvano.videomaker.video_service

import com.google.gson.annotations.SerializedName

data class CategoryModel(
    val id: String,
    val category: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
)
