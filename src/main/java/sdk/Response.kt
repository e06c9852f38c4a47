package sdk

import retrofit2.HttpException

/**
 * The outcome of a use case: the server's answer, or why there is none.
 */
sealed class Response<out T> {
    data class Success<T>(val data: T) : Response<T>()

    data class Error(val code: Int, val message: String) : Response<Nothing>()
}

/** The server's answer, or its status and message (0 when it could not be reached). */
internal suspend fun <T> answer(call: suspend () -> T): Response<T> = try {
    Response.Success(call())
} catch (e: HttpException) {
    Response.Error(e.code(), e.response()?.errorBody()?.string().orEmpty())
} catch (e: java.io.IOException) {
    Response.Error(0, e.message.orEmpty())
}
