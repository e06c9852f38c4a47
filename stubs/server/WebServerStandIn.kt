/*
 * Stand-in for the app's web server (the cashier, transaction and proxy-room API of the sdk package services).
 * It serves the endpoints in process on 127.0.0.1 with the JDK's HTTP server, keeps cashiers,
 * sessions, terminals, transactions and reconciliations in memory, and computes every answer from the
 * request. Encrypted answers and bodies use the app's own PayloadCipher with the shared payload key.
 * OTPs are not mailed: they land in [outbox], where a test or the start command reads them.
 */
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.weldaria.softpos.core.data.dto.BaselineData
import io.weldaria.softpos.core.data.dto.BaselineResponseData
import io.weldaria.softpos.core.data.dto.Confirmation
import io.weldaria.softpos.core.data.dto.ConnectDeviceLogin
import io.weldaria.softpos.core.data.dto.EmailLogin
import io.weldaria.softpos.core.data.dto.EncryptedData
import io.weldaria.softpos.core.data.dto.EncryptedResponseModel
import io.weldaria.softpos.core.data.dto.LabelField
import io.weldaria.softpos.core.data.dto.LocalizationField
import io.weldaria.softpos.core.data.dto.LoginAuth
import io.weldaria.softpos.core.data.dto.LoginData
import io.weldaria.softpos.core.data.dto.LoginUser
import io.weldaria.softpos.core.data.dto.LogoutReason
import io.weldaria.softpos.core.data.dto.Merchant
import io.weldaria.softpos.core.data.dto.MobileLogin
import io.weldaria.softpos.core.data.dto.NameField
import io.weldaria.softpos.core.data.dto.Nonce
import io.weldaria.softpos.core.data.dto.OtpResponse
import io.weldaria.softpos.core.data.dto.PendingTransactionTotal
import io.weldaria.softpos.core.data.dto.ProxyPairingCode
import io.weldaria.softpos.core.data.dto.ProxyRoom
import io.weldaria.softpos.core.data.dto.Reconciliation
import io.weldaria.softpos.core.data.dto.ReconciliationItem
import io.weldaria.softpos.core.data.dto.ReconciliationList
import io.weldaria.softpos.core.data.dto.ReportDay
import io.weldaria.softpos.core.data.dto.ReportList
import io.weldaria.softpos.core.data.dto.ReportMonth
import io.weldaria.softpos.core.data.dto.RequestConnect
import io.weldaria.softpos.core.data.dto.Reversal
import io.weldaria.softpos.core.data.dto.Session
import io.weldaria.softpos.core.data.dto.SessionResponse
import io.weldaria.softpos.core.data.dto.Terminal
import io.weldaria.softpos.core.data.dto.TransactionBanner
import io.weldaria.softpos.core.data.dto.TransactionBannerList
import io.weldaria.softpos.core.data.dto.TransactionLookupResponse
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.softpos.core.data.remote.PayloadCipher
import io.weldaria.softpos.core.utils.enums.TransactionType
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class WebServerStandIn(private val payloadKey: ByteArray = ApiSettings.payloadKey, port: Int = 0) : AutoCloseable {

    class Cashier(val id: String, val name: String, val email: String, val mobile: String, val jwt: String)

    class Login(val cashier: Cashier, var terminal: Terminal? = null, val refreshToken: String, val sessionUuid: String)

    class Txn(
        val uuid: String, val type: TransactionType, val amount: Long, val currency: String, val approved: Boolean,
        val rrn: String, val crn: String?, val sessionUuid: String, val tid: String, val originalUuid: String?,
        val at: Long, var reversed: Boolean = false, var refunded: Long = 0, var reconciliation: String? = null,
        var confirmed: Boolean = false
    )

    class Batch(val reconciliation: Reconciliation, val at: Long)

    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val random = SecureRandom()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val cashiers = mutableListOf(
        Cashier("c-1", "Amal Haddad", "amal@shop.test", "+10000000001", "jwt-amal"),
        Cashier("c-2", "Omar Nasser", "omar@shop.test", "+10000000002", "jwt-omar")
    )
    val terminals = (1..5).map { Terminal("acc-1", "2024-01-0$it", true, true, it != 5, "m-1", "Counter $it", "T000000$it") }
    val transactions = mutableListOf<Txn>()
    val reconciliations = mutableListOf<Batch>()
    val sessions = mutableMapOf<String, Login>()
    /** The OTPs the server "sent", by e-mail address or mobile number. */
    val outbox = mutableMapOf<String, String>()
    private val nonces = mutableSetOf<String>()
    private val devices = mutableMapOf<String, String>()
    private val confirmations = mutableListOf<Confirmation>()
    private var room: ProxyRoom? = null
    private var pairingCode: String? = null

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val answer = try {
                synchronized(this) { route(exchange) }
            } catch (e: Failure) {
                e.status to """{"message":${json.encodeToString(String.serializer(), e.message.orEmpty())}}"""
            } catch (e: Exception) {
                400 to """{"message":${json.encodeToString(String.serializer(), e.toString())}}"""
            }
            val bytes = answer.second.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(answer.first, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private class Failure(val status: Int, message: String) : Exception(message)

    private class Call(val method: String, val path: List<String>, val query: Map<String, String>, val body: String,
                       val login: Login?, val header: (String) -> String?)

    private fun route(exchange: HttpExchange): Pair<Int, String> {
        val uri = exchange.requestURI
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val parts = it.split('=', limit = 2)
            URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
        }
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val call = Call(exchange.requestMethod, uri.path.trim('/').split('/').filter { it.isNotEmpty() }, query,
            exchange.requestBody.readBytes().decodeToString(), token?.let { sessions[it] },
            { exchange.requestHeaders.getFirst(it) })
        val p = call.path
        val m = call.method
        return when {
            p.isEmpty() -> 200 to """{"service":"weldaria"}"""
            p[0] == "link-to-device" && m == "POST" -> ok(RequestConnect.serializer(), linkToDevice(p[1], read(call, ConnectDeviceLogin.serializer())))
            p[0] != "v1" && p[0] != "v2" -> throw Failure(404, "no such path")
            p.getOrNull(1) == "cashiers" -> cashierCall(call, p.drop(2))
            p[0] == "v2" -> proxyCall(call, p.drop(1))
            else -> transactionCall(call, p.drop(1))
        }
    }

    private fun <T> read(call: Call, serializer: KSerializer<T>): T = json.decodeFromString(serializer, call.body)

    private fun <T> readEncrypted(call: Call, serializer: KSerializer<T>): T =
        json.decodeFromString(serializer, PayloadCipher.decrypt(read(call, EncryptedData.serializer()), payloadKey))

    private fun <T> ok(serializer: KSerializer<T>, value: T): Pair<Int, String> = 200 to json.encodeToString(serializer, value)

    private fun <T> encrypted(serializer: KSerializer<T>, value: T): Pair<Int, String> {
        val data = PayloadCipher.encrypt(json.encodeToString(serializer, value), payloadKey)
        return ok(EncryptedResponseModel.serializer(), EncryptedResponseModel(data.encryptedData, data.iv, data.key))
    }

    private fun loggedIn(call: Call): Login = call.login ?: throw Failure(401, "not authenticated")

    // --- cashiers -----------------------------------------------------------------------------

    private fun cashierCall(call: Call, p: List<String>): Pair<Int, String> = when (p.joinToString("/")) {
        "login/email" -> sendOtp(read(call, EmailLogin.serializer()).email, cashiers.firstOrNull { it.email == read(call, EmailLogin.serializer()).email })
        "login/mobile" -> {
            val mobile = json.parseToJsonElement(call.body).jsonObject["mobile"]!!.jsonPrimitive.content
            sendOtp(mobile, cashiers.firstOrNull { it.mobile == mobile })
        }
        "login/email/verify", "login/mobile/verify" -> {
            val body = json.parseToJsonElement(PayloadCipher.decrypt(read(call, EncryptedData.serializer()), payloadKey)).jsonObject
            val address = (body["email"] ?: body["mobile"])!!.jsonPrimitive.content
            if (outbox[address] == null || outbox[address] != body["otp"]?.jsonPrimitive?.content) throw Failure(401, "wrong OTP")
            outbox.remove(address)
            encrypted(LoginData.serializer(), startSession(cashiers.first { it.email == address || it.mobile == address }))
        }
        "login/sdk" -> {
            val jwt = json.parseToJsonElement(PayloadCipher.decrypt(read(call, EncryptedData.serializer()), payloadKey))
                .jsonObject["jwt"]!!.jsonPrimitive.content
            encrypted(LoginData.serializer(), startSession(cashiers.firstOrNull { it.jwt == jwt } ?: throw Failure(401, "unknown JWT")))
        }
        "login/refresh" -> {
            val old = loggedIn(call)
            sessions.values.remove(old)
            encrypted(LoginData.serializer(), startSession(old.cashier, old.terminal, old.sessionUuid))
        }
        "nonce" -> {
            loggedIn(call)
            ok(Nonce.serializer(), Nonce(hex(16).also { nonces += it }))
        }
        "attestations" -> {
            loggedIn(call)
            val nonce = json.parseToJsonElement(PayloadCipher.decrypt(read(call, EncryptedData.serializer()), payloadKey))
                .jsonObject["nonce"]?.jsonPrimitive?.content
            if (!nonces.remove(nonce)) throw Failure(403, "unknown or used nonce")
            200 to ""
        }
        "logout" -> {
            val login = loggedIn(call)
            read(call, LogoutReason.serializer())
            sessions.values.remove(login)
            200 to ""
        }
        "baseline" -> {
            val data = read(call, BaselineData.serializer())
            ok(BaselineResponseData.serializer(), BaselineResponseData(data.device_id.isNotBlank()))
        }
        "terminals/v2" -> {
            loggedIn(call)
            val filter = call.query["filter"].orEmpty()
            val found = terminals.filter { filter.isEmpty() || it.name.orEmpty().contains(filter, true) || it.terminalId.contains(filter) }
            encrypted(TerminalPage.serializer(), TerminalPage(found.size, page(found, call)))
        }
        else -> when {
            p.size == 3 && p[0] == "terminals" && p[2] == "connect" -> {
                val login = loggedIn(call)
                val terminal = terminals.firstOrNull { it.terminalId == p[1] } ?: throw Failure(404, "no terminal ${p[1]}")
                if (!terminal.isProfileConfigured) throw Failure(409, "terminal ${p[1]} has no profile")
                login.terminal = terminal
                encrypted(Terminal.serializer(), terminal)
            }
            p.size == 2 && p[0] == "terminals" -> {
                loggedIn(call)
                encrypted(Terminal.serializer(), terminals.firstOrNull { it.terminalId == p[1] } ?: throw Failure(404, "no terminal ${p[1]}"))
            }
            else -> throw Failure(404, "no such path")
        }
    }

    @kotlinx.serialization.Serializable
    data class TerminalPage(val total: Int, val items: List<Terminal>)

    private fun sendOtp(address: String, cashier: Cashier?): Pair<Int, String> {
        if (cashier == null) throw Failure(404, "no cashier $address")
        outbox[address] = (100000 + random.nextInt(900000)).toString()
        return ok(OtpResponse.serializer(), OtpResponse("OTP sent to $address"))
    }

    private fun startSession(cashier: Cashier, terminal: Terminal? = null, sessionUuid: String = UUID.randomUUID().toString()): LoginData {
        val token = hex(24)
        val login = Login(cashier, terminal, hex(24), sessionUuid)
        sessions[token] = login
        return LoginData(LoginAuth(token, login.refreshToken, 3600), LoginUser(cashier.id, cashier.name, cashier.email, null), terminal)
    }

    private fun linkToDevice(uuid: String, body: ConnectDeviceLogin): RequestConnect {
        if (body.pairing_code != pairingCode) throw Failure(403, "wrong pairing code")
        devices[uuid] = body.pairing_code
        room = room?.copy(is_paired = true)
        return RequestConnect(uuid, true, terminals.first())
    }

    // --- proxy room ---------------------------------------------------------------------------

    private fun proxyCall(call: Call, p: List<String>): Pair<Int, String> {
        loggedIn(call)
        return when (p.joinToString("/") to call.method) {
            "proxy/terminal/room/pairing-code" to "GET" -> {
                if (room == null) room = ProxyRoom(UUID.randomUUID().toString(), false)
                pairingCode = (100000 + random.nextInt(900000)).toString()
                ok(ProxyPairingCode.serializer(), ProxyPairingCode(pairingCode!!, 300))
            }
            "proxy/terminal/room" to "GET" -> ok(ProxyRoom.serializer(), room ?: throw Failure(404, "no room"))
            "proxy/terminal/room" to "DELETE" -> {
                room ?: throw Failure(404, "no room")
                room = null
                pairingCode = null
                200 to ""
            }
            else -> throw Failure(404, "no such path")
        }
    }

    // --- transactions -------------------------------------------------------------------------

    private fun transactionCall(call: Call, p: List<String>): Pair<Int, String> {
        val login = loggedIn(call)
        val receipts = ListSerializer(TransactionReceipt.serializer())
        return when {
            p == listOf("transactions") -> {
                // Read field by field: the app's Payment class can't be decoded here, as its Location
                // serializer names its fields through the hidden-string layer.
                val payment = json.parseToJsonElement(call.body).jsonObject
                fun field(name: String) = (payment[name] as? JsonPrimitive)?.contentOrNull
                val icc = payment["icc"] as? JsonObject ?: throw Failure(422, "no card data")
                fun part(name: String) = (icc[name] as? JsonPrimitive)?.contentOrNull
                val txn = pay(field("uuid") ?: throw Failure(422, "no uuid"), EncryptedData(part("encryptedData").orEmpty(),
                    part("iv").orEmpty(), part("key").orEmpty()), field("refund_uuid"), field("session_id"),
                    field("customer_reference_number"), login)
                encrypted(receipts, listOf(receipt(txn)))
            }
            p == listOf("reverse") -> {
                val reversal = read(call, Reversal.serializer())
                val original = find(reversal.transaction_uuid)
                if (original.reversed) throw Failure(409, "already reversed")
                if (original.reconciliation != null) throw Failure(409, "already reconciled")
                original.reversed = true
                val reversed = Txn(reversal.uuid, TransactionType.REVERSAL, original.amount, original.currency, true, rrn(),
                    original.crn, login.sessionUuid, original.tid, original.uuid, System.currentTimeMillis())
                transactions += reversed
                ok(receipts, listOf(receipt(original), receipt(reversed)))
            }
            p == listOf("reconcile") -> ok(Reconciliation.serializer(), reconcile(call.header("uuid") ?: UUID.randomUUID().toString(), login))
            p == listOf("reconciliations") -> {
                val from = call.query["from"]?.toLongOrNull()
                val to = call.query["to"]?.toLongOrNull()
                val found = reconciliations.filter { (from == null || it.at >= from) && (to == null || it.at <= to) }.map {
                    ReconciliationItem(it.reconciliation.uuid, it.reconciliation.created_at, it.reconciliation.transactions_count, it.reconciliation.total_amount)
                }
                ok(ReconciliationList.serializer(), ReconciliationList(found.size, page(found, call)))
            }
            p.size == 2 && p[0] == "reconciliations" ->
                ok(Reconciliation.serializer(), reconciliations.firstOrNull { it.reconciliation.uuid == p[1] }?.reconciliation ?: throw Failure(404, "no reconciliation ${p[1]}"))
            p == listOf("report") -> {
                val months = transactions.filter { it.approved && !it.reversed && it.type != TransactionType.REVERSAL }
                    .groupBy { date(it.at).substring(0, 7) }.toSortedMap().map { (month, list) ->
                        ReportMonth(LocalizationField("EGP", "EGP"), month, list.groupBy { date(it.at) }.toSortedMap().map { (day, txns) ->
                            ReportDay(day, txns.size, signedTotal(txns).toString())
                        })
                    }
                ok(ReportList.serializer(), ReportList(months.size, page(months, call)))
            }
            p.size == 2 && p[0] == "transaction" -> {
                val txn = find(p[1])
                ok(receipts, (listOf(txn) + transactions.filter { it.originalUuid == txn.uuid }).map(::receipt))
            }
            p == listOf("listTransactions") -> {
                val q = call.query
                val from = q["from"]?.toLongOrNull()
                val to = q["to"]?.toLongOrNull()
                val found = transactions.filter {
                    (q["is_reconciled"] == null || (it.reconciliation != null) == q["is_reconciled"].toBoolean()) &&
                        (q["is_approved"] == null || it.approved == q["is_approved"].toBoolean()) &&
                        (from == null || it.at >= from) && (to == null || it.at <= to) &&
                        (q["date"].isNullOrEmpty() || date(it.at) == q["date"]) &&
                        (q["customer_reference_number"].isNullOrEmpty() || it.crn == q["customer_reference_number"])
                }.sortedByDescending { it.at }.map(::banner)
                ok(TransactionBannerList.serializer(), TransactionBannerList(found.size, page(found, call)))
            }
            p == listOf("getConfig") || p == listOf("refresh") -> {
                val config = buildJsonObject {
                    put("tid", login.terminal?.terminalId)
                    put("merchant", login.terminal?.merchantId)
                    put("cashier", login.cashier.id)
                    put("currency", "EGP")
                }
                val hash = hex(MessageDigest.getInstance("SHA-256").digest(config.toString().toByteArray()))
                val answer = buildJsonObject {
                    put("hash", hash)
                    put("changed", hash != call.query["hash"])
                    if (hash != call.query["hash"]) put("config", config)
                }
                encrypted(JsonObject.serializer(), answer)
            }
            p == listOf("confirmation") -> {
                val confirmation = read(call, Confirmation.serializer())
                find(confirmation.transaction_uuid).confirmed = confirmation.received && confirmation.decrypted && confirmation.parsed
                confirmations += confirmation
                200 to ""
            }
            p.size == 2 && p[0] == "sessions" -> {
                val owner = sessions.values.firstOrNull { it.sessionUuid == p[1] } ?: throw Failure(404, "no session ${p[1]}")
                val status = if (owner === login) "active" else "other"
                ok(SessionResponse.serializer(), SessionResponse(Session(p[1], status, owner.terminal?.terminalId, null),
                    transactions.filter { it.sessionUuid == p[1] }.map(::receipt)))
            }
            p == listOf("pendingTransactions", "total") -> {
                val open = openTransactions(login)
                ok(PendingTransactionTotal.serializer(), PendingTransactionTotal(open.size, signedTotal(open).toString()))
            }
            p.size == 2 && p[0] == "transactionLookup" ->
                ok(TransactionLookupResponse.serializer(), TransactionLookupResponse(transactions.firstOrNull { it.rrn == p[1] }?.uuid))
            else -> throw Failure(404, "no such path")
        }
    }

    private fun find(uuid: String) = transactions.firstOrNull { it.uuid == uuid } ?: throw Failure(404, "no transaction $uuid")

    /** Takes the card data (icc) apart: the EMV tags of the payment, as TLV in hex. */
    private fun pay(uuid: String, icc: EncryptedData, refundUuid: String?, sessionId: String?, crn: String?, login: Login): Txn {
        if (transactions.any { it.uuid == uuid }) throw Failure(409, "transaction $uuid exists")
        val tid = login.terminal?.terminalId ?: throw Failure(409, "no terminal connected")
        val tags = tlv(PayloadCipher.decrypt(icc, payloadKey))
        val amount = tags["9F02"]?.toLongOrNull() ?: throw Failure(422, "no amount (9F02)")
        val currency = tags["5F2A"]?.trimStart('0') ?: "818"
        val refundOf = refundUuid?.let(::find)
        val approved: Boolean
        if (refundOf != null) {
            approved = amount > 0 && !refundOf.reversed && amount <= refundOf.amount - refundOf.refunded
            if (approved) refundOf.refunded += amount
        } else {
            approved = amount > 0
        }
        val txn = Txn(uuid, if (refundOf != null) TransactionType.REFUND else TransactionType.PURCHASE, amount, currency,
            approved, rrn(), crn, sessionId ?: login.sessionUuid, tid, refundOf?.uuid,
            System.currentTimeMillis())
        transactions += txn
        return txn
    }

    private fun openTransactions(login: Login) =
        transactions.filter { it.reconciliation == null && it.approved && it.tid == login.terminal?.terminalId }

    private fun reconcile(uuid: String, login: Login): Reconciliation {
        reconciliations.firstOrNull { it.reconciliation.uuid == uuid }?.let { return it.reconciliation }
        val open = openTransactions(login)
        val now = System.currentTimeMillis()
        val reconciliation = Reconciliation(uuid, login.terminal?.terminalId ?: throw Failure(409, "no terminal connected"),
            stamp(now), open.size, signedTotal(open).toString(),
            open.groupBy { scheme(it) }.map { (name, txns) -> Reconciliation.Scheme(name, txns.size, signedTotal(txns).toString()) },
            open.map { it.uuid })
        open.forEach { it.reconciliation = uuid }
        reconciliations += Batch(reconciliation, now)
        return reconciliation
    }

    /** Purchases count in, refunds and reversed purchases out. */
    private fun signedTotal(txns: List<Txn>) = txns.sumOf {
        when {
            it.type == TransactionType.PURCHASE && !it.reversed -> it.amount
            it.type == TransactionType.REFUND && !it.reversed -> -it.amount
            else -> 0L
        }
    }

    private fun <T> page(items: List<T>, call: Call): List<T> {
        val page = call.query["page"]?.toIntOrNull() ?: 1
        val limit = call.query["limit"]?.toIntOrNull() ?: 25
        if (page < 1 || limit < 1) throw Failure(422, "page and limit start at 1")
        return items.drop((page - 1) * limit).take(limit)
    }

    private fun banner(t: Txn) = TransactionBanner(t.uuid, scheme(t), pan(t), t.amount.toString(), t.currency, t.type, t.approved,
        t.reversed, t.reconciliation != null, date(t.at), time(t.at), t.crn)

    private fun receipt(t: Txn): TransactionReceipt {
        val terminal = terminals.first { it.terminalId == t.tid }
        fun text(s: String) = LocalizationField(s, s)
        fun label(name: String, value: String) = LabelField(text(name), value)
        return TransactionReceipt(
            t.rrn, Merchant(terminal.merchantId.orEmpty(), text("Shop ${terminal.merchantId}")), date(t.at), time(t.at), "Sponsor Bank",
            t.tid, t.rrn.takeLast(6), "1.0.0", t.rrn, NameField(text(scheme(t)), scheme(t)), NameField(text(t.type.name), t.type), pan(t),
            "12/29", label("Amount", t.amount.toString()), label("Other", "0"), text(t.currency),
            text(if (t.approved) "APPROVED" else "DECLINED"), t.approved, t.refunded > 0, t.reversed,
            if (t.approved) label("Approval code", t.rrn.take(6)) else null, text("No CVM"), date(t.at), time(t.at),
            text("Keep this receipt"), text(""), text("Thank you"), text("Save your receipt"), "contactless", if (t.approved) "00" else "05",
            "A0000000031010", "0000000000", "E800", "3F0000", "80", "1122334455667788", "3", null, pan(t).takeLast(4),
            stamp(t.at), stamp(t.at), "weldaria://receipt/${t.uuid}", t.uuid, t.crn
        )
    }

    private fun scheme(t: Txn) = if (t.uuid.hashCode() % 2 == 0) "VISA" else "MASTERCARD"
    private fun pan(t: Txn) = "**** **** **** ${(1000 + Math.floorMod(t.uuid.hashCode(), 9000))}"
    private fun rrn() = (1..12).map { random.nextInt(10) }.joinToString("")
    private fun hex(size: Int) = hex(ByteArray(size).also(random::nextBytes))
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
    private fun date(at: Long) = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date(at))
    private fun time(at: Long) = SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(Date(at))
    private fun stamp(at: Long) = "${date(at)}T${time(at)}"

    /** BER-TLV in hex, one constructed level (FF8261 holds the payment's tags): tag to value digits. */
    private fun tlv(hexText: String): Map<String, String> {
        val bytes = hexText.chunked(2).map { it.toInt(16) }
        val tags = mutableMapOf<String, String>()
        fun walk(from: Int, until: Int) {
            var i = from
            while (i < until) {
                val start = i
                if (bytes[i] and 0x1f == 0x1f) { i++; while (bytes[i] and 0x80 != 0) i++ }
                i++
                val tag = hexText.substring(start * 2, i * 2).uppercase()
                var length = bytes[i++]
                if (length and 0x80 != 0) {
                    val n = length and 0x7f
                    length = (0 until n).fold(0) { acc, k -> (acc shl 8) or bytes[i + k] }
                    i += n
                }
                if (bytes[start] and 0x20 != 0) walk(i, i + length) else tags[tag] = hexText.substring(i * 2, (i + length) * 2)
                i += length
            }
        }
        walk(0, bytes.size)
        return tags
    }

    companion object {
        /** Serves on the port of the base-URL setting until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = Regex(":(\\d+)").find(ApiSettings.baseUrl.removePrefix("http://"))?.groupValues?.get(1)?.toInt() ?: 8089
            val server = WebServerStandIn(port = port)
            println("web server stand-in on ${server.baseUrl}")
        }
    }
}
