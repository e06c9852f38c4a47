package core

import android.os.Bundle

/**
 * A reply of the payment plugin: its extras, the operation's result, the calling package, two
 * values stored under keys the app hides, and the message's uuid. ResultBundleMapper reads it
 * through dispatch.
 */
class ResultMessage(
    private val extras: Bundle,
    private val result: OperationResult,
    private val clientPackageName: String,
    private val firstKeyedValue: String,
    private val secondKeyedValue: String,
    private val msgUuid: String
) {
    companion object {
        /** Reads the member keyA + keyB of args[0]; the other numbers are noise. */
        @JvmStatic
        fun dispatch(noise0: Int, noise1: Int, noise2: Int, noise3: Int, args: Array<Any?>, keyA: Int, keyB: Int): Any? {
            val message = args[0] as ResultMessage
            return when (keyA + keyB) {
                0 -> message.msgUuid
                1 -> message.extras
                4 -> message.firstKeyedValue
                7 -> message.secondKeyedValue
                8 -> message.clientPackageName
                else -> message.result
            }
        }
    }
}
