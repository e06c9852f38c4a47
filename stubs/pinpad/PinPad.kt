/*
 * Stand-in for the terminal's PIN pad: a secure device where the cardholder types the PIN and that
 * hands out only the PIN block (ISO 9564 format 0) encrypted under a DUKPT key (ANSI X9.24-1, TDES)
 * with its key serial number. The keys it holds are derived for real from the base derivation key it
 * was loaded with; its keypad is the cardholder's PIN given here ([cardholderPin]; null: cancelled).
 */
package pinpad

import simpos.Crypto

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
        Crypto.ksnNext(ksn).copyInto(ksn)
        val key = Crypto.dukptKey(Crypto.dukptIpek(baseDerivationKey, ksn), ksn)
        return PinBlock(Crypto.cipher(Crypto.TDES, true, Crypto.dukptPinKey(key), null, Crypto.pinBlock0(pin, pan)), ksn.copyOf())
    }

    companion object {
        /** The PIN pad every payment screen uses. */
        @JvmStatic
        val device = PinPad()

        @JvmStatic
        fun hex(text: String): ByteArray = Crypto.hex(text)

        @JvmStatic
        fun hex(bytes: ByteArray): String = Crypto.hex(bytes)
    }
}
