/*
 * Chooses which kotlinx.serialization deserializer handles an incoming AbstractPayload by reading
 * one field of the JSON object, lowercasing its text with Locale.ROOT and comparing it with the
 * ProxyVersion ids. A missing field or an empty value falls back to the LegacyPayload serializer,
 * the HTTP id picks HttpPayload, and any other value throws an Exception. The field name and the
 * error message are not written as literals; decodeChars rebuilds both from the shared
 * encodedChars table, which init fills before any decode can run. Several counter fields are
 * stepped with mod-128 arithmetic along the way, and the parity of a sum decides which of two
 * branches runs.
 */
package io.weldaria.softpos.core.utils.proxy

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import io.weldaria.softpos.core.data.remote.proxy.AbstractPayload
import io.weldaria.softpos.core.data.remote.proxy.HttpPayload
import io.weldaria.softpos.core.data.remote.proxy.LegacyPayload
import io.weldaria.softpos.core.data.remote.proxy.ProxyVersion

import java.lang.reflect.Method
import java.util.Locale

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import runtime.DecodeCursor
import runtime.MethodCache

/**
 * As a Kotlin object there is one instance, so every counter and the character table are shared by
 * all deserialization calls in the process.
 */
object PayloadSerializer : JsonContentPolymorphicSerializer<AbstractPayload>(AbstractPayload::class) {

    /**
     * Every counter starts at 0 or 1 and is only ever set to a non-negative sum taken mod 128, so
     * each stays in 0..127.
     */
    private var decodeParity = 0
    private var decodeStep = 1
    private var selectParity = 1
    private var selectStep = 0
    private var initParity = 1
    /**
     * Stays null until initEncodedChars runs from init; decodeChars unmasks a local copy and never
     * writes back here, so each call unmasks the whole table again.
     */
    private var encodedChars: CharArray? = null
    private var initStep = 0

    /**
     * The init block runs on first access to the object, which comes before selectDeserializer can
     * reach decodeChars.
     */
    init {
        initEncodedChars()
        // initParity starts at 1, so step is 82 and initStep becomes 82.
        val step = initParity + 81
        initStep = step % 128
    }

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<out AbstractPayload> {
        // With selectParity at its initial 1, entry is 36, which is even, so the else branch runs.
        // Both branches decode the same 7-character slice at table index 0 with no rotation and no
        // shift; they differ only in whether the slice is reversed.
        val entry = selectParity + 35
        selectStep = entry % 128
        val versionElement: JsonElement?
        if (entry % 2 != 0) {
            // jsonObject throws IllegalArgumentException when the element is not a JSON object, so
            // arrays and primitives fail here before any version check.
            val jsonObject = element.jsonObject
            val destination = arrayOfNulls<Any>(1)
            decodeChars(byteArrayOf(0, 1, 0, 0, 1, 0, 1), intArrayOf(0, 7, 0, 5), true, destination)
            // Interning yields the canonical String instance, and that decoded text is the key
            // looked up in the object.
            versionElement = jsonObject[(destination[0] as String).intern()]
        } else {
            val jsonObject = element.jsonObject
            val destination = arrayOfNulls<Any>(1)
            decodeChars(byteArrayOf(0, 1, 0, 0, 1, 0, 1), intArrayOf(0, 7, 0, 5), false, destination)
            versionElement = jsonObject[(destination[0] as String).intern()]
        }
        // jsonPrimitive throws if the field holds an object or array. A JSON null is a primitive
        // whose content is the text null, not a Kotlin null, so it goes on to the id comparisons.
        val content = versionElement?.jsonPrimitive?.content
        val version: String? = if (content != null) {
            val step = selectStep + 105
            selectParity = step % 128
            if (step % 2 == 0) {
                content.lowercase(Locale.ROOT)
                throw NullPointerException()
            }
            content.lowercase(Locale.ROOT)
        } else {
            null
        }
        // Only a non-empty value is checked against the ids. A missing field or an empty string
        // skips this block and ends at the legacy serializer. The ids themselves are compared as
        // they are, without lowercasing.
        if (version != "" && version != null) {
            val isLegacy = version == ProxyVersion.LEGACY.id
            val step = selectStep + 97
            selectParity = step % 128
            if (!isLegacy) {
                if (version == ProxyVersion.HTTP.id) {
                    val httpStep = selectStep + 121
                    selectParity = httpStep % 128
                    if (httpStep % 2 == 0) {
                        HttpPayload.serializer()
                        throw NullPointerException()
                    }
                    // The returned strategy deserializes the same JSON object into an HttpPayload.
                    val strategy = HttpPayload.serializer()
                    val exit = selectParity + 101
                    selectStep = exit % 128
                    return strategy
                }
                // An unrecognised version builds its error text from the rest of the table: it
                // starts at index 7 and spans 61 characters, and the flag array has exactly 61
                // entries, one per character.
                val destination = arrayOfNulls<Any>(1)
                decodeChars(
                    byteArrayOf(
                        1, 0, 1, 1, 1, 0, 1, 0, 0, 1, 0, 1, 1, 1, 1, 1, 1, 0, 1, 1, 0, 1, 0, 0, 1, 0, 1, 1, 0,
                        1, 0, 0, 1, 1, 0, 0, 0, 1, 0, 1, 0, 0, 1, 1, 1, 1, 1, 0, 1, 1, 0, 1, 1, 1, 0, 0, 0, 1, 1, 0,
                        1
                    ),
                    intArrayOf(7, 61, 71, 0),
                    true,
                    destination
                )
                // This exception leaves selectDeserializer, so the surrounding decode call fails
                // with it rather than producing a payload.
                throw Exception((destination[0] as String).intern())
            }
        }
        // Reached both for the legacy id and when no usable version was found, so LegacyPayload is
        // the default.
        val legacyStep = selectParity + 123
        selectStep = legacyStep % 128
        val strategy = LegacyPayload.serializer()
        val exit = selectParity + 67
        selectStep = exit % 128
        return strategy
    }

