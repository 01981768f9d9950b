package com.elvano.videomaker.video_service

import com.google.gson.annotations.SerializedName

data class VideoResponse(
    @SerializedName("msg") val items: List<VideoModel>,
    override val code: String
) : IResponse
