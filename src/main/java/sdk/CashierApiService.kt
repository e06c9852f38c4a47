package sdk

import io.weldaria.softpos.core.data.dto.BaselineData
import io.weldaria.softpos.core.data.dto.BaselineResponseData
import io.weldaria.softpos.core.data.dto.ConnectDeviceLogin
import io.weldaria.softpos.core.data.dto.EmailLogin
import io.weldaria.softpos.core.data.dto.EncryptedData
import io.weldaria.softpos.core.data.dto.EncryptedResponseModel
import io.weldaria.softpos.core.data.dto.LogoutReason
import io.weldaria.softpos.core.data.dto.MobileLogin
import io.weldaria.softpos.core.data.dto.Nonce
import io.weldaria.softpos.core.data.dto.OtpResponse
import io.weldaria.softpos.core.data.dto.RequestConnect
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface CashierApiService : BaseApiService {
    /**
     * Starts a cashier login by e-mail address
     */
    @POST("v1/cashiers/login/email")
    suspend fun loginEmail(@Body body: EmailLogin): OtpResponse

    /**
     * Verifies the e-mail login
     */
    @POST("v1/cashiers/login/email/verify")
    suspend fun verifyEmailLogin(@Body body: EncryptedData): EncryptedResponseModel


    /**
     * Starts a cashier login by mobile number
     */
    @POST("v1/cashiers/login/mobile")
    suspend fun loginMobile(@Body body: MobileLogin): OtpResponse

    /**
     * Verifies the mobile login
     */
    @POST("v1/cashiers/login/mobile/verify")
    suspend fun verifyMobileLogin(@Body body: EncryptedData): EncryptedResponseModel

    /**
     * Retrieves the nonce
     */
    @Authenticated
    @GET("v1/cashiers/nonce")
    suspend fun getNonce(): Nonce

    /**
     * Posts the attestation data
     */
    @Authenticated
    @POST("v1/cashiers/attestations")
    suspend fun postAttestation(@Body body: EncryptedData): Unit

    /**
     * Refreshes the cashier login
     */
    @Authenticated
    @POST("v1/cashiers/login/refresh")
    suspend fun refreshLogin(): EncryptedResponseModel

    /**
     * Connects the terminal with the given uuid
     */
    @Authenticated
    @POST("v1/cashiers/terminals/{terminalUuid}/connect")
    suspend fun connectTerminal(@Path("terminalUuid") terminalUuid: String): EncryptedResponseModel

    /**
     * Logs in through the SDK with an encrypted body and returns an encrypted response.
     * linkToDevice below has no "v1/" prefix, so it resolves directly under the base URL.
     * getTerminals sends page, limit and filter as non-null values, so all three always appear in
     * the query.
     */
    @POST("v1/cashiers/login/sdk")
    suspend fun loginSdk(@Body body: EncryptedData): EncryptedResponseModel

    /**
     * Links the device with the given uuid
     */
    @POST("link-to-device/{uuid}")
    suspend fun linkToDevice(
        @Path("uuid") uuid: String,
        @Body body: ConnectDeviceLogin
    ): RequestConnect

    /**
     * Logs the cashier out
     */
    @Authenticated
    @POST("v1/cashiers/logout")
    suspend fun logout(@Body body: LogoutReason): Unit


    /**
     * Posts the baseline data
     */
    @POST("v1/cashiers/baseline")
    suspend fun postBaseline(@Body body: BaselineData): BaselineResponseData


    /**
     * Lists the terminals page by page
     */
    @Authenticated
    @GET("v1/cashiers/terminals/v2")
    suspend fun getTerminals(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("filter") filter: String
    ): EncryptedResponseModel

    /**
     * Retrieves the terminal with the given tid
     */
    @Authenticated
    @GET("v1/cashiers/terminals/{tid}")
    suspend fun getTerminal(@Path("tid") tid: String): EncryptedResponseModel

}
