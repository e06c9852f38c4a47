/*
 * Declares Retrofit endpoints for reconciliations, reports, transactions, reversals,
 * configuration, sessions and lookups, extending BaseApiService. Every method declared here
 * carries Authenticated and is a suspend function called from coroutines. Most return the decoded
 * body directly, so Retrofit throws on a non-2xx status. postTransaction alone wraps its result in
 * retrofit2.Response so the caller can check the status itself.
 */
package sdk

import io.weldaria.softpos.core.data.dto.Confirmation
import io.weldaria.softpos.core.data.dto.EncryptedResponseModel
import io.weldaria.softpos.core.data.dto.Payment
import io.weldaria.softpos.core.data.dto.PendingTransactionTotal
import io.weldaria.softpos.core.data.dto.Reconciliation
import io.weldaria.softpos.core.data.dto.ReconciliationList
import io.weldaria.softpos.core.data.dto.ReportList
import io.weldaria.softpos.core.data.dto.Reversal
import io.weldaria.softpos.core.data.dto.SessionResponse
import io.weldaria.softpos.core.data.dto.TransactionBannerList
import io.weldaria.softpos.core.data.dto.TransactionLookupResponse
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface TransactionApiService : BaseApiService {

    //region Perform request to the reconciliations API and get the result back
    @Authenticated
    @GET("v1/reconciliations")
    suspend fun getReconciliations(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("from") from: String,
        @Query("to") to: String
    ): ReconciliationList

    /**
     * The uuid goes into the URL path, unlike reconcile below, which sends it as a header.
     */
    @Authenticated
    @GET("v1/reconciliations/{transactionUuid}")
    suspend fun getReconciliation(
        @Path("transactionUuid") transactionUuid: String
    ): Reconciliation
    //endregion

    //region Request the report from api server and retrieve the result
    @Authenticated
    @GET("v1/report")
    suspend fun getReport(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ReportList
    //endregion

    //region Perform transaction requests
    @Authenticated
    @POST("v1/transactions")
    suspend fun postTransaction(
        @Body body: Payment,
        @Header("CONNECT_TIMEOUT_HEADER") connect: String,
        @Header("READ_TIMEOUT_HEADER") read: String,
        @Header("WRITE_TIMEOUT_HEADER") write: String
    ): retrofit2.Response<EncryptedResponseModel>

    /**
     * The transaction uuid travels in a header named uuid, not in the path or body.
     */
    @Authenticated
    @POST("v1/reconcile")
    suspend fun reconcile(@Header("uuid") uuid: String): Reconciliation

    /**
     * Like postTransaction, the per-call timeout values are passed as header strings, and the
     * reversed transaction's receipts come back as a list.
     */
    @Authenticated
    @POST("v1/reverse")
    suspend fun reverse(
        @Body body: Reversal,
        @Header("CONNECT_TIMEOUT_HEADER") connect: String,
        @Header("READ_TIMEOUT_HEADER") read: String,
        @Header("WRITE_TIMEOUT_HEADER") write: String
    ): List<TransactionReceipt>

    /**
     * Returns the list of receipts recorded for one transaction uuid.
     */
    @Authenticated
    @GET("v1/transaction/{transactionUuid}")
    suspend fun getTransaction(@Path("transactionUuid") transactionUuid: String): List<TransactionReceipt>

    /**
     * The nullable reconciled and approved filters are left out of the query when null, since
     * Retrofit skips null query parameters, while the non-null string filters are always sent.
     */
    @Authenticated
    @GET("v1/listTransactions")
    suspend fun listTransactions(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("is_reconciled") reconciled: Boolean?,
        @Query("is_approved") approved: Boolean?,
        @Query("from") fromDate: String,
        @Query("to") toDate: String,
        @Query("date") date: String,
        @Query("customer_reference_number") customerReferenceNumber: String
    ): TransactionBannerList
    //endregion

    //region Configuration, refresh, confirmation and sessions
    @Authenticated
    @GET("v1/getConfig")
    suspend fun getConfig(@Query("hash") hash: String): EncryptedResponseModel

    /**
     * Unlike getConfig, this sends the hash as a query parameter on a POST that has no body.
     */
    @Authenticated
    @POST("v1/refresh")
    suspend fun refresh(@Query("hash") hash: String): EncryptedResponseModel

    /**
     * A Unit return means any response body is discarded, so only success or a thrown error
     * reaches the caller.
     */
    @Authenticated
    @POST("v1/confirmation")
    suspend fun postConfirmation(@Body body: Confirmation): Unit

    @Authenticated
    @GET("v1/sessions/{id}")
    suspend fun getSession(@Path("id") id: String): SessionResponse
    //endregion

    //region Retrieve the total of the pending transactions
    @Authenticated
    @GET("v1/pendingTransactions/total")
    suspend fun getPendingTotal(): PendingTransactionTotal
    //endregion

    @Authenticated
    @POST("v1/transactionLookup/{rrn}")
    suspend fun lookupTransaction(@Path("rrn") rrn: String): TransactionLookupResponse


}
