package o

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.CvmMethod
import app.MessageOutcome
import dagger.hilt.android.qualifiers.ApplicationContext
import io.weldaria.softpos.core.data.dto.Payment
import io.weldaria.softpos.core.data.dto.Session
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import io.weldaria.softpos.core.data.remote.ApiSettings
import io.weldaria.softpos.core.data.remote.PayloadCipher
import io.weldaria.softpos.core.data.remote.open
import io.weldaria.softpos.core.utils.workers.ReversalWorker
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import pinpad.PinPad
import sdk.ISharedPreferences
import sdk.TransactionApiService
import sdk.TransactionParameters

/**
 * The reader's work, shared by the reader screen and its card and processing panels: it runs the
 * card through the kernel, asks the PIN pad for the PIN when the card wants it, and posts the
 * payment (or refund) to the server.
 */
class TransactionReaderViewModel @Inject internal constructor(
    private val api: TransactionApiService,
    private val preferences: ISharedPreferences,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    enum class State { WAITING, READING, PIN, PROCESSING, APPROVED, DECLINED, FAILED }

    private val _state = MutableStateFlow(State.WAITING)
    val state: StateFlow<State> = _state
    /** Why the payment failed or was declined, for the screen. */
    val message = MutableStateFlow<String?>(null)
    /** The server's receipts of the payment once it is answered. */
    val receipts = MutableStateFlow<List<TransactionReceipt>?>(null)

    var data: RefundPayload.Data? = null
        private set
    var session: Session? = null
        private set
    /** The PIN pad the cardholder types the PIN on. */
    var pinPad: PinPad = PinPad.device

    private var job: Job? = null

    /** Takes the payment this screen is for; a new one starts over from waiting for the card. */
    fun begin(data: RefundPayload.Data, session: Session?) {
        if (this.data == data) return
        job?.cancel()
        this.data = data
        this.session = session
        receipts.value = null
        message.value = null
        _state.value = State.WAITING
    }

    /** A card was tapped: runs the transaction with it, unless one is already under way. */
    fun read(transceive: (ByteArray) -> ByteArray, closeCard: () -> Unit = {}) {
        val data = data ?: return
        if (_state.value != State.WAITING) return
        _state.value = State.READING
        preferences.transactionParameters = TransactionParameters(data.amount.toString(), false, null)
        job = viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                ContactlessKernel(transceive).run(data.amount, data.refundUuid != null)
            } catch (e: IOException) {
                fail(e.message)
                return@launch
            } finally {
                closeCard()
            }
            if (result.outcome == MessageOutcome.SP_MSG_OUTCOME_DECLINED) {
                message.value = "declined by the card"
                _state.value = State.DECLINED
                return@launch
            }
            var pin: String? = null
            if (result.cvm == CvmMethod.SP_MSG_CVM_OBTAIN_ONLINE) {
                _state.value = State.PIN
                val block = pinPad.readPin(result.pan)
                if (block == null) {
                    fail("PIN entry cancelled")
                    return@launch
                }
                pin = PinPad.hex(block.block) + PinPad.hex(block.ksn)
            }
            _state.value = State.PROCESSING
            post(data, result, pin)
        }
    }

    private suspend fun post(data: RefundPayload.Data, result: ContactlessKernel.Result, pin: String?) {
        val uuid = data.requestUuid ?: UUID.randomUUID().toString()
        try {
            val payment = Payment(data.customerReferenceNumber, null,
                PayloadCipher.encrypt(ContactlessKernel.hex(result.iccData), ApiSettings.payloadKey), pin, uuid,
                session?.uuid, data.refundUuid, ContactlessKernel.KERNEL_ID, result.cvr, null, null, null, "IsoDep")
            val answer = api.postTransaction(payment, TIMEOUT, TIMEOUT, TIMEOUT)
            val body = answer.body()
            if (!answer.isSuccessful || body == null) {
                fail(answer.errorBody()?.string().orEmpty().ifEmpty { "HTTP ${answer.code()}" })
                return
            }
            val list = body.open(ListSerializer(TransactionReceipt.serializer()))
            receipts.value = list
            preferences.transactionParameters = null
            _state.value = if (list.firstOrNull()?.is_approved == true) State.APPROVED else State.DECLINED
        } catch (e: IOException) {
            // The server may have taken the payment without the answer reaching us: it is reversed
            // in the background.
            ReversalWorker.enqueue(context, uuid)
            fail(e.message)
        } catch (e: CancellationException) {
            // Given up while posting: the server may still have taken the payment, so it is reversed.
            ReversalWorker.enqueue(context, uuid)
            throw e
        } catch (e: Throwable) {
            // The payment's own classes may fail to load (Payment hides its strings): the payment stops here.
            fail(e.toString())
        }
    }

    private fun fail(reason: String?) {
        message.value = reason
        _state.value = State.FAILED
    }

    /** No card came before the countdown ran out. */
    fun timeOut(reason: String) {
        if (_state.value == State.WAITING) fail(reason)
    }

    /** Gives up the payment in progress. */
    fun cancel() {
        job?.cancel()
        data = null
        _state.value = State.WAITING
    }

    private companion object {
        const val TIMEOUT = "60000"
    }
}
