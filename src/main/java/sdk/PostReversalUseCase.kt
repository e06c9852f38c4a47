package sdk

import io.weldaria.softpos.core.data.dto.Reversal
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import java.util.UUID
import javax.inject.Inject

/**
 * Reverses a transaction on the server: a new request uuid each time, the transaction call's
 * timeouts (milliseconds).
 */
class PostReversalUseCase @Inject internal constructor(private val api: TransactionApiService) {

    suspend operator fun invoke(transactionUuid: String): Response<List<TransactionReceipt>> =
        answer { api.reverse(Reversal(transactionUuid, UUID.randomUUID().toString()), TIMEOUT, TIMEOUT, TIMEOUT) }

    private companion object {
        const val TIMEOUT = "60000"
    }
}
