package com.elvano.videomaker.video_service

interface IResponse {
    val code: String
}
