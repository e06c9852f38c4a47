/*
 * Holds a geographic point (longitude, latitude and a flag for whether the fix came from a mock
 * provider) and serializes it with kotlinx.serialization through a hand-written
 * GeneratedSerializer. Decoding fills the three values while recording which ones were present in
 * a bitmask. The bitmask constructor then requires both coordinates and defaults the flag to
 * false, and writeSelf omits a false flag unless the format asks for defaults. The serial element
 * names and the toString text are not stored as literals: they are rebuilt at runtime from char
 * arrays through helper methods fetched from MethodCache. Almost every method also advances two
 * shared counters modulo 128, and some branches depend on the parity of those counters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package io.weldaria.softpos.core.data.dto

import android.graphics.Color
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import guard.CharCipher
import guard.CharCursor
import guard.MethodCache
import java.lang.reflect.Method
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Binds the class to LocationSerializer, so every kotlinx.serialization encode and decode of
 * Location goes through that object's descriptor, writeSelf and the bitmask constructor.
 */
@Serializable(with = Location.LocationSerializer::class)
class Location {
    /**
     * The three fields are set once in a constructor and never reassigned; equals, hashCode,
     * toString and writeSelf all read them directly.
     */
    private val long: Double
    private val lat: Double
    private val isLocationFromMock: Boolean

    /**
     * Used by application code; it applies no presence checks and no defaults, so any three values
     * are accepted as given.
     */
    constructor(long: Double, lat: Double, isLocationFromMock: Boolean) {
        this.long = long
        this.lat = lat
        this.isLocationFromMock = isLocationFromMock
    }

    /**
     * Used by the serializer; [seen] marks which fields were present in the input.
     */
    constructor(seen: Int, long: Double, lat: Double, isLocationFromMock: Boolean) {
        // Bit 1 marks longitude and bit 2 marks latitude, and both are required. For example, seen
        // = 5 gives 5 and 3 = 1, which differs from 3, so throwMissingFieldException reports the
        // gap against the descriptor and no object is built.
        if (3 != (seen and 3)) {
            val step = counterB + 61
            counterA = step % 128
            throwMissingFieldException(seen, 3, LocationSerializer.descriptor)
            val nextStep = counterB + 91
            counterA = nextStep % 128
        }
        this.long = long
        this.lat = lat
        // Bit 4 marks the mock flag. When it is absent, as with seen = 3, the flag falls back to
        // false, the same value writeSelf skips, so a skipped flag reads back unchanged.
        if ((seen and 4) == 0) {
            this.isLocationFromMock = false
            return
        }
        this.isLocationFromMock = isLocationFromMock
    }

    /**
     * @return The longitude.
     */
    fun getLongitude(): Double {
        // Reads counterA and stores the step into counterB; the branch taken depends on whether
        // the step is odd. With the initial counterA of 1 the step is 20, which is even, so the
        // stored longitude is returned.
        val step = counterA + 19
        counterB = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return long
    }

    /**
     * @return The latitude.
     */
    fun getLatitude(): Double {
        // Advances counterB from counterA and then counterA from that result before returning the
        // stored latitude; the value itself is not transformed.
        val step = counterA + 81
        val next = step % 128
        counterB = next
        val lat = this.lat
        val nextStep = next + 103
        counterA = nextStep % 128
        return lat
    }

