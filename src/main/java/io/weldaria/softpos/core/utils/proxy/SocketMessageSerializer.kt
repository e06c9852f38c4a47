package io.weldaria.softpos.core.utils.proxy

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import io.weldaria.softpos.core.data.remote.proxy.SocketMessage
import java.lang.reflect.Method
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import o.ULToMultiByte
import decoder.genXor

object SocketMessageSerializer :
    JsonContentPolymorphicSerializer<SocketMessage>(SocketMessage::class) {

    private var sequenceOut: Int = 0
    private var sequenceIn: Int = 1
    private var keyMask: Char = '\u0000'
    private var cipherCbc: Int = 1
    private var cipherEcb: Int = 0
    private var plainValidLen: Int = 1
    private var keyA: Char = '\u0000'
    private var keyB: Char = '\u0000'
    private var keyC: Char = '\u0000'
    private var multiByteToUl: Int = 0

    init {
        initKeys()
        val step = plainValidLen + 43
        multiByteToUl = step % 128
        step % 2
    }

    // Picks the SocketMessage subtype serializer from a field of the JSON object.
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out SocketMessage> {
        2 % 2
        val counter = cipherCbc + 65
        cipherEcb = counter % 128
        val typeElement: JsonElement?
        if (counter % 2 != 0) {
            val jsonObject = element.jsonObject
            val decoded = arrayOfNulls<Any>(1)
            decodeString(5 shl TextUtils.indexOf("", 'M', 1, 1), charArrayOf(), decoded)
            typeElement = jsonObject[(decoded[0] as String).intern()]
        } else {
            val jsonObject = element.jsonObject
            val decoded = arrayOfNulls<Any>(1)
            decodeString(TextUtils.indexOf("", '0', 0, 0) + 5, charArrayOf(), decoded)
            typeElement = jsonObject[(decoded[0] as String).intern()]
        }
        val primitive = typeElement?.jsonPrimitive
        val type: String? = if (primitive != null) {
            val step = cipherCbc + 61
            cipherEcb = step % 128
            if (step % 2 != 0) {
                primitive.content
                throw NullPointerException()
            }
            primitive.content
        } else {
            null
        }

        if (type != null) {
            val strategy: DeserializationStrategy<out SocketMessage>? = when (type.hashCode()) {
                96393 -> {
                    val decoded = arrayOfNulls<Any>(1)
                    decodeString(3 - (ViewConfiguration.getDoubleTapTimeout() shr 16), charArrayOf(), decoded)
                    if (type == (decoded[0] as String).intern()) SocketMessage.Ack.serializer() else null
                }

                105405 -> {
                    val decoded = arrayOfNulls<Any>(1)
                    decodeString(3 - (ViewConfiguration.getTapTimeout() shr 16), charArrayOf(), decoded)
                    if (type == (decoded[0] as String).intern()) SocketMessage.Job.serializer() else null
                }

                3441010 -> {
                    val decoded = arrayOfNulls<Any>(1)
                    decodeString((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 4, charArrayOf(), decoded)
                    if (type == (decoded[0] as String).intern()) SocketMessage.Ping.serializer() else null
                }

                3446776 -> {
                    val decoded = arrayOfNulls<Any>(1)
                    decodeString(3 - TextUtils.lastIndexOf("", '0', 0), charArrayOf(), decoded)
                    if (type == (decoded[0] as String).intern()) {
                        val step = cipherCbc + 101
                        cipherEcb = step % 128
                        if (step % 2 != 0) {
                            SocketMessage.Pong.serializer()
                            throw NullPointerException()
                        }
                        SocketMessage.Pong.serializer()
                    } else {
                        null
                    }
                }

                96891546 -> {
                    val elapsed = SystemClock.elapsedRealtime()
                    val decoded = arrayOfNulls<Any>(1)
                    decodeString(elapsed.compareTo(0L) + 4, charArrayOf(), decoded)
                    if (type == (decoded[0] as String).intern()) SocketMessage.Event.serializer() else null
                }

                else -> null
            }
            if (strategy != null) {
                val step = cipherEcb + 71
                cipherCbc = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                return strategy
            }
        }

        val decoded = arrayOfNulls<Any>(1)
        decodeString(Process.getGidForName("") + 68, charArrayOf(), decoded)
        throw Exception((decoded[0] as String).intern())
    }

    // Decrypts the given character pairs and stores the first `length` characters as a String in output[0].
    private fun decodeString(length: Int, input: CharArray, output: Array<Any?>) {
        2 % 2
        val state = ULToMultiByte()
        val result = CharArray(input.size)
        state.count = 0
        val block = CharArray(2)
        while (state.count < input.size) {
            var step = sequenceIn + 11
            sequenceOut = step % 128
            step % 2
            block[0] = input[state.count]
            block[1] = input[state.count + 1]
            step = sequenceIn + 77
            sequenceOut = step % 128
            step % 2
            var sum = 58224
            for (round in 0 until 16) {
                val right = block[1]
                val left = block[0]
                val mixed = (left.code + sum) xor
                        ((left.code shl 4) + (keyMask.code.toLong() xor 0x1e118bdac42ac559L).toInt().toChar().code)
                val shifted = left.code ushr 5
                val firstKey = keyC
                val first = try {
                    val args = arrayOf<Any?>(right.code, mixed, shifted, firstKey.code)
                    val method = genXor.hashCode(-317209125)
                        ?: genXor.copy(
                            (23632 - View.MeasureSpec.getMode(0)).toChar(),
                            9 - TextUtils.indexOf("", '0', 0, 0),
                            TextUtils.getOffsetBefore("", 0) + 9940,
                            -425161237,
                            false,
                            "",
                            arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        )
                    (method as Method).invoke(null, *args) as Char
                } catch (exception: Throwable) {
                    throw exception.cause ?: exception
                }
                block[1] = first
                val other = block[0]
                val mixedNext = (first.code + sum) xor
                        ((first.code shl 4) + (keyA.code.toLong() xor 0x1e118bdac42ac559L).toInt().toChar().code)
                val shiftedNext = first.code ushr 5
                val secondKey = keyB
                val second = try {
                    val args = arrayOf<Any?>(other.code, mixedNext, shiftedNext, secondKey.code)
                    val method = genXor.hashCode(-317209125)
                        ?: genXor.copy(
                            ((ViewConfiguration.getLongPressTimeout() shr 16) + 23632).toChar(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 10,
                            9940 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            -425161237,
                            false,
                            "",
                            arrayOf<Class<*>>(Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                        )
                    (method as Method).invoke(null, *args) as Char
                } catch (exception: Throwable) {
                    throw exception.cause ?: exception
                }
                block[0] = second
                sum -= 40503
            }
            result[state.count] = block[0]
            result[state.count + 1] = block[1]
            try {
                val args = arrayOf<Any?>(state, state)
                val method = genXor.hashCode(-1784823854)
                    ?: genXor.copy(
                        (ExpandableListView.getPackedPositionChild(0L) + 48610).toChar(),
                        52 - KeyEvent.normalizeMetaState(0),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 19424,
                        -1641875486,
                        false,
                        "",
                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                    )
                (method as Method).invoke(null, *args)
            } catch (exception: Throwable) {
                throw exception.cause ?: exception
            }
        }
        output[0] = String(result, 0, length)
    }

    internal fun initKeys() {
        keyA = '\u546c'
        keyB = '\ubd9c'
        keyMask = '\u7564'
        keyC = '\u09b2'
    }
}
