package com.elvano.videomaker.video_service

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @SerializedName("msg") val items: List<CategoryModel>,
    override val code: String
) : IResponse