    /**
     * @return A boolean that specifies if the location is received from mock provider or not.
     */
    fun isMockLocation(): Boolean {
        // Two successive counter steps are checked for parity, first the step from counterA and
        // then that value plus 123, before the stored flag is returned.
        val step = counterA + 83
        var next = step % 128
        counterB = next
        val isLocationFromMock = this.isLocationFromMock
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        next += 123
        counterA = next % 128
        if (next % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return isLocationFromMock
    }

    /**
     * Builds the text from four decoded fragments interleaved with the three values, in the order
     * prefix, longitude, latitude fragment, latitude, mock fragment, flag, suffix. Each fragment
     * comes from decode with a seed computed from a platform call.
     */
    override fun toString(): String {
        val long = this.long
        val lat = this.lat
        val isLocationFromMock = this.isLocationFromMock
        val prefixSeed = 1 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
        val prefixChars = charArrayOf(
            '\u0965', '\u8d7d', '\uc57e', '\u3fbf', '\u0929', '\u1a4d', '\ueba3', '\uf9c3', '\u546d', '\u79cf',
            '\u492b', '\u1c48', '\ub3b5', '\udf46', '\u2ca7', '\ubec4', '\u1176', '\u2293'
        )
        val prefixOut = arrayOfNulls<Any>(1)
        decode(prefixSeed, prefixChars, prefixOut)
        // Each decoded fragment is interned before use, so repeated toString calls share one
        // String instance per fragment.
        val builder = StringBuilder((prefixOut[0] as String).intern()).append(long)
        val latSeed = 1 - (ViewConfiguration.getScrollBarSize() shr 8)
        val latChars = charArrayOf(
            '\u14a0', '\u3d59', '\u541c', '\u4f66', '\u148c', '\uaa26', '\u7ace', '\u891a', '\u49a8',
            '\uc9bf'
        )
        val latOut = arrayOfNulls<Any>(1)
        decode(latSeed, latChars, latOut)
        val withLat = builder.append((latOut[0] as String).intern()).append(lat)
        val mockSeed = -TextUtils.indexOf("", '0')
        val mockChars = charArrayOf(
            '\u437e', '\u6a20', '\ub945', '\ud1f1', '\u4352', '\ufd5f', '\u9792', '\u179f', '\u1e4e',
            '\u9e94', '\u351c', '\uf209', '\uf9f2', '\u381e', '\u509c', '\u508a', '\u5b4c', '\uc581', '\ufe18',
            '\u0f0d', '\u36c3', '\u6700', '\u1d88', '\ued97', '\u902f'
        )
        val mockOut = arrayOfNulls<Any>(1)
        decode(mockSeed, mockChars, mockOut)
        val withMock = withLat.append((mockOut[0] as String).intern()).append(isLocationFromMock)
        val suffixSeed = -TextUtils.indexOf("", '0', 0, 0)
        val suffixChars = charArrayOf('\u2123', '\u3e96', '\ud3bf', '\u1c2d', '\u210a')
        val suffixOut = arrayOfNulls<Any>(1)
        decode(suffixSeed, suffixChars, suffixOut)
        val result = withMock.append((suffixOut[0] as String).intern()).toString()
        // The counter step happens after the text is complete, so it does not affect the content
        // of the string.
        val step = counterA + 13
        counterB = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Combines the field hashes with multiplier 31 in field order. For example, long = 0.0, lat =
     * 0.0 and mock = true give Double hashes of 0 and 0, so the result is (0 * 31 + 0) * 31 + 1 =
     * 1.
     */
    override fun hashCode(): Int {
        val step = counterB + 89
        counterA = step % 128
        val longHash = long.hashCode()
        val latHash = lat.hashCode()
        val mockHash = if (isLocationFromMock) 1 else 0
        val result = (longHash * 31 + latHash) * 31 + mockHash
        val nextStep = counterB + 53
        counterA = nextStep % 128
        return result
    }

    /**
     * Compares fields in the order longitude, latitude, mock flag, and returns false at the first
     * difference. Because Double.compare is used, NaN matches NaN while 0.0 and -0.0 differ, which
     * agrees with Double.hashCode and keeps equal objects hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        // The result for the identity case and for the non-Location case is computed from the
        // parity of a counter step, not written as a constant.
        if (this === other) {
            val step = counterB + 31
            counterA = step % 128
            return step % 2 != 0
        }
        if (other !is Location) {
            val step = counterA + 21
            counterB = step % 128
            return step % 2 != 0
        }
        // Both coordinates go through Double.compare rather than ==, so their bit-level
        // distinctions, as described for equals, apply here.
        if (java.lang.Double.compare(long, other.long) != 0) {
            val step = counterA + 45
            counterB = step % 128
            return false
        }
        if (java.lang.Double.compare(lat, other.lat) != 0) {
            return false
        }
        // The flag is compared last; a mismatch here means both coordinates already matched.
        if (isLocationFromMock != other.isLocationFromMock) {
            val step = counterA + 87
            counterB = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }
        return true
    }

    /**
     * The serializer stores its own counters and its name table as mutable fields of a singleton,
     * so all decodes and encodes in the process share them.
     */
    object LocationSerializer : GeneratedSerializer<Location> {
        // Counters of the obfuscation's opaque predicates
        private var nameCounterA = 0
        private var nameCounterB = 1
        private var counterA = 1
        private var counterB = 0
        private var initCounter = 1
        private var initBase = 0
        /**
         * Filled by initNameTable and read by decodeName, which unmasks a fresh copy each time and
         * leaves this array unchanged.
         */
        private var encodedNames: CharArray? = null
        /**
         * Built once in init and returned by the descriptor getter, so every call works with the
         * same element indices.
         */
        private val generatedDescriptor: PluginGeneratedSerialDescriptor

        /**
         * initNameTable must run first, because each decodeName call below reads encodedNames.
         */
        init {
            initNameTable()
            // The element count of 3 and the order of the addElement calls fix indices 0, 1 and 2
            // as longitude, latitude and mock flag, the indices used by decodeLocation and
            // writeSelf.
            val serialDescriptor = PluginGeneratedSerialDescriptor(
                "io.weldaria.softpos.core.data.dto.Location",
                this, 3
            )
            val firstOut = arrayOfNulls<Any>(1)
            // The params array holds start, length, shift and rotation. This call takes table
            // slice 0..2 (length 3), rotates by 3 and reverses it. The second call takes slice
            // 3..5 with no shift or rotation, and the third takes 7 chars from 6 with a shift of
            // 16. Together the slices cover all 13 table chars exactly.
            decodeName(byteArrayOf(0, 1, 1), intArrayOf(0, 3, 0, 3), true, firstOut)
            serialDescriptor.addElement((firstOut[0] as String).intern(), false)
            val secondOut = arrayOfNulls<Any>(1)
            decodeName(byteArrayOf(0, 1, 1), intArrayOf(3, 3, 0, 0), false, secondOut)
            serialDescriptor.addElement((secondOut[0] as String).intern(), false)
            val thirdOut = arrayOfNulls<Any>(1)
            decodeName(byteArrayOf(1, 0, 0, 0, 0, 0, 0), intArrayOf(6, 7, 16, 0), true, thirdOut)
            // Only the third element is marked optional, which matches the constructor defaulting
            // the flag when bit 4 is missing.
            serialDescriptor.addElement((thirdOut[0] as String).intern(), true)
            generatedDescriptor = serialDescriptor
            val step = initCounter + 63
            initBase = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * The serializers in the returned array follow the element indices: Double for 0, Double
         * for 1 and Boolean for 2.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val step = counterA + 59
            counterB = step % 128
            if (step % 2 != 0) {
                val partial = arrayOfNulls<KSerializer<*>>(2)
                partial[1] = Double.serializer()
                partial[1] = Double.serializer()
                partial[5] = Boolean.serializer()
                @Suppress("UNCHECKED_CAST")
                return partial as Array<KSerializer<*>>
            }
            return arrayOf<KSerializer<*>>(
                Double.serializer(), Double.serializer(),
                Boolean.serializer()
            )
        }

        /**
         * Decoding returns a Location built through the bitmask constructor, so the required-field
         * checks and the default flag are applied there rather than here.
         */
        private fun decodeLocation(decoder: Decoder): Location {
            val step = counterB + 99
            counterA = step % 128
            if (step % 2 == 0) {
                // In this branch a structure is opened and the sequential check is made before the
                // throw.
                decoder.beginStructure(descriptor).decodeSequentially()
                throw NullPointerException()
            }
            val serialDescriptor = descriptor
            val composite = decoder.beginStructure(serialDescriptor)
            var isMock: Boolean
            var seen: Int
            var long: Double
            var lat: Double
            // When the format does not promise sequential order, elements are read by index until
            // DECODE_DONE. Indices may come in any order; a repeated index overwrites the earlier
            // value, and OR-ing the same bit again leaves seen unchanged. Input with no elements
            // ends with seen = 0, which the constructor rejects.
            if (!composite.decodeSequentially()) {
                isMock = false
                var reading = true
                lat = 0.0
                long = 0.0
                seen = 0
                while (reading) {
                    val index = composite.decodeElementIndex(serialDescriptor)
                    if (index != CompositeDecoder.DECODE_DONE) {
                        var base = counterA
                        val indexStep = base + 119
                        counterB = indexStep % 128
                        if (indexStep % 2 != 0) {
                            throw NullPointerException()
                        }
                        // The nested checks dispatch index 0 to longitude, 1 to latitude and 2 to
                        // the flag; any other index raises UnknownFieldException.
                        if (index != 0) {
                            if (index != 1) {
                                val unknownStep = base + 113
                                counterB = unknownStep % 128
                                if (index != 2) {
                                    throw UnknownFieldException(index)
                                }
                                base += 11
                                counterB = base % 128
                                isMock = composite.decodeBooleanElement(serialDescriptor, 2)
                                seen = seen or 4
                                continue
                            }
                            lat = composite.decodeDoubleElement(serialDescriptor, 1)
                            seen = seen or 2
                            continue
                        }
                        long = composite.decodeDoubleElement(serialDescriptor, 0)
                        seen = seen or 1
                        continue
                    }
                    reading = false
                }
            } else {
                // When the format guarantees order, all three elements are read at indices 0, 1
                // and 2, and seen is set to 7 (bits 1, 2 and 4), so the constructor validates
                // nothing.
                long = composite.decodeDoubleElement(serialDescriptor, 0)
                lat = composite.decodeDoubleElement(serialDescriptor, 1)
                isMock = composite.decodeBooleanElement(serialDescriptor, 2)
                seen = 7
            }
            // The structure is closed before construction, so a missing-field exception from the
            // constructor is raised after the decoder has finished with this object.
            composite.endStructure(serialDescriptor)
            return Location(seen, long, lat, isMock)
        }

        /**
         * Delegates to decodeLocation and adds the counter steps around it.
         */
        override fun deserialize(decoder: Decoder): Location {
            val step = counterB + 55
            counterA = step % 128
            val location = decodeLocation(decoder)
            val nextStep = counterA + 15
            counterB = nextStep % 128
            if (nextStep % 2 != 0) {
                throw NullPointerException()
            }
            return location
        }

        /**
         * Returns the instance built in init; the counter writes do not change which descriptor is
         * returned.
         */
        override val descriptor: SerialDescriptor
            get() {
                val base = counterA
                val step = base + 123
                counterB = step % 128
                val serialDescriptor: SerialDescriptor = generatedDescriptor
                val nextStep = base + 31
                counterB = nextStep % 128
                return serialDescriptor
            }

        /**
         * Both branches open the structure, write through Location.writeSelf and close it. They
         * differ only in the counter handling that follows.
         */
        private fun encodeLocation(encoder: Encoder, value: Location) {
            val step = counterA + 23
            counterB = step % 128
            if (step % 2 == 0) {
                val serialDescriptor = descriptor
                val composite = encoder.beginStructure(serialDescriptor)
                Location.writeSelf(value, composite, serialDescriptor)
                composite.endStructure(serialDescriptor)
                val nextStep = counterA + 61
                counterB = nextStep % 128
                if (nextStep % 2 != 0) {
                    throw NullPointerException()
                }
                return
            }
            val serialDescriptor = descriptor
            val composite = encoder.beginStructure(serialDescriptor)
            Location.writeSelf(value, composite, serialDescriptor)
            composite.endStructure(serialDescriptor)
            throw NullPointerException()
        }

        /**
         * The parity of the first step is captured before encodeLocation runs, and the check comes
         * only after encoding, so the encoder has already received the output when that check
         * runs.
         */
        override fun serialize(encoder: Encoder, value: Location) {
            val step = counterB + 37
            counterA = step % 128
            val parity = step % 2
            encodeLocation(encoder, value)
            if (parity == 0) {
                throw NullPointerException()
            }
            val nextStep = counterA + 5
            counterB = nextStep % 128
            if (nextStep % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        /**
         * Delegates to the GeneratedSerializer default. Location has no type parameters, so there
         * is nothing of its own to add.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            val step = counterA + 83
            counterB = step % 128
            if (step % 2 != 0) {
                super.typeParametersSerializers()
                throw NullPointerException()
            }
            val serializers = super.typeParametersSerializers()
            val nextStep = counterB + 71
            counterA = nextStep % 128
            return serializers
        }

        /**
         * Decodes an element name from the obfuscated name table into out[0].
         */
        private fun decodeName(flags: ByteArray?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
            // Rebuilds one string in stages. It unmasks the whole table char by char and copies
            // the slice [start, start + length). It then optionally mixes each char with the
            // previous output char, rotates left by rotation, reverses the slice, and subtracts
            // shift from each code unit.
            val cursor = CharCursor()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = encodedNames
            // The unmasked chars go into a new array, so encodedNames keeps its masked form for
            // the next call.
            if (table != null) {
                val tableStep = nameCounterB + 113
                nameCounterA = tableStep % 128
                val size = table.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    val charStep = nameCounterB + 35
                    nameCounterA = charStep % 128
                    val c = table[i]
                    val decoded = try {
                        // The helper is looked up by id and loaded only on a miss, so after the
                        // first call the cached Method is reused.
                        var method = MethodCache.lookup(-1471693653)
                        if (method == null) {
                            val first = (61457 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            method = MethodCache.load(
                                first,
                                (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 16,
                                AndroidCharacter.getMirror('0').code + 14709, -1543965541, false, "r",
                                arrayOf<Class<*>>(Integer.TYPE)
                            )
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown by the invoked method in
                        // InvocationTargetException; rethrowing the cause lets callers see the
                        // original exception.
                        throw e.cause ?: e
                    }
                    unmasked[i] = decoded
                }
                table = unmasked
            }
            var chars = CharArray(length)
            // Requires start + length to be no more than the table size. The third name uses 6 + 7
            // = 13, exactly the length of the table.
            System.arraycopy(table, start, chars, 0, length)
            // Each flag chooses which helper transforms the char at that position, so flags must
            // be at least length entries long; the first call passes 3 flags for 3 chars.
            if (flags != null) {
                val mixed = CharArray(length)
                cursor.position = 0
                val flagStep = nameCounterA + 99
                nameCounterB = flagStep % 128
                // Each output char feeds into the next one through previous, so the chars must be
                // produced in order from position 0.
                var previous = '\u0000'
                while (cursor.position < length) {
                    if (flags[cursor.position].toInt() == 1) {
                        val position = cursor.position
                        val current = chars[cursor.position]
                        val decoded = try {
                            var method = MethodCache.lookup(-1291300631)
                            if (method == null) {
                                val first = (64066 - Color.alpha(0)).toChar()
                                val uptimeMillis = SystemClock.uptimeMillis()
                                method = MethodCache.load(
                                    first,
                                    (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 6,
                                    9270 - KeyEvent.getDeadChar(0, 0), -1195960103, false, "q",
                                    arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[position] = decoded
                    } else {
                        val position = cursor.position
                        val current = chars[cursor.position]
                        val decoded = try {
                            var method = MethodCache.lookup(1117981500)
                            if (method == null) {
                                method = MethodCache.load(
                                    (-1 - TextUtils.indexOf("", '0')).toChar(),
                                    View.MeasureSpec.getSize(0) + 31,
                                    (ViewConfiguration.getLongPressTimeout() shr 16) + 12002, 1226588940,
                                    false, "t", arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mixed[position] = decoded
                    }
                    // The loop body has no other increment of cursor.position, so the loop ends
                    // only if the invoked helper advances the cursor.
                    previous = mixed[cursor.position]
                    try {
                        var method = MethodCache.lookup(1514651396)
                        if (method == null) {
                            method = MethodCache.load(
                                KeyEvent.normalizeMetaState(0).toChar(),
                                19 - TextUtils.indexOf("", '0'), TextUtils.indexOf("", "") + 7698,
                                1375270708, false, "s", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                chars = mixed
            }
            // Rotates left by rotation positions. For the first name, length 3 with rotation 3
            // gives rest = 0, so the whole copy lands back at index 0 and the order is unchanged.
            if (rotation > 0) {
                val rotateStep = nameCounterA + 31
                nameCounterB = rotateStep % 128
                if (rotateStep % 2 == 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 1, copy, 1, length)
                    val rest = length - rotation
                    System.arraycopy(copy, 0, chars, rest, rotation)
                    System.arraycopy(copy, rotation, chars, 1, rest)
                } else {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val rest = length - rotation
                    System.arraycopy(copy, 0, chars, rest, rotation)
                    System.arraycopy(copy, rotation, chars, 0, rest)
                }
            }
            // Position i takes the char at length - i - 1. For length 3, positions 0, 1 and 2 take
            // source chars 2, 1 and 0.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.position = 0
                while (cursor.position < length) {
                    val reverseStep = nameCounterA + 123
                    nameCounterB = reverseStep % 128
                    reversed[cursor.position] = chars[length - cursor.position - 1]
                    cursor.position++
                    val nextStep = nameCounterA + 105
                    nameCounterB = nextStep % 128
                }
                chars = reversed
            }
            // Each code unit is reduced by params[2], the same value as shift, so a shift of 16
            // lowers every char code of the third name by 16.
            if (shift > 0) {
                cursor.position = 0
                while (cursor.position < length) {
                    chars[cursor.position] = chars[cursor.position] - params[2]
                    cursor.position++
                }
            }
            // The result is returned through out[0] instead of a return value; callers cast it to
            // String and intern it.
            out[0] = String(chars)
        }

        /**
         * Holds 13 masked chars, matching the three slices of lengths 3, 3 and 7 requested in
         * init.
         */
        private fun initNameTable() {
            encodedNames = charArrayOf(
                '\uceaa', '\ucef3', '\ucef0', '\uceab', '\ucefb', '\ucef7', '\ucea0',
                '\uceea', '\ucee4', '\ucee3', '\uceeb', '\ucee4', '\ucee3'
            )
        }
    }

    /**
     * Holds the state used by decode and writeSelf. stringKey must be set by initKey before any
     * decode call.
     */
    companion object {
        // Counters of the obfuscation's opaque predicates
        private var decodeCounterA = 0
        private var decodeCounterB = 1
        private var counterA = 1
        private var counterB = 0
        private var stringKey = 0L
        private var initBase = 0
        private var initCounter = 1

        /**
         * The key is set before any other use of the companion, so decode never sees the initial
         * zero key.
         */
        init {
            initKey()
            val step = initBase + 31
            initCounter = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        @JvmStatic
        fun writeSelf(location: Location, encoder: CompositeEncoder, descriptor: SerialDescriptor) {
            encoder.encodeDoubleElement(descriptor, 0, location.long)
            encoder.encodeDoubleElement(descriptor, 1, location.lat)
            if (!encoder.shouldEncodeElementDefault(descriptor, 2)) {
                val step = counterB + 37
                counterA = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                // The default value (false) is skipped
                if (!location.isLocationFromMock) {
                    return
                }
            }
            encoder.encodeBooleanElement(descriptor, 2, location.isLocationFromMock)
            val nextStep = counterB + 65
            counterA = nextStep % 128
        }

        /**
         * Decodes an obfuscated string into out[0].
         */
        private fun decode(seed: Int, encoded: CharArray, out: Array<Any?>) {
            // CharCipher.prepare builds a working array from the key, the encoded chars and the
            // seed. Its first 4 chars act as a header and are not part of the output, so a
            // prepared array of n chars yields a string of n - 4.
            val cipher = CharCipher()
            val chars = CharCipher.prepare(stringKey xor 0x3725f7e0111d2fb1L, encoded, seed)
            cipher.index = 4
            val startStep = decodeCounterA + 43
            decodeCounterB = startStep % 128
            while (true) {
                if (cipher.index >= chars.size) {
                    break
                }
                val charStep = decodeCounterA + 123
                decodeCounterB = charStep % 128
                // offset counts positions from the end of the header, starting at 0 for index 4.
                cipher.offset = cipher.index - 4
                val index = cipher.index
                // index % 4 cycles through the four header chars, so each output char is combined
                // with header char 0, 1, 2, 3, 0, and so on.
                val mixed = (chars[cipher.index].code xor chars[cipher.index % 4].code).toLong()
                val offset = cipher.offset.toLong()
                val key = stringKey
                val decoded = try {
                    var method = MethodCache.lookup(824740832)
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = MethodCache.load(
                            ((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                                    + 19840).toChar(), (ViewConfiguration.getKeyRepeatDelay() shr 16) + 39,
                            TextUtils.lastIndexOf("", '0') + 10291, 983024592, false, "o",
                            arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                        )
                    }
                    (method as Method).invoke(null, mixed, offset, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chars[index] = decoded
                // As in decodeName, the loop has no other increment of cipher.index, so it relies
                // on this invoked helper to move the index forward.
                try {
                    var method = MethodCache.lookup(-831575968)
                    if (method == null) {
                        val first = (Color.blue(0) + 15207).toChar()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = MethodCache.load(
                            first, (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 40,
                            15265 - View.MeasureSpec.getSize(0), -976199600, false, "n",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cipher, cipher)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val nextStep = decodeCounterB + 23
                decodeCounterA = nextStep % 128
            }
            // Skips the 4 header chars when building the result string.
            out[0] = String(chars, 4, chars.size - 4)
        }

        /**
         * Sets the key that decode uses directly and also XORs with a fixed value before calling
         * prepare.
         */
        private fun initKey() {
            stringKey = 2742318499881531630L
        }
    }
}
