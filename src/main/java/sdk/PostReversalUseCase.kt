package sdk

import io.weldaria.softpos.core.data.dto.Reversal
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import java.util.UUID
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Reverses a transaction on the server: a new request uuid each time, the transaction call's
 * timeouts (milliseconds).
 */
class PostReversalUseCase @Inject internal constructor(private val api: TransactionApiService) {

    suspend operator fun invoke(transactionUuid: String): Response<List<TransactionReceipt>> = try {
        Response.Success(api.reverse(Reversal(transactionUuid, UUID.randomUUID().toString()), TIMEOUT, TIMEOUT, TIMEOUT))
    } catch (e: HttpException) {
        Response.Error(e.code(), e.response()?.errorBody()?.string().orEmpty())
    } catch (e: java.io.IOException) {
        Response.Error(0, e.message.orEmpty())
    }

    private companion object {
        const val TIMEOUT = "60000"
    }
}
