@file:JvmName("IResponseKt")

package com.elvano.videomaker.video_service

import retrofit2.Response

fun <T : IResponse> Response<T>.is200andBodyNotEmpty(): Boolean {
    return isSuccessful
            && body() != null
            && body()!!.code == "200"
}
