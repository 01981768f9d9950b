package com.elvano.videomaker.video_service

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoModel(
    val id: String,
    val title: String,
    val category: String,
    @SerializedName("video_thumb") var videoThumb: String? = null,
    @SerializedName("video_link") var videoLink: String? = null,
    @SerializedName("video_zip") var videoZip: String? = null
) : Serializable {}
