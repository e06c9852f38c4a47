/*
 * Base Retrofit interface; loadHome GETs the base URL and returns the raw response.
 */
package sdk

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET

interface BaseApiService {
    @GET("./")
    suspend fun loadHome(): Response<ResponseBody>
}
