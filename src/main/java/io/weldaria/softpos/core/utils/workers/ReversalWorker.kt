package io.weldaria.softpos.core.utils.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import retrofit2.HttpException
import sdk.ISharedPreferences
import sdk.PostReversalUseCase
import sdk.ReconcileCriteria
import sdk.Response
import sdk.TransactionApiService
import sdk.WeldariaDao

/**
 * Reverses, in the background, a transaction whose answer never reached the app (or whose
 * reversal could not be sent): it asks the server whether the transaction exists, reverses it, and
 * marks the local payment reversed. A failure of the network is retried by WorkManager.
 * ReversalWorkerFactory builds it with its four dependencies.
 */
class ReversalWorker internal constructor(
    context: Context,
    parameters: WorkerParameters,
    private val postReversal: Any?,
    private val preferences: Any?,
    private val dao: Any?,
    private val api: Any?,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val uuid = inputData.getString(TRANSACTION_UUID) ?: return Result.failure()
        try {
            (api as TransactionApiService).getTransaction(uuid)
        } catch (e: HttpException) {
            // The server never took it: nothing to reverse.
            if (e.code() == 404) return Result.success()
            return Result.retry()
        } catch (e: java.io.IOException) {
            return Result.retry()
        }
        return when (val answer = (postReversal as PostReversalUseCase).invoke(uuid)) {
            is Response.Success -> {
                (dao as WeldariaDao).updateLocalReconcileData(answer.data, ReconcileCriteria.Reversed, "reversed in the background")
                (preferences as ISharedPreferences).transactionParameters = null
                Result.success()
            }
            // 409: already reversed or reconciled; an answer is final, no answer is retried.
            is Response.Error -> if (answer.code == 0) Result.retry() else Result.failure()
        }
    }

    companion object {
        const val TRANSACTION_UUID = "transactionUuid"

        /** Queues the reversal of the transaction, to run when the server can be reached. */
        fun enqueue(context: Context, transactionUuid: String) {
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<ReversalWorker>()
                .setInputData(workDataOf(TRANSACTION_UUID to transactionUuid)).build())
        }
    }
}
