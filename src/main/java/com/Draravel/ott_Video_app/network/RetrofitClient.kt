package com.Draravel.ott_Video_app.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The backend's base URL is a setting: the system property "ott.baseUrl" when set, else
 * DEFAULT_BASE_URL. It is read when apiService is first used.
 */
object RetrofitClient {
    const val BASE_URL_PROPERTY = "ott.baseUrl"
    const val DEFAULT_BASE_URL = "http://localhost:8080/"

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
