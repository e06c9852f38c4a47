/*
 * Stand-in for a contactless EMV payment card (a Visa-style qVSDC card) lying on the phone's NFC
 * reader. It answers the terminal's APDUs as such a card does: SELECT of the PPSE and of its
 * application, GET PROCESSING OPTIONS (it checks the PDOL data, counts the transaction, asks for
 * online PIN when the terminal says a CVM is required and supports online PIN, and returns an
 * ARQC computed with its own key) and READ RECORD. The Robolectric NFC shadows of the tests hand
 * it to the app's reader as an IsoDep tag.
 */
package card

import java.io.ByteArrayOutputStream
import simpos.Crypto

class StandInCard(
    val pan: String = "4761739001010010",
    val expiry: String = "291231",
    val cardholder: String = "STAND IN/CARD",
    /** The card's application key (double-length TDES), from which each transaction's session key comes. */
    private val masterKey: ByteArray = hex("0123456789ABCDEFFEDCBA9876543210"),
    val aid: String = "A0000000031010",
    val label: String = "VISA CREDIT",
) {
    /** Application transaction counter, raised by each GET PROCESSING OPTIONS. */
    var atc = 0
        private set
    /** The last cryptogram and the data it covers, for the issuer's check. */
    var lastCryptogram: ByteArray? = null
        private set
    var lastCryptogramData: ByteArray? = null
        private set
    private var selected: String? = null

    fun transceive(apdu: ByteArray): ByteArray {
        if (apdu.size < 4) return sw(0x6700)
        val cla = apdu[0].toInt() and 0xff
        val ins = apdu[1].toInt() and 0xff
        val p1 = apdu[2].toInt() and 0xff
        val p2 = apdu[3].toInt() and 0xff
        val data = if (apdu.size > 5) apdu.copyOfRange(5, 5 + (apdu[4].toInt() and 0xff)) else ByteArray(0)
        return when {
            cla == 0x00 && ins == 0xA4 && p1 == 0x04 -> select(data)
            cla == 0x80 && ins == 0xA8 -> gpo(data)
            cla == 0x00 && ins == 0xB2 -> readRecord(p1, p2 shr 3)
            else -> sw(0x6D00)
        }
    }

    private fun select(name: ByteArray): ByteArray = when (hex(name)) {
        hex(PPSE.toByteArray()) -> {
            selected = PPSE
            val entry = tlv("61", tlv("4F", hex(aid)) + tlv("50", label.toByteArray()) + tlv("87", byteArrayOf(1)))
            tlv("6F", tlv("84", name) + tlv("A5", tlv("BF0C", entry))) + sw(0x9000)
        }
        aid -> {
            selected = aid
            tlv("6F", tlv("84", name) + tlv("A5", tlv("50", label.toByteArray()) + tlv("9F38", PDOL))) + sw(0x9000)
        }
        else -> sw(0x6A82)
    }

    /** PDOL data in the order of [PDOL]: TTQ, amount, other amount, country, TVR, currency, date, type, UN. */
    private fun gpo(command: ByteArray): ByteArray {
        if (selected != aid) return sw(0x6985)
        if (command.isEmpty() || command[0] != 0x83.toByte()) return sw(0x6A80)
        val pdol = command.copyOfRange(2, command.size)
        if (pdol.size != PDOL_LENGTH) return sw(0x6700)
        val ttq = pdol.copyOfRange(0, 4)
        atc++
        val atcBytes = byteArrayOf((atc shr 8).toByte(), atc.toByte())
        val onlinePin = ttq[1].toInt() and 0x40 != 0 && ttq[0].toInt() and 0x04 != 0
        val ctq = byteArrayOf(if (onlinePin) 0x80.toByte() else 0x00, 0x00)
        val cvr = byteArrayOf(0x03, 0xA0.toByte(), if (onlinePin) 0x08 else 0x00, 0x00)
        // Amount, other amount, country, TVR, currency, date, type, UN (all of the PDOL but the TTQ),
        // then the AIP, the ATC and the card verification results.
        val covered = pdol.copyOfRange(4, pdol.size) + AIP + atcBytes + cvr
        val cryptogram = mac(sessionKey(atcBytes), covered)
        lastCryptogram = cryptogram
        lastCryptogramData = covered
        val track2 = hex((pan + "D" + expiry.take(4) + "201" + "0000000000").let { if (it.length % 2 == 0) it else it + "F" })
        val body = tlv("82", AIP) + tlv("94", AFL) + tlv("9F36", atcBytes) + tlv("9F26", cryptogram) +
            tlv("9F27", byteArrayOf(0x80.toByte())) + tlv("9F10", byteArrayOf(0x06, 0x01, 0x11) + cvr) +
            tlv("57", track2) + tlv("5F34", byteArrayOf(1)) + tlv("9F6C", ctq)
        return tlv("77", body) + sw(0x9000)
    }

    private fun readRecord(record: Int, sfi: Int): ByteArray {
        if (selected != aid) return sw(0x6985)
        if (sfi != 1 || record != 1) return sw(0x6A83)
        val body = tlv("5A", hex(pan)) + tlv("5F24", hex(expiry)) + tlv("5F20", cardholder.toByteArray()) +
            tlv("5F28", hex("0818")) + tlv("9F07", hex("FF00"))
        return tlv("70", body) + sw(0x9000)
    }

    /** The session key of one transaction: the master key's two halves each encrypt the ATC padded. */
    private fun sessionKey(atc: ByteArray): ByteArray {
        val left = atc + byteArrayOf(0xF0.toByte(), 0, 0, 0, 0, 0)
        val right = atc + byteArrayOf(0x0F, 0, 0, 0, 0, 0)
        return Crypto.cipher(Crypto.TDES, true, masterKey, null, left + right)
    }

    companion object {
        const val PPSE = "2PAY.SYS.DDF01"
        /** TTQ 4, amount 6, other amount 6, country 2, TVR 5, currency 2, date 3, type 1, UN 4. */
        val PDOL = hex("9F66049F02069F03069F1A0295055F2A029A039C019F3704")
        const val PDOL_LENGTH = 33
        private val AIP = hex("2000")
        private val AFL = hex("08010100")

        /** The card on the reader: the tests' NFC shadow hands this one to the app when it reads. */
        @JvmStatic
        var onReader: StandInCard? = StandInCard()

        /** ISO 9797-1 MAC algorithm 3 (DES, padding method 2) under a double-length key. */
        @JvmStatic
        fun mac(key: ByteArray, data: ByteArray): ByteArray = Crypto.retailMac(key, data + byteArrayOf(0x80.toByte()))

        @JvmStatic
        fun hex(text: String): ByteArray = Crypto.hex(text)

        @JvmStatic
        fun hex(bytes: ByteArray): String = Crypto.hex(bytes)

        private fun sw(word: Int) = byteArrayOf((word shr 8).toByte(), word.toByte())

        private fun tlv(tag: String, value: ByteArray): ByteArray {
            val out = ByteArrayOutputStream()
            out.write(hex(tag))
            if (value.size > 127) out.write(0x81)
            out.write(value.size)
            out.write(value)
            return out.toByteArray()
        }
    }
}
