package com.elvano.videomaker.video_service

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import net.alsanix.GsonConverterFactory
import java.util.concurrent.TimeUnit

object VideoServiceProvider {
    private const val URL = "http://videoservice.example/"

    private val okHttpBuilder = OkHttpClient.Builder().apply {
        connectTimeout(60, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        interceptors().add(logging)
    }

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpBuilder.build())
        .build()

    val videoService: VideoService = retrofit.create(VideoService::class.java)
}
