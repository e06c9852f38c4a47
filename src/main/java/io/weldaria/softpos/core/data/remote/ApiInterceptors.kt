package io.weldaria.softpos.core.data.remote

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import sdk.Authenticated

/**
 * Adds "Authorization: Bearer <token>" to the calls whose service method carries @Authenticated.
 * A call without a token goes out bare, and the server answers 401.
 */
internal class AuthInterceptor(private val token: () -> String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method = request.tag(Invocation::class.java)?.method()
        val value = token()
        if (method?.isAnnotationPresent(Authenticated::class.java) != true || value.isNullOrEmpty()) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(AUTHORIZATION, "Bearer $value").build())
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
    }
}

/**
 * Applies the per-call timeouts that the transaction calls pass as headers (milliseconds, as
 * text), and takes those headers off before the request leaves.
 */
internal class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var next = chain
        request.header(CONNECT)?.toIntOrNull()?.let { next = next.withConnectTimeout(it, TimeUnit.MILLISECONDS) }
        request.header(READ)?.toIntOrNull()?.let { next = next.withReadTimeout(it, TimeUnit.MILLISECONDS) }
        request.header(WRITE)?.toIntOrNull()?.let { next = next.withWriteTimeout(it, TimeUnit.MILLISECONDS) }
        return next.proceed(request.newBuilder().removeHeader(CONNECT).removeHeader(READ).removeHeader(WRITE).build())
    }

    companion object {
        const val CONNECT = "CONNECT_TIMEOUT_HEADER"
        const val READ = "READ_TIMEOUT_HEADER"
        const val WRITE = "WRITE_TIMEOUT_HEADER"
    }
}
