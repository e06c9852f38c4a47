package o

import app.CvmMethod
import app.MessageOutcome
import core.Hex
import internal.PayMode
import internal.TransactionData
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.SecureRandom

/**
 * The reader's contactless kernel: it talks to the card through [transceive] (the NFC reader's
 * IsoDep), selects the payment application from the PPSE, runs GET PROCESSING OPTIONS with the
 * terminal's transaction data, reads the records the card names, and gives the outcome, the
 * cardholder verification the card asks for and the card data that goes online.
 */
class ContactlessKernel(private val transceive: (ByteArray) -> ByteArray) {

    class CardException(message: String) : IOException(message)

    class Result(
        val outcome: MessageOutcome,
        val cvm: CvmMethod,
        val tags: Map<String, ByteArray>,
        /** The terminal's transaction data (template FF8261) followed by the card's tags, as TLV. */
        val iccData: ByteArray,
    ) {
        val pan: String get() = hex(tags["5A"] ?: Hex.toBytes(track2().substringBefore('D'))).trimEnd('F')
        val aid: String get() = hex(tags["4F"] ?: ByteArray(0))
        val cvr: String get() = hex(tags["9F10"]?.takeLast(4)?.toByteArray() ?: ByteArray(0))
        private fun track2() = hex(tags["57"] ?: ByteArray(0))
    }

    /**
     * Runs one transaction of [amount] minor units; [refund] marks a refund (transaction type 20).
     * A card that answers wrongly, or is taken away, ends it with an exception.
     */
    fun run(amount: Long, refund: Boolean, currencyCode: Int = CURRENCY, cvmLimit: Long = CVM_LIMIT): Result {
        val un = ByteArray(4).also { random.nextBytes(it) }
        val terminal = TransactionData(amount, 0, currencyCode, 2, if (refund) PayMode.REFUND else PayMode.GOODS, 0, 0,
            UnpredictableNumber(un))
        val terminalTags = parse(terminal.encoded)
        val ppse = command("00A40400", "2PAY.SYS.DDF01".toByteArray())
        val aid = parse(ppse)["4F"] ?: throw CardException("no payment application")
        val fci = parse(command("00A40400", aid))
        val pdol = fci["9F38"] ?: throw CardException("no PDOL")
        val ttq = byteArrayOf(0x26, if (amount > cvmLimit) 0xC0.toByte() else 0x80.toByte(), 0x40, 0x00)
        val known = terminalTags + mapOf(
            "9F66" to ttq,
            "9F1A" to Hex.toBytes("%04d".format(COUNTRY)),
            "95" to ByteArray(5),
        )
        val pdolData = dol(pdol, known)
        val gpo = parse(command("80A80000", byteArrayOf(0x83.toByte(), pdolData.size.toByte()) + pdolData))
        val tags = LinkedHashMap<String, ByteArray>()
        tags["4F"] = aid
        tags["9F66"] = ttq
        tags["95"] = ByteArray(5)
        tags.putAll(gpo)
        val afl = gpo["94"] ?: throw CardException("no AFL")
        for (entry in 0 until afl.size / 4) {
            val sfi = (afl[entry * 4].toInt() and 0xff) shr 3
            for (record in afl[entry * 4 + 1]..afl[entry * 4 + 2]) {
                tags.putAll(parse(command("00B2%02X%02X".format(record, (sfi shl 3) or 4), null)))
            }
        }
        for (tag in listOf("9F26", "9F27", "9F36", "82")) {
            if (tags[tag] == null) throw CardException("the card gave no $tag")
        }
        val outcome = when ((tags["9F27"]!![0].toInt() and 0xC0)) {
            0x80 -> MessageOutcome.SP_MSG_OUTCOME_ONLINE_REQUEST
            0x40 -> MessageOutcome.SP_MSG_OUTCOME_APPROVED
            else -> MessageOutcome.SP_MSG_OUTCOME_DECLINED
        }
        val ctq = tags["9F6C"]?.get(0)?.toInt() ?: 0
        val cvm = when {
            ctq and 0x80 != 0 -> CvmMethod.SP_MSG_CVM_OBTAIN_ONLINE
            ctq and 0x40 != 0 -> CvmMethod.SP_MSG_CVM_OBTAIN_SIGNATURE
            amount > cvmLimit -> CvmMethod.SP_MSG_CVM_CONFIRMATION_CODE
            else -> CvmMethod.SP_MSG_CVM_NO_CVM
        }
        val out = ByteArrayOutputStream()
        out.write(terminal.encoded)
        for ((tag, value) in tags) out.write(tlv(tag, value))
        return Result(outcome, cvm, tags, out.toByteArray())
    }

    private fun command(header: String, data: ByteArray?): ByteArray {
        val apdu = Hex.toBytes(header) + (if (data == null) byteArrayOf(0) else byteArrayOf(data.size.toByte()) + data + 0)
        val answer = transceive(apdu)
        if (answer.size < 2) throw CardException("no answer from the card")
        val sw = ((answer[answer.size - 2].toInt() and 0xff) shl 8) or (answer[answer.size - 1].toInt() and 0xff)
        if (sw != 0x9000) throw CardException("the card answered %04X to %s".format(sw, header))
        return answer.copyOf(answer.size - 2)
    }

    companion object {
        const val CURRENCY = 818
        const val COUNTRY = 818
        /** Above this amount (minor units) the cardholder is verified. */
        const val CVM_LIMIT = 5000L
        /** The kernel's id as the server knows it (C-3, the Visa kernel). */
        const val KERNEL_ID = "3"
        private val random = SecureRandom()

        /** Hex digits of the bytes. */
        @JvmStatic
        fun hex(bytes: ByteArray): String = HexUtils.toHexString(bytes)

        /** BER-TLV: each primitive tag with its value; constructed tags are opened. */
        @JvmStatic
        fun parse(data: ByteArray): Map<String, ByteArray> {
            val tags = LinkedHashMap<String, ByteArray>()
            var i = 0
            while (i < data.size) {
                val start = i
                if (data[i].toInt() and 0x1f == 0x1f) {
                    i++
                    while (data[i].toInt() and 0x80 != 0) i++
                }
                i++
                val tag = hex(data.copyOfRange(start, i))
                var length = data[i++].toInt() and 0xff
                if (length and 0x80 != 0) {
                    val count = length and 0x7f
                    length = 0
                    repeat(count) { length = (length shl 8) or (data[i++].toInt() and 0xff) }
                }
                val value = data.copyOfRange(i, i + length)
                if (data[start].toInt() and 0x20 != 0) tags.putAll(parse(value)) else tags[tag] = value
                i += length
            }
            return tags
        }

        /** The values a data object list asks for, each cut or zero-padded to the length it names. */
        @JvmStatic
        fun dol(list: ByteArray, known: Map<String, ByteArray>): ByteArray {
            val out = ByteArrayOutputStream()
            var i = 0
            while (i < list.size) {
                val start = i
                if (list[i].toInt() and 0x1f == 0x1f) {
                    i++
                    while (list[i].toInt() and 0x80 != 0) i++
                }
                i++
                val tag = hex(list.copyOfRange(start, i))
                val length = list[i++].toInt() and 0xff
                val value = known[tag] ?: ByteArray(length)
                out.write(if (value.size >= length) value.copyOfRange(value.size - length, value.size) else ByteArray(length - value.size) + value)
            }
            return out.toByteArray()
        }

        private fun tlv(tag: String, value: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            out.write(Hex.toBytes(tag))
            if (value.size > 127) out.write(0x81)
            out.write(value.size)
            out.write(value)
            return out.toByteArray()
        }
    }
}
