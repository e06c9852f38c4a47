package io.weldaria.softpos.core.data.dto

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import decoding.ByteCipherState
import decoding.CharCipherState
import decoding.MethodCache
import kotlinx.serialization.Serializable
import java.lang.reflect.Method

@Serializable
data class BaselineData(
    val device_id: String,
    val sdk: String,
    val base: String,
    val host: String,
    val type: String,
    val user: String,
    val board: String,
    val model: String,
    val hardware: String,
    val fingerprint: String,
    val incremental: String,
    val versioncode: String,
    val brand: String
) {

    @Suppress("DEPRECATION")
    override fun toString(): String {
        var decoded = arrayOfNulls<Any>(1)
        decodeByteKeyedString(null, byteArrayOf(), 127 - (ViewConfiguration.getTouchSlop() shr 8), null, decoded)
        val s = StringBuilder((decoded[0] as String).intern()).append(device_id)

        decoded = arrayOfNulls(1)
        decodeCharKeyedString(
            charArrayOf(), charArrayOf(), (View.MeasureSpec.getSize(0) + 34541).toChar(),
            android.os.Process.myTid() shr 22, charArrayOf(), decoded
        )
        s.append((decoded[0] as String).intern()).append(sdk)

        decoded = arrayOfNulls(1)
        decodeCharKeyedString(
            charArrayOf(), charArrayOf(), View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
            1198657183 - (ViewConfiguration.getScrollDefaultDelay() shr 16), charArrayOf(), decoded
        )
        s.append((decoded[0] as String).intern()).append(base)

        decoded = arrayOfNulls(1)
        val windowTouchSlopChar = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        decodeCharKeyedString(
            charArrayOf(), charArrayOf(), windowTouchSlopChar,
            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 2103052567,
            charArrayOf(), decoded
        )
        s.append((decoded[0] as String).intern()).append(host)

        decoded = arrayOfNulls(1)
        decodeCharKeyedString(
            charArrayOf(), charArrayOf(), TextUtils.indexOf("", "", 0).toChar(),
            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 740400166, charArrayOf(), decoded
        )
        s.append((decoded[0] as String).intern()).append(type)

        decoded = arrayOfNulls(1)
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        decodeByteKeyedString(
            null, byteArrayOf(),
            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 126,
            null, decoded
        )
        s.append((decoded[0] as String).intern()).append(user)

        decoded = arrayOfNulls(1)
        decodeCharKeyedString(
            charArrayOf(), charArrayOf(), (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
            Color.blue(0), charArrayOf(), decoded
        )
        s.append((decoded[0] as String).intern()).append(board)

        decoded = arrayOfNulls(1)
        val sizeChar = View.MeasureSpec.getSize(0).toChar()
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        decodeCharKeyedString(
            charArrayOf(), charArrayOf(), sizeChar,
            (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1,
            charArrayOf(), decoded
        )
        s.append((decoded[0] as String).intern()).append(model)

        decoded = arrayOfNulls(1)
        decodeCharKeyedString(
            charArrayOf(), charArrayOf(), KeyEvent.getDeadChar(0, 0).toChar(),
            187228744 - (ViewConfiguration.getTouchSlop() shr 8), charArrayOf(), decoded
        )
        s.append((decoded[0] as String).intern()).append(hardware)

        decoded = arrayOfNulls(1)
        decodeByteKeyedString(null, byteArrayOf(), View.combineMeasuredStates(0, 0) + 127, null, decoded)
        s.append((decoded[0] as String).intern()).append(fingerprint)

        decoded = arrayOfNulls(1)
        decodeByteKeyedString(null, byteArrayOf(), View.getDefaultSize(0, 0) + 127, null, decoded)
        s.append((decoded[0] as String).intern()).append(incremental)

        decoded = arrayOfNulls(1)
        decodeByteKeyedString(
            null, byteArrayOf(), (ViewConfiguration.getWindowTouchSlop() shr 8) + 127, null, decoded
        )
        s.append((decoded[0] as String).intern()).append(versioncode)

        decoded = arrayOfNulls(1)
        decodeCharKeyedString(
            charArrayOf(), charArrayOf(), View.combineMeasuredStates(0, 0).toChar(),
            Drawable.resolveOpacity(0, 0), charArrayOf(), decoded
        )
        s.append((decoded[0] as String).intern()).append(brand)

        decoded = arrayOfNulls(1)
        decodeCharKeyedString(
            charArrayOf('\udeae'), charArrayOf(), (View.MeasureSpec.getSize(0) + 49077).toChar(),
            TextUtils.indexOf("", "") + 1310652229, charArrayOf(), decoded
        )
        s.append((decoded[0] as String).intern())
        return s.toString()
    }

    override fun hashCode(): Int {
        var result = device_id.hashCode()
        result = 31 * result + sdk.hashCode()
        result = 31 * result + base.hashCode()
        result = 31 * result + host.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + user.hashCode()
        result = 31 * result + board.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + hardware.hashCode()
        result = 31 * result + fingerprint.hashCode()
        result = 31 * result + incremental.hashCode()
        result = 31 * result + versioncode.hashCode()
        result = 31 * result + brand.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaselineData) return false

        if (device_id != other.device_id) return false
        if (sdk != other.sdk) return false
        if (base != other.base) return false
        if (host != other.host) return false
        if (type != other.type) return false
        if (user != other.user) return false
        if (board != other.board) return false
        if (model != other.model) return false
        if (hardware != other.hardware) return false
        if (fingerprint != other.fingerprint) return false
        if (incremental != other.incremental) return false
        if (versioncode != other.versioncode) return false
        if (brand != other.brand) return false

        return true
    }

    companion object {
        // Lookup table, flags and keys used by the string decoders below.
        private var charTable: CharArray? = charArrayOf()
        private var offsetSeed = 675239573
        private var useCharInput = true
        private var useByteInput = true
        private var xorLongKey = 8701402208983790344L
        private var xorIntKey = 38220552
        private var xorCharKey = '\u6130'

        // Decodes a string from the char table; helper methods are resolved lazily by id.
        @Suppress("SameParameterValue", "DEPRECATION")
        private fun decodeByteKeyedString(
            encInts: IntArray?, encBytes: ByteArray, bkey: Int, encChars: CharArray?, objRef: Array<Any?>
        ) {
            val state = ByteCipherState()
            var table = charTable
            if (table != null) {
                val decodedTable = CharArray(table.size)
                for (i in table.indices) {
                    val c = table[i]
                    decodedTable[i] = try {
                        var method = MethodCache.find(1045424571)
                        if (method == null) {
                            method = MethodCache.create(
                                (63906 - Color.blue(0)).toChar(), 32 - Color.red(0),
                                (KeyEvent.getMaxKeyCode() shr 16) + 11654, 904962443, false, "",
                                arrayOf<Class<*>>(Int::class.java)
                            )
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = decodedTable
            }
            val seed = offsetSeed
            val offset = try {
                val method = MethodCache.find(-543925890)
                ((method ?: MethodCache.create(
                    (-1 - MotionEvent.axisFromString("")).toChar(),
                    TextUtils.indexOf("", '0', 0) + 11,
                    12327 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                    -735375026, false, "", arrayOf<Class<*>>(Int::class.java)
                )) as Method).invoke(null, seed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useByteInput) {
                state.length = encBytes.size
                val out = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    out[state.index] =
                        (table!![encBytes[state.length - 1 - state.index] + bkey].code - offset).toChar()
                    // Advances the decoder state
                    try {
                        var method = MethodCache.find(-1165420338)
                        if (method == null) {
                            method = MethodCache.create(
                                (45017 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                                16 - KeyEvent.keyCodeFromString(""), 12193 - TextUtils.indexOf("", ""),
                                -1321840386, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                objRef[0] = String(out)
                return
            }
            if (useCharInput) {
                state.length = encChars!!.size
                val out = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    out[state.index] =
                        (table!![encChars[state.length - 1 - state.index].code - bkey].code - offset).toChar()
                    try {
                        var method = MethodCache.find(-1165420338)
                        if (method == null) {
                            method = MethodCache.create(
                                (View.resolveSize(0, 0) + 45017).toChar(),
                                15 - android.os.Process.getGidForName(""),
                                12193 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                -1321840386, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                objRef[0] = String(out)
                return
            }
            state.length = encInts!!.size
            val out = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                out[state.index] = (table!![encInts[state.length - 1 - state.index] - bkey].code - offset).toChar()
                state.index++
            }
            objRef[0] = String(out)
        }

        // Decodes encBR with a key derived from account and a table derived from encChar.
        @Suppress("SameParameterValue", "DEPRECATION")
        private fun decodeCharKeyedString(
            encBR: CharArray, encChar: CharArray, charKey: Char, intKey: Int, account: CharArray,
            objRef: Array<Any?>,
        ) {
            val state = CharCipherState()
            val keyLength = account.size
            val key = CharArray(keyLength)
            val tableLength = encChar.size
            val table = CharArray(tableLength)
            System.arraycopy(account, 0, key, 0, keyLength)
            System.arraycopy(encChar, 0, table, 0, tableLength)
            key[0] = (key[0].code xor charKey.code).toChar()
            table[2] = (table[2].code + intKey).toChar()
            val length = encBR.size
            val out = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val first = try {
                    var method = MethodCache.find(196383665)
                    if (method == null) {
                        val mirrorChar = (AndroidCharacter.getMirror('0').code + 58468).toChar()
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = MethodCache.create(
                            mirrorChar, 15 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
                            7625 - View.getDefaultSize(0, 0), 777089, false, "",
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val second = try {
                    var method = MethodCache.find(30757988)
                    if (method == null) {
                        val indexChar = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                        val fadingEdge = (ViewConfiguration.getFadingEdgeLength() shr 16) + 20
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        method = MethodCache.create(
                            indexChar, fadingEdge,
                            (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1) + 7697,
                            174726228, false, "", arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixedKey = key[state.index % 4].code * 32718
                val tableChar = table[first]
                try {
                    var method = MethodCache.find(287133689)
                    if (method == null) {
                        method = MethodCache.create(
                            Color.argb(0, 0, 0, 0).toChar(),
                            11 - (ViewConfiguration.getTapTimeout() shr 16),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 11468, 446826441, false, "",
                            arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, mixedKey, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val secondKey = key[second].code * 32718
                val secondTableChar = table[first]
                val nextChar = try {
                    var method = MethodCache.find(241579312)
                    if (method == null) {
                        val sizeChar = View.resolveSizeAndState(0, 0, 0).toChar()
                        val longPress = (ViewConfiguration.getLongPressTimeout() shr 16) + 22
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        method = MethodCache.create(
                            sizeChar, longPress,
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 24440,
                            98139392, false, "", arrayOf<Class<*>>(Int::class.java, Int::class.java)
                        )
                    }
                    (method as Method).invoke(null, secondKey, secondTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                table[second] = nextChar
                key[second] = state.value
                val index = state.index
                val encoded = encBR[state.index]
                out[index] = ((key[second].code xor encoded.code).toLong()
                        xor (xorLongKey xor 0x78c1973502473308L)
                        xor (xorIntKey.toLong() xor 0x78c1973502473308L).toInt().toLong()
                        xor (xorCharKey.code.toLong() xor 0x78c1973502473308L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index++
            }
            objRef[0] = String(out)
        }
    }
}
