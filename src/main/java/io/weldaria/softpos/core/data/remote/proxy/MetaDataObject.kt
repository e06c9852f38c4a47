/*
 * Holds device metadata (platform, device id, user, OS version) as a serializable record and
 * converts it to and from JSON through one shared lenient Json instance. valueOf and toJsonString
 * catch any failure, log it at debug level through Timber and return null. toString builds its
 * text from five labels that decodeLabel produces at call time from a shared char array, a fixed
 * seed and a per-label key, using routines reached through callProtected.
 */
package io.weldaria.softpos.core.data.remote.proxy

import java.lang.reflect.Method
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import protection._fw_tcpip_revData
import protection.genXor
import timber.log.Timber

/**
 * Only os_version has no default, so JSON that lacks it fails to decode and valueOf returns null.
 */
@Serializable
data class MetaDataObject(
    val platform: String? = null,
    val device_id: String? = null,
    val device_user: String? = null,
    val os_version: String
) {

    override fun toString(): String {
        // The labels read consecutive slices of encodedLabels: offsets 0, 24, 36, 50 and 63 with
        // lengths 24, 12, 14, 13 and 1, covering characters 0 to 63 with no gaps.
        return "${decodeLabel(12118.toChar(), 0, 24).intern()}$platform" +
                "${decodeLabel('\u0000', 24, 12).intern()}$device_id" +
                "${decodeLabel(9965.toChar(), 36, 14).intern()}$device_user" +
                "${decodeLabel('\u0000', 50, 13).intern()}$os_version" +
                "${decodeLabel('\u0000', 63, 1).intern()}"
    }

    companion object {
        // Encoded text of the toString() labels and the seed used to decode it.
        private val encodedLabels = charArrayOf()
        private const val LABEL_SEED = -8889549004298351336L

        // Looks up a decoding routine by id and invokes it, rethrowing the underlying cause.
        private fun callProtected(
            id: Int,
            key: Char,
            offset: Int,
            length: Int,
            token: Int,
            parameterTypes: Array<Class<*>>,
            vararg args: Any?
        ): Any? {
            try {
                // The first lookup's result is used when it is non-null; otherwise the second call
                // builds the routine from key, offset, length and token. A result that is not a
                // Method raises ClassCastException.
                val method = (genXor.hashCode(id)
                    ?: genXor.copy(key, offset, length, token, false, "", parameterTypes)) as Method
                // The receiver is null, so the routine must be static.
                return method.invoke(null, *args)
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps InvocationTargetException, so callers see the
                // routine's own exception.
                throw e.cause ?: e
            }
        }

        /**
         * Works in two passes. The first turns each char code into a Long and combines it with its
         * position, LABEL_SEED and key. The second narrows each Long to a Char.
         */
        private fun decodeLabel(key: Char, offset: Int, length: Int): String {
            val state = _fw_tcpip_revData()
            val decoded = LongArray(length)
            // Nothing in either loop body changes state.index except the third call, which
            // receives state twice, so the loops end only if that call advances it.
            state.index = 0
            while (state.index < length) {
                val position = state.index
                val encoded = callProtected(
                    -1847127424, '\u0000', 24, 2822, -1705485648,
                    arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
                    encodedLabels[offset + position].code
                ) as Long
                decoded[position] = callProtected(
                    1054945612, '\u0000', 19, 5743, 895383932,
                    arrayOf<Class<*>>(
                        Long::class.javaPrimitiveType!!,
                        Long::class.javaPrimitiveType!!,
                        Long::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!
                    ),
                    encoded, position.toLong(), LABEL_SEED, key.code
                ) as Long
                callProtected(
                    1950405153, 45591.toChar(), 64, 13817, 2147457553,
                    arrayOf<Class<*>>(Any::class.java, Any::class.java),
                    state, state
                )
            }
            val chars = CharArray(length)
            // Resets the counter so the second pass starts again at index 0.
            state.index = 0
            while (state.index < length) {
                // Each decoded Long keeps only its low 16 bits as a Char.
                chars[state.index] = decoded[state.index].toInt().toChar()
                callProtected(
                    1950405153, 45591.toChar(), 64, 13817, 2147457553,
                    arrayOf<Class<*>>(Any::class.java, Any::class.java),
                    state, state
                )
            }
            return String(chars)
        }

        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

        fun valueOf(text: String): MetaDataObject? {
            var metaData: MetaDataObject? = null
            try {
                metaData = json.decodeFromString<MetaDataObject>(text)
            } catch (e: Throwable) {
                Timber.d(e)
            }

            return metaData
        }

        fun toJsonString(metaData: MetaDataObject?): String? {

            var text: String? = null
            try {
                // A null argument is encoded as the JSON literal null rather than returning null.
                text = json.encodeToString(metaData)
            } catch (e: Throwable) {
                Timber.d(e)
            }

            return text
        }

    }

}
