package com.elvano.videomaker.video_service

import android.content.Context
import com.elvano.videomaker.MagicApp
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import net.alsanix.GsonConverterFactory
import java.util.concurrent.TimeUnit

object VideoServiceProvider {
    private const val URL = "https://videoservice.example/"

    /**
     * Setting (SharedPreferences "preferences") that holds the server base URL; [URL] when unset. It
     * is read once, when the service is first needed.
     */
    const val BASE_URL_KEY = "VIDEO_SERVICE_BASE_URL"

    private val baseUrl: String =
        (MagicApp.instance.getSharedPreferences("preferences", Context.MODE_PRIVATE)
            .getString(BASE_URL_KEY, null) ?: URL).let { if (it.endsWith("/")) it else "$it/" }

    private val okHttpBuilder = OkHttpClient.Builder().apply {
        connectTimeout(60, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        interceptors().add(logging)
    }

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpBuilder.build())
        .build()

    val videoService: VideoService = retrofit.create(VideoService::class.java)
}
