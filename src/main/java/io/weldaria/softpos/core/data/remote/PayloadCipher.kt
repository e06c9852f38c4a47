package io.weldaria.softpos.core.data.remote

import io.weldaria.softpos.core.data.dto.EncryptedData
import io.weldaria.softpos.core.data.dto.EncryptedResponseModel
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.KSerializer

/**
 * The form of [EncryptedResponseModel] and [EncryptedData]: the payload is AES-256-GCM under a
 * fresh data key and the 12-byte iv; key is that data key wrapped (AES key wrap, RFC 3394) under
 * the shared payload key. All three fields are Base64.
 */
object PayloadCipher {
    private val random = SecureRandom()

    fun encrypt(plain: String, payloadKey: ByteArray): EncryptedData {
        val dataKey = ByteArray(32).also(random::nextBytes)
        val iv = ByteArray(12).also(random::nextBytes)
        val gcm = Cipher.getInstance("AES/GCM/NoPadding")
        gcm.init(Cipher.ENCRYPT_MODE, SecretKeySpec(dataKey, "AES"), GCMParameterSpec(128, iv))
        val wrap = Cipher.getInstance("AESWrap")
        wrap.init(Cipher.WRAP_MODE, SecretKeySpec(payloadKey, "AES"))
        val b64 = Base64.getEncoder()
        return EncryptedData(
            b64.encodeToString(gcm.doFinal(plain.toByteArray(Charsets.UTF_8))),
            b64.encodeToString(iv),
            b64.encodeToString(wrap.wrap(SecretKeySpec(dataKey, "AES")))
        )
    }

    fun decrypt(encryptedData: String?, iv: String?, key: String?, payloadKey: ByteArray): String {
        requireNotNull(encryptedData) { "no encryptedData" }
        val b64 = Base64.getDecoder()
        val unwrap = Cipher.getInstance("AESWrap")
        unwrap.init(Cipher.UNWRAP_MODE, SecretKeySpec(payloadKey, "AES"))
        val dataKey = unwrap.unwrap(b64.decode(requireNotNull(key) { "no key" }), "AES", Cipher.SECRET_KEY)
        val gcm = Cipher.getInstance("AES/GCM/NoPadding")
        gcm.init(Cipher.DECRYPT_MODE, dataKey, GCMParameterSpec(128, b64.decode(requireNotNull(iv) { "no iv" })))
        return String(gcm.doFinal(b64.decode(encryptedData)), Charsets.UTF_8)
    }

    fun decrypt(model: EncryptedResponseModel, payloadKey: ByteArray): String =
        decrypt(model.getEncryptedData(), model.getIv(), model.getKey(), payloadKey)

    fun decrypt(data: EncryptedData, payloadKey: ByteArray): String =
        decrypt(data.encryptedData, data.iv, data.key, payloadKey)
}

/** The sealed answer, opened with the payload key and decoded. */
internal fun <T> EncryptedResponseModel.open(serializer: KSerializer<T>): T =
    ApiSettings.json.decodeFromString(serializer, PayloadCipher.decrypt(this, ApiSettings.payloadKey))