    // Decodes a slice of the masked character table into destination[0].
    private fun decodeChars(data: ByteArray?, parameters: IntArray, shouldReverse: Boolean, destination: Array<Any?>) {
        // The loop over data never increments cursor.position itself; it relies on the reflective
        // call near its end, which receives the cursor, to advance it.
        val cursor = DecodeCursor()
        val startPos = parameters[0]
        val size = parameters[1]
        val operation = parameters[2]
        val offset = parameters[3]
        var source = encodedChars
        if (source != null) {
            val length = source.size
            val unmasked = CharArray(length)
            var i = 0
            while (i < length) {
                val step = decodeParity + 69
                decodeStep = step % 128
                if (step % 2 == 0) {
                    val current = source[i]
                    val value = try {
                        val args = arrayOf<Any?>(current.code)
                        // The method is looked up by id in MethodCache and resolved only on a
                        // miss; each invocation passes the masked character's code and must return
                        // a Char.
                        var method = MethodCache.lookup(-1471693653)
                        if (method == null) {
                            val first = (TextUtils.indexOf("", "") + 61457).toChar()
                            val maxVolume = AudioTrack.getMaxVolume()
                            method = MethodCache.resolve(
                                first,
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 16,
                                14757 - KeyEvent.normalizeMetaState(0),
                                -1543965541,
                                false,
                                "r",
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps a thrown exception in InvocationTargetException.
                        // Rethrowing the cause surfaces the real exception, and a throwable with
                        // no cause is rethrown as is.
                        throw e.cause ?: e
                    }
                    unmasked[i] = value
                    i /= 0
                    continue
                }
                val current = source[i]
                val value = try {
                    val args = arrayOf<Any?>(current.code)
                    var method = MethodCache.lookup(-1471693653)
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        method = MethodCache.resolve(
                            ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 61456).toChar(),
                            17 - Color.argb(0, 0, 0, 0),
                            14756 - TextUtils.indexOf("", '0', 0),
                            -1543965541,
                            false,
                            "r",
                            arrayOf<Class<*>>(Integer.TYPE)
                        )
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                unmasked[i] = value
                i++
            }
            // From here source is the unmasked copy; when encodedChars is still null, the raw null
            // reaches arraycopy, which throws.
            source = unmasked
        }
        var trimmed = CharArray(size)
        // The slice is taken from the unmasked table: for the key, indices 0..6.
        System.arraycopy(source, startPos, trimmed, 0, size)
        if (data != null) {
            val decoded = CharArray(size)
            cursor.position = 0
            // Each output character is computed from the current slice character and the
            // previously decoded one, so the order matters and the first character is chained to
            // U+0000.
            var previous = '\u0000'
            while (cursor.position < size) {
                val step = decodeParity + 107
                decodeStep = step % 128
                // Which flag value picks the first method depends on parity. With decodeParity at
                // 0, step is 107, which is odd, so a flag of 1 picks the method with cache id
                // -1291300631 and a flag of 0 picks the other.
                if (if (step % 2 == 0) data[cursor.position].toInt() == 0 else data[cursor.position].toInt() == 1) {
                    val position = cursor.position
                    val current = trimmed[cursor.position]
                    val value = try {
                        val args = arrayOf<Any?>(current.code, previous.code)
                        var method = MethodCache.lookup(-1291300631)
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            method = MethodCache.resolve(
                                (64067 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                                KeyEvent.keyCodeFromString("") + 7,
                                TextUtils.indexOf("", "", 0) + 9270,
                                -1195960103,
                                false,
                                "q",
                                arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[position] = value
                } else {
                    val position = cursor.position
                    val current = trimmed[cursor.position]
                    val value = try {
                        val args = arrayOf<Any?>(current.code, previous.code)
                        var method = MethodCache.lookup(1117981500)
                        if (method == null) {
                            method = MethodCache.resolve(
                                (TextUtils.indexOf("", '0') + 1).toChar(),
                                31 - Color.green(0),
                                TextUtils.indexOf("", '0', 0, 0) + 12003,
                                1226588940,
                                false,
                                "t",
                                arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[position] = value
                }
                previous = decoded[cursor.position]
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method = MethodCache.lookup(1514651396)
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        method = MethodCache.resolve(
                            (1 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 21,
                            7697 - ExpandableListView.getPackedPositionChild(0L),
                            1375270708,
                            false,
                            "s",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val step = decodeParity + 45
            decodeStep = step % 128
            trimmed = decoded
        }
        // This rotates left by offset. Example: size 5, offset 2 turns abcde into cdeab. An offset
        // larger than size makes split negative and the copy throws.
        if (offset > 0) {
            val copy = CharArray(size)
            System.arraycopy(trimmed, 0, copy, 0, size)
            val split = size - offset
            System.arraycopy(copy, 0, trimmed, split, offset)
            System.arraycopy(copy, offset, trimmed, 0, split)
        }
        // The slice is mirrored end to end, so index 0 receives the last character.
        if (shouldReverse) {
            val reversed = CharArray(size)
            cursor.position = 0
            while (cursor.position < size) {
                reversed[cursor.position] = trimmed[size - cursor.position - 1]
                cursor.position++
                val step = decodeParity + 15
                decodeStep = step % 128
            }
            trimmed = reversed
        }
        // The 7-character key decode passes 0 as the shift amount, so this step is skipped for it.
        if (operation > 0) {
            cursor.position = 0
            val step = decodeStep + 33
            decodeParity = step % 128
            while (cursor.position < size) {
                val innerStep = decodeStep + 63
                decodeParity = innerStep % 128
                if (innerStep % 2 != 0) {
                    trimmed[cursor.position] = (trimmed[cursor.position].code shr parameters[4]).toChar()
                    continue
                }
                trimmed[cursor.position] = (trimmed[cursor.position].code - parameters[2]).toChar()
                cursor.position++
            }
        }
        // A new String is built from the final characters; callers read it back out of
        // destination[0].
        destination[0] = String(trimmed)
    }

    /**
     * The table holds 68 characters: the key slice covers indices 0 to 6 and the message slice
     * covers 7 to 67, so together the two slices use the whole table exactly once.
     */
    private fun initEncodedChars() {
        encodedChars = charArrayOf(
            '\ucea4', '\uceef', '\ucef3', '\ucef1', '\ucef3', '\uceef', '\ucef0',
            '\ucea7', '\uce0d', '\uce36', '\uce32', '\uce2c', '\uce31', '\uce37', '\uce17', '\uce13', '\uce28',
            '\uce2e', '\uce28', '\uce2c', '\uce29', '\uce25', '\uce2c', '\uce30', '\uce31', '\uce29', '\uce2f',
            '\uce3e', '\uce1d', '\ucef3', '\uce0d', '\uce34', '\uce32', '\uce29', '\uce24', '\uce29', '\uce02',
            '\ucee2', '\uce0d', '\uce2a', '\uce2c', '\uce17', '\uce14', '\uce2d', '\uce25', '\uce24', '\uce2c',
            '\uce17', '\uce0d', '\uce2f', '\uce2b', '\uce25', '\uce2c', '\uce30', '\uce31', '\uce29', '\uce2f',
            '\uce3e', '\uce1d', '\uce13', '\uce38', '\ucee3', '\ucee9', '\uce10', '\uce0a', '\uce0a', '\uce04',
            '\uce0f'
        )
    }
}
