package sdk

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import io.weldaria.softpos.core.data.DataModule
import io.weldaria.softpos.core.data.dto.BaselineData
import io.weldaria.softpos.core.data.dto.Confirmation
import io.weldaria.softpos.core.data.dto.ConnectDeviceLogin
import io.weldaria.softpos.core.data.dto.EmailLogin
import io.weldaria.softpos.core.data.dto.EncryptedResponseModel
import io.weldaria.softpos.core.data.dto.LoginData
import io.weldaria.softpos.core.data.dto.LogoutReason
import io.weldaria.softpos.core.data.dto.MobileLogin
import io.weldaria.softpos.core.data.dto.Payment
import io.weldaria.softpos.core.data.dto.Terminal
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.softpos.core.data.remote.PayloadCipher
import internal.PayMode
import internal.TransactionData
import java.util.UUID
import javax.crypto.AEADBadTagException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import o.UnpredictableNumber
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import server.WebServerStandIn

/**
 * The web API jobs, called through the app's own client (DataModule) against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WebApiTest {
    private lateinit var server: WebServerStandIn
    private lateinit var prefs: ISharedPreferences
    private lateinit var client: OkHttpClient
    private lateinit var cashier: CashierApiService
    private lateinit var transactions: TransactionApiService
    private lateinit var proxy: ProxyApiService
    private val key = ApiSettings.payloadKey
    private val json = ApiSettings.json

    @Before
    fun setUp() {
        server = WebServerStandIn()
        System.setProperty(ApiSettings.BASE_URL_PROPERTY, server.baseUrl)
        prefs = DataModule.provideSharedPreferences(RuntimeEnvironment.getApplication())
        client = DataModule.provideOkHttpClient(prefs)
        val retrofit = DataModule.provideRetrofit(client)
        cashier = DataModule.provideCashierApi(retrofit)
        transactions = DataModule.provideTransactionApi(retrofit)
        proxy = DataModule.provideProxyApi(retrofit)
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(ApiSettings.BASE_URL_PROPERTY)
    }

    private fun status(block: suspend () -> Unit): Int =
        assertThrows(HttpException::class.java) { runBlocking { block() } }.code()

    private fun <T> EncryptedResponseModel.open(serializer: kotlinx.serialization.KSerializer<T>): T =
        json.decodeFromString(serializer, PayloadCipher.decrypt(this, key))

    private fun sealed(vararg pairs: Pair<String, String>) =
        PayloadCipher.encrypt(JsonObject(pairs.associate { it.first to kotlinx.serialization.json.JsonPrimitive(it.second) }).toString(), key)

    /** E-mail login with the OTP the server sent; the token goes where the app keeps it. */
    private fun login(email: String = "amal@shop.test", tid: String? = "T0000001"): LoginData = runBlocking {
        cashier.loginEmail(EmailLogin(email))
        val data = cashier.verifyEmailLogin(sealed("email" to email, "otp" to server.outbox.getValue(email))).open(LoginData.serializer())
        prefs.accessToken = data.auth.access_token
        if (tid != null) cashier.connectTerminal(tid)
        data
    }

    /**
     * Posts a payment as the card reader would. The app's own postTransaction can't (see
     * postTransactionStopsAtLocationsHiddenFieldNames), so this writes the same JSON by hand: the
     * card data is the EMV TLV that internal.TransactionData builds, sealed with the payload key.
     */
    private fun pay(amount: Long, refundOf: String? = null, crn: String? = null): TransactionReceipt {
        val tlv = TransactionData(amount, 0, 818, 2, if (refundOf == null) PayMode.GOODS else PayMode.REFUND, 0, 0,
            UnpredictableNumber(byteArrayOf(1, 2, 3, 4))).encoded.joinToString("") { "%02X".format(it) }
        val icc = PayloadCipher.encrypt(tlv, key)
        val body = buildJsonObject {
            put("uuid", UUID.randomUUID().toString())
            put("refund_uuid", refundOf)
            put("customer_reference_number", crn)
            put("kernel_id", "3")
            put("cvr", "3F0000")
            put("icc", json.encodeToJsonElement(io.weldaria.softpos.core.data.dto.EncryptedData.serializer(), icc))
        }.toString()
        val request = Request.Builder().url(server.baseUrl + "v1/transactions")
            .header("Authorization", "Bearer ${prefs.accessToken}")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().use {
            assertEquals(200, it.code)
            val model = json.decodeFromString(EncryptedResponseModel.serializer(), it.body!!.string())
            return model.open(ListSerializer(TransactionReceipt.serializer())).single()
        }
    }

    @Test
    fun authenticatedCallsCarryTheTokenAndOthersDoNot() {
        assertEquals(401, status { cashier.getNonce() })
        // Not @Authenticated: answered without a token.
        assertTrue(runBlocking { cashier.postBaseline(baseline()) }.status)
        login()
        assertEquals(32, runBlocking { cashier.getNonce() }.nonceValue().length)
    }

    @Test
    fun emailLoginNeedsTheSentOtp() {
        runBlocking { cashier.loginEmail(EmailLogin("omar@shop.test")) }
        assertEquals(401, status { cashier.verifyEmailLogin(sealed("email" to "omar@shop.test", "otp" to "000000")) })
        assertEquals(404, status { cashier.loginEmail(EmailLogin("nobody@shop.test")) })
        val data = login("omar@shop.test", null)
        assertEquals("Omar Nasser", data.user!!.name)
    }

    @Test
    fun mobileLoginVerifiesTheOtp() {
        runBlocking { cashier.loginMobile(MobileLogin("+10000000002")) }
        val otp = server.outbox.getValue("+10000000002")
        val data = runBlocking { cashier.verifyMobileLogin(sealed("mobile" to "+10000000002", "otp" to otp)) }.open(LoginData.serializer())
        assertEquals("c-2", data.user!!.id)
    }

    @Test
    fun sdkLoginAndRefreshReplaceTheToken() {
        val first = runBlocking { cashier.loginSdk(sealed("jwt" to "jwt-amal")) }.open(LoginData.serializer())
        prefs.accessToken = first.auth.access_token
        val second = runBlocking { cashier.refreshLogin() }.open(LoginData.serializer())
        assertNotEquals(first.auth.access_token, second.auth.access_token)
        assertEquals(401, status { cashier.getNonce() })
        prefs.accessToken = second.auth.access_token
        runBlocking { cashier.getNonce() }
        assertEquals(401, status { cashier.loginSdk(sealed("jwt" to "forged")) })
    }

    @Test
    fun attestationTakesEachNonceOnce() {
        login()
        val nonce = runBlocking { cashier.getNonce() }.nonceValue()
        runBlocking { cashier.postAttestation(sealed("nonce" to nonce, "token" to "t")) }
        assertEquals(403, status { cashier.postAttestation(sealed("nonce" to nonce, "token" to "t")) })
    }

    @Test
    fun terminalsArePagedFilteredAndConnected() {
        login(tid = null)
        val page2 = runBlocking { cashier.getTerminals(2, 2, "") }.open(JsonObject.serializer())
        assertEquals(5, page2["total"]!!.jsonPrimitive.int)
        assertEquals(listOf("T0000003", "T0000004"), page2["items"]!!.jsonArray.map { it.jsonObject["terminalId"]!!.jsonPrimitive.content })
        val filtered = runBlocking { cashier.getTerminals(1, 25, "counter 5") }.open(JsonObject.serializer())
        assertEquals(1, filtered["total"]!!.jsonPrimitive.int)
        assertEquals("Counter 2", runBlocking { cashier.getTerminal("T0000002") }.open(Terminal.serializer()).name)
        assertEquals(409, status { cashier.connectTerminal("T0000005") })
        assertEquals("T0000001", runBlocking { cashier.connectTerminal("T0000001") }.open(Terminal.serializer()).terminalId)
    }

    @Test
    fun postTransactionStopsAtLocationsHiddenFieldNames() {
        login()
        val payment = Payment(UUID.randomUUID().toString(), "3", "3F0000", null, null)
        // Payment's serializer reaches Location's, whose field names come from the hidden-string
        // layer: the call fails before anything is sent.
        assertThrows(Throwable::class.java) { runBlocking { transactions.postTransaction(payment, "1000", "1000", "1000") } }
        assertTrue(server.transactions.isEmpty())
    }

    @Test
    fun refundLowersWhatCanStillBeRefundedAndLookupFindsTheRrn() {
        login()
        val purchase = pay(1500)
        assertTrue(pay(1000, purchase.transaction_uuid).is_approved)
        assertFalse(pay(600, purchase.transaction_uuid).is_approved)
        assertTrue(pay(500, purchase.transaction_uuid).is_approved)
        val receipts = runBlocking { transactions.getTransaction(purchase.transaction_uuid) }
        assertEquals(4, receipts.size)
        assertTrue(receipts[0].is_refunded)
        assertEquals(purchase.transaction_uuid,
            runBlocking { transactions.lookupTransaction(purchase.retrieval_reference_number) }.transaction_uuid)
        assertNull(runBlocking { transactions.lookupTransaction("000000000000") }.transaction_uuid)
    }

    @Test
    fun receiptSurvivesAParcelAsANavigationArgument() {
        login()
        val receipt = pay(1200, crn = "CRN-1")
        val parcel = android.os.Parcel.obtain()
        try {
            receipt.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            val copy = TransactionReceipt.CREATOR.createFromParcel(parcel)
            assertEquals(receipt, copy)
            assertEquals("CRN-1", copy.customer_reference_number)
            assertEquals(0, parcel.dataAvail())
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun reversalViewModelReversesAndResetsTheParameters() {
        login()
        val purchase = pay(700)
        prefs.transactionParameters = TransactionParameters("700", true, purchase)
        val vm = ReversalViewModel(PostReversalUseCase(transactions), prefs, DataModule.provideWeldariaDao(RuntimeEnvironment.getApplication()))
        vm.reversal(purchase.transaction_uuid)
        val answer = runBlocking { vm.reversalResponse.first() } as Response.Success
        assertEquals(listOf(true, true), answer.data.map { it.is_reversed || it.transaction_uuid != purchase.transaction_uuid })
        waitFor { prefs.transactionParameters!!.amount == "0" }
        assertNull(prefs.transactionParameters!!.originalTxn)
        vm.reversal(purchase.transaction_uuid)
        assertEquals(409, (runBlocking { vm.reversalResponse.first() } as Response.Error).code)
    }

    @Test
    fun updateLocalPaymentStoresTheServersState() {
        val context = RuntimeEnvironment.getApplication()
        val dao = DataModule.provideWeldariaDao(context)
        val file = context.getDatabasePath("weldaria_local.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL(WeldariaDao.CREATE_TABLE)
            it.execSQL("INSERT INTO local_payments (uuid, amount, is_reversal) VALUES (?, ?, ?)", arrayOf("u-1", "900", 0))
            it.execSQL("INSERT INTO local_payments (uuid, amount, is_reversal) VALUES (?, ?, ?)", arrayOf("u-2", "100", 0))
        }
        login()
        val receipt = pay(900).copy(transaction_uuid = "u-1")
        val vm = ReversalViewModel(PostReversalUseCase(transactions), prefs, dao)
        val job = vm.updateLocalPayment(listOf(receipt), ReconcileCriteria.Approved, "settled")
        waitFor { job.isCompleted }
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT uuid, status, message FROM local_payments ORDER BY uuid", null).use {
                it.moveToNext(); assertEquals(listOf("u-1", "Approved", "settled"), (0..2).map(it::getString))
                it.moveToNext(); assertNull(it.getString(1))
            }
        }
    }

    @Test
    fun reconcileClosesTheOpenTransactionsAndReconciliationsPage() {
        login()
        pay(1000); pay(250)
        val refunded = pay(400)
        pay(100, refunded.transaction_uuid)
        assertEquals("1550", runBlocking { transactions.getPendingTotal() }.total)
        val first = runBlocking { transactions.reconcile("r-1") }
        assertEquals(4, first.transactions_count)
        assertEquals("1550", first.total_amount)
        assertEquals(0, runBlocking { transactions.getPendingTotal() }.count)
        pay(300)
        runBlocking { transactions.reconcile("r-2") }
        val list = runBlocking { transactions.getReconciliations(2, 1, "", "") }
        assertEquals(2, list.total)
        assertEquals(listOf("r-2"), list.items.map { it.uuid })
        assertEquals("300", runBlocking { transactions.getReconciliation("r-2") }.total_amount)
        assertEquals(404, status { transactions.getReconciliation("r-3") })
    }

    @Test
    fun listTransactionsFiltersAndPages() {
        login()
        val crn = "CRN-7"
        pay(100); pay(200, crn = crn); pay(300)
        runBlocking { transactions.reconcile("r-1") }
        pay(400)
        val open = runBlocking { transactions.listTransactions(1, 25, false, null, "", "", "", "") }
        assertEquals(listOf("400"), open.items.map { it.amount_authorized })
        val page = runBlocking { transactions.listTransactions(2, 3, null, true, "", "", "", "") }
        assertEquals(4, page.total)
        assertEquals(1, page.items.size)
        assertEquals(listOf("200"), runBlocking { transactions.listTransactions(1, 25, null, null, "", "", "", crn) }.items.map { it.amount_authorized })
    }

    @Test
    fun reportSumsTheDays() {
        login()
        val purchase = pay(1000)
        pay(300, purchase.transaction_uuid)
        val report = runBlocking { transactions.getReport(1, 12) }
        assertEquals(1, report.total)
        assertEquals("700", report.items.single().days.single().total)
    }

    @Test
    fun configAnswersWhetherItsHashChanged() {
        login()
        val first = runBlocking { transactions.getConfig("") }.open(JsonObject.serializer())
        assertTrue(first["changed"]!!.jsonPrimitive.boolean)
        assertEquals("T0000001", first["config"]!!.jsonObject["tid"]!!.jsonPrimitive.content)
        val hash = first["hash"]!!.jsonPrimitive.content
        assertFalse(runBlocking { transactions.refresh(hash) }.open(JsonObject.serializer())["changed"]!!.jsonPrimitive.boolean)
    }

    @Test
    fun confirmationAndSessionShowTheSessionsTransactions() {
        val data = login()
        val receipt = pay(500)
        runBlocking { transactions.postConfirmation(Confirmation(receipt.transaction_uuid, true, true, true)) }
        assertTrue(server.transactions.single().confirmed)
        val session = server.sessions.getValue(data.auth.access_token).sessionUuid
        val answer = runBlocking { transactions.getSession(session) }
        assertEquals("active", answer.session!!.status)
        assertEquals(listOf(receipt.transaction_uuid), answer.transactions.map { it.transaction_uuid })
    }

    @Test
    fun proxyRoomPairsWithTheCodeAndIsDeleted() {
        login()
        val code = runBlocking { proxy.getPairingCode() }.pairing_code
        assertFalse(runBlocking { proxy.getRoom() }.is_paired)
        assertEquals(403, status { cashier.linkToDevice("d-1", ConnectDeviceLogin("000000")) })
        assertTrue(runBlocking { cashier.linkToDevice("d-1", ConnectDeviceLogin(code)) }.is_connected)
        assertTrue(runBlocking { proxy.getRoom() }.is_paired)
        runBlocking { proxy.deleteRoom() }
        assertEquals(404, status { proxy.getRoom() })
    }

    @Test
    fun logoutEndsTheSession() {
        login()
        runBlocking { cashier.logout(LogoutReason("end of shift")) }
        assertEquals(401, status { transactions.getPendingTotal() })
        assertEquals(200, runBlocking { cashier.loadHome() }.code())
    }

    @Test
    fun decryptionNeedsTheKeyAndAnIntactPayload() {
        val sealedText = PayloadCipher.encrypt("{\"a\":1}", key)
        assertEquals("{\"a\":1}", PayloadCipher.decrypt(EncryptedResponseModel(sealedText.encryptedData, sealedText.iv, sealedText.key), key))
        val flipped = java.util.Base64.getDecoder().decode(sealedText.encryptedData).also { it[0] = (it[0].toInt() xor 1).toByte() }
        assertThrows(AEADBadTagException::class.java) {
            PayloadCipher.decrypt(java.util.Base64.getEncoder().encodeToString(flipped), sealedText.iv, sealedText.key, key)
        }
        assertThrows(Exception::class.java) { PayloadCipher.decrypt(sealedText, ByteArray(32)) }
    }

    private fun baseline() = BaselineData("dev-1", "35", "base", "host", "user", "user", "board", "model", "hw", "fp", "inc", "1", "brand")

    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
