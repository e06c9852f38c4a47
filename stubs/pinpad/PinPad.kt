/*
 * Stand-in for the terminal's PIN pad: a secure device where the cardholder types the PIN and that
 * hands out only the PIN block (ISO 9564 format 0) encrypted under a DUKPT key (ANSI X9.24-1, TDES)
 * with its key serial number. The keys it holds are derived for real from the base derivation key it
 * was loaded with; its keypad is the cardholder's PIN given here ([cardholderPin]; null: cancelled).
 */
package pinpad

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class PinPad(
    private val baseDerivationKey: ByteArray = hex("0123456789ABCDEFFEDCBA9876543210"),
    initialKsn: ByteArray = hex("FFFF9876543210E00000"),
) {
    /** The PIN the cardholder types on the next request, or null when the cardholder presses cancel. */
    var cardholderPin: String? = "1234"

    private val ksn = initialKsn.copyOf()

    /** The encrypted PIN block and the key serial number it was encrypted under. */
    class PinBlock(val block: ByteArray, val ksn: ByteArray)

    /** Asks the cardholder for the PIN of the card with this PAN; null when the entry is cancelled. */
    @Synchronized
    fun readPin(pan: String): PinBlock? {
        val pin = cardholderPin ?: return null
        require(pin.length in 4..12 && pin.all { it.isDigit() }) { "a PIN has 4 to 12 digits" }
        nextCounter()
        val clear = xor(hex(("0" + pin.length.toString(16) + pin).padEnd(16, 'F')),
            hex("0000" + pan.dropLast(1).takeLast(12).padStart(12, '0')))
        return PinBlock(tdes(xor(transactionKey(ksn), PIN_VARIANT), clear, true), ksn.copyOf())
    }

    private fun nextCounter() {
        var counter = counter(ksn) + 1
        ksn[7] = ((ksn[7].toInt() and 0xE0) or ((counter shr 16) and 0x1F)).toByte()
        ksn[8] = (counter shr 8).toByte()
        ksn[9] = counter.toByte()
    }

    private fun transactionKey(ksn: ByteArray): ByteArray = Companion.transactionKey(baseDerivationKey, ksn)

    companion object {
        private val KEY_MASK = hex("C0C0C0C000000000C0C0C0C000000000")
        private val PIN_VARIANT = hex("00000000000000FF00000000000000FF")

        /** The PIN pad every payment screen uses. */
        @JvmStatic
        val device = PinPad()

        private fun counter(ksn: ByteArray) =
            ((ksn[7].toInt() and 0x1F) shl 16) or ((ksn[8].toInt() and 0xFF) shl 8) or (ksn[9].toInt() and 0xFF)

        /** The DUKPT key of the transaction counted in this KSN, derived from the base derivation key. */
        @JvmStatic
        fun transactionKey(bdk: ByteArray, ksn: ByteArray): ByteArray {
            val base = ksn.copyOf(8)
            base[7] = (base[7].toInt() and 0xE0).toByte()
            val ipek = tdes(bdk, base, true) + tdes(xor(bdk, KEY_MASK), base, true)
            var key = ipek
            val register = ksn.copyOfRange(2, 10)
            register[5] = (register[5].toInt() and 0xE0).toByte()
            register[6] = 0
            register[7] = 0
            val counter = counter(ksn)
            var bit = 0x100000
            while (bit > 0) {
                if (counter and bit != 0) {
                    register[5] = (register[5].toInt() or (bit shr 16)).toByte()
                    register[6] = (register[6].toInt() or (bit shr 8)).toByte()
                    register[7] = (register[7].toInt() or bit).toByte()
                    key = nonReversible(xor(key, KEY_MASK), register) + nonReversible(key, register)
                }
                bit = bit shr 1
            }
            return key
        }

        /** The PIN of a format-0 block encrypted under [transactionKey] of this KSN (the issuer's side). */
        @JvmStatic
        fun decryptPin(bdk: ByteArray, pinBlock: PinBlock, pan: String): String {
            val clear = xor(tdes(xor(transactionKey(bdk, pinBlock.ksn), PIN_VARIANT), pinBlock.block, false),
                hex("0000" + pan.dropLast(1).takeLast(12).padStart(12, '0')))
            val text = hex(clear)
            return text.substring(2, 2 + text[1].digitToInt(16))
        }

        private fun nonReversible(key: ByteArray, data: ByteArray): ByteArray {
            val right = key.copyOfRange(8, 16)
            val des = Cipher.getInstance("DES/ECB/NoPadding")
            des.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.copyOf(8), "DES"))
            return xor(des.doFinal(xor(right, data)), right)
        }

        private fun tdes(key: ByteArray, data: ByteArray, encrypt: Boolean): ByteArray {
            val cipher = Cipher.getInstance("DESede/ECB/NoPadding")
            cipher.init(if (encrypt) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE, SecretKeySpec(key + key.copyOf(8), "DESede"))
            return cipher.doFinal(data)
        }

        private fun xor(a: ByteArray, b: ByteArray) = ByteArray(a.size) { (a[it].toInt() xor b[it].toInt()).toByte() }

        @JvmStatic
        fun hex(text: String): ByteArray = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

        @JvmStatic
        fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }
    }
}
