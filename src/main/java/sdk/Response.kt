package sdk

/**
 * The outcome of a use case: the server's answer, or why there is none.
 */
sealed class Response<out T> {
    data class Success<T>(val data: T) : Response<T>()

    data class Error(val code: Int, val message: String) : Response<Nothing>()
}
