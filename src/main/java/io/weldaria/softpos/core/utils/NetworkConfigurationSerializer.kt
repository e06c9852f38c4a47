/*
 * Serializes a three-constant enum to and from its ordinal with kotlinx.serialization. Decoding
 * fetches a static values method through MethodRegistry and indexes the returned array with
 * decodeEnum. The companion init fills encodedChars, creates INSTANCE and builds the
 * EnumDescriptor, taking each element name from decodeName. Every member shares the companion
 * counters branchSeed and branchState: it adds a constant, reduces the sum modulo 128 and tests
 * its parity, and on one parity it throws instead of returning. Whether a call succeeds therefore
 * depends on the counter values that earlier calls left behind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package io.weldaria.softpos.core.utils

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import loader.DecodeCursor
import loader.MethodRegistry

/**
 * Serializes a three-element enum as its ordinal. The element names are built by decodeName when
 * the companion initializes.
 */
@OptIn(InternalSerializationApi::class)
@Deprecated(message = "This synthesized declaration should not be used directly", level = DeprecationLevel.HIDDEN)
class NetworkConfigurationSerializer private constructor() : GeneratedSerializer<Enum<*>> {
  override fun childSerializers(): Array<KSerializer<*>> {
    // The single IntSerializer child matches the ordinal encoding. Starting from branchSeed 0,
    // branchState becomes 25.
    val step = branchSeed + 25
    branchState = step % 128
    return arrayOf(IntSerializer)
  }

  override fun deserialize(decoder: Decoder): Enum<*> {
    val step = branchSeed + 109
    branchState = step % 128
    // 109 is odd, so this path throws exactly when branchSeed is odd. With the initial branchSeed
    // 0, step is 109 and the decoded value is returned.
    if (step % 2 == 0) {
      deserializeEnum(decoder)
      throw NullPointerException()
    }
    return deserializeEnum(decoder)
  }

  @Suppress("UNCHECKED_CAST")
  fun deserializeEnum(decoder: Decoder): Enum<*> {
    val step = branchSeed + 107
    branchState = step % 128
    if (step % 2 == 0) {
      val enums: Array<Enum<*>> = try {
        // A method cached under the id is reused; otherwise MethodRegistry.load resolves the
        // no-argument "values" method, with arguments computed from platform calls on fixed
        // inputs.
        val method = (MethodRegistry.lookup(-1771338848)
          ?: MethodRegistry.load((ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
            49 - TextUtils.indexOf("", '0', 0, 0), KeyEvent.getDeadChar(0, 0) + 16969, -1646998640,
            false, "values", arrayOf<Class<*>>())) as Method
        method.invoke(null) as Array<Enum<*>>
      } catch (e: Throwable) {
        // Method.invoke wraps failures in InvocationTargetException, so the cause is rethrown to
        // surface the original exception.
        throw e.cause ?: e
      }
      enums[decoder.decodeEnum(this.descriptor)]
      throw NullPointerException()
    }
    val enums: Array<Enum<*>> = try {
      val method = (MethodRegistry.lookup(-1771338848)
        ?: MethodRegistry.load((ViewConfiguration.getScrollBarSize() shr 8).toChar(),
          49 - KeyEvent.getModifierMetaStateMask().toByte(),
          16969 - ((Process.getThreadPriority(0) + 20) shr 6), -1646998640, false, "values",
          arrayOf<Class<*>>())) as Method
      method.invoke(null) as Array<Enum<*>>
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
    // decodeEnum yields an ordinal that indexes the values array, so an ordinal outside the array
    // raises ArrayIndexOutOfBoundsException.
    val Enum: Enum<*> = enums[decoder.decodeEnum(this.descriptor)]
    // Trace from the initial state: deserialize sets branchState to 109, this method sets it to
    // 107 (odd, main path), and then branchSeed becomes (107 + 33) % 128 = 12.
    val next = branchState + 33
    branchSeed = next % 128
    return Enum
  }

  override val descriptor: SerialDescriptor
    get() {
      val step = branchSeed + 57
      branchState = step % 128
      val serialDescriptor: SerialDescriptor = Companion.descriptor
      val next = branchState + 25
      branchSeed = next % 128
      // Because each modulo 128 keeps parity, next is odd exactly when branchSeed was odd on
      // entry. Branch seeds 0 and 12 give next values of 82 and 94, so the descriptor is returned.
      if (next % 2 != 0) {
        throw NullPointerException()
      }
      return serialDescriptor
    }

  override fun serialize(encoder: Encoder, value: Enum<*>) {
    val step = branchState + 109
    branchSeed = step % 128
    // step is odd exactly when branchState is even. Initially branchState is 1, so step is 110 and
    // no exception follows.
    val parity = step % 2
    this.serializeEnum(encoder = encoder, enum = value)
    // serializeEnum has already written to the encoder, so when this throws, the output already
    // holds the ordinal.
    if (parity != 0) {
      throw ArithmeticException("/ by zero")
    }
    val next = branchSeed + 21
    branchState = next % 128
  }

  fun serializeEnum(encoder: Encoder, enum: Enum<*>) {
    val step = branchSeed + 117
    branchState = step % 128
    encoder.encodeEnum(this.descriptor, enum.ordinal)
    // This throws when branchSeed is odd on entry, after encodeEnum has run. encodeEnum also reads
    // descriptor, which updates the counters again.
    if (step % 2 == 0) {
      throw NullPointerException()
    }
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> {
    val step = branchSeed + 103
    branchState = step % 128
    // The even branch calls the inherited default and then throws. This happens exactly when
    // branchSeed is odd.
    if (step % 2 == 0) {
      super.typeParametersSerializers()
      throw NullPointerException()
    }
    val serializers = super.typeParametersSerializers()
    val next = branchSeed + 51
    branchState = next % 128
    return serializers
  }

  companion object {
    /**
     * decodeSeed and decodeState are advanced only inside decodeName. initSeed and initState are
     * used only by init.
     */
    private var decodeSeed = 0

    private var decodeState = 1

    private var branchState = 1

    private var branchSeed = 0

    private var initSeed = 0

    /**
     * This stays null until initEncodedChars runs. In that case decodeName skips the mapping pass,
     * and arraycopy then throws on a null source.
     */
    private var encodedChars: CharArray? = null

    private var initState = 1

    @JvmField
    val INSTANCE: NetworkConfigurationSerializer

    private val descriptor: EnumDescriptor

    /**
     * initEncodedChars must run before any decodeName call. decodeName slices encodedChars, and a
     * null array would make arraycopy throw.
     */
    init {
      initEncodedChars()
      INSTANCE = NetworkConfigurationSerializer()
      // params is laid out as start, length, shift and rotation. The three slices cover 0–7, 7–20
      // and 20–28, which is exactly the 28 chars of encodedChars, and each flags array has the
      // same length as its slice.
      val enumDesc = EnumDescriptor("io.weldaria.softpos.core.utils.NetworkConfiguration", 3)
      val firstName = arrayOfNulls<Any>(1)
      decodeName(byteArrayOf(0, 0, 1, 0, 1, 1, 1), intArrayOf(0, 7, 152, 0), true, firstName)
      enumDesc.addElement((firstName[0] as String).intern(), false)
      val secondName = arrayOfNulls<Any>(1)
      decodeName(byteArrayOf(0, 1, 0, 0, 0, 1, 0, 1, 1, 1, 1, 0, 1), intArrayOf(7, 13, 140, 1), false, secondName)
      enumDesc.addElement((secondName[0] as String).intern(), false)
      val thirdName = arrayOfNulls<Any>(1)
      decodeName(byteArrayOf(1, 0, 1, 0, 1, 0, 0, 0), intArrayOf(20, 8, 0, 5), false, thirdName)
      enumDesc.addElement((thirdName[0] as String).intern(), false)
      descriptor = enumDesc
      val step = initSeed + 97
      initState = step % 128
      // With initSeed 0, step is 97, which is odd, so initialization completes and initState is
      // 97.
      if (step % 2 == 0) {
        throw ArithmeticException("/ by zero")
      }
    }

    // Rebuilds a string from a slice of the encoded characters, then applies the rotation, reversal and shift given.
    private fun decodeName(flags: ByteArray?, params: IntArray, reverse: Boolean, result: Array<Any?>) {
      val cursor = DecodeCursor()
      val start = params[0]
      val length = params[1]
      val shift = params[2]
      val rotation = params[3]
      // The mapping pass runs over the whole encodedChars array, not only the requested slice.
      // Each char goes through the reflective "r" method, and the slice is copied from the mapped
      // array.
      var chars = encodedChars
      if (chars != null) {
        val step = decodeSeed + 13
        decodeState = step % 128
        val size = chars.size
        val mapped = CharArray(size)
        val next = decodeState + 55
        decodeSeed = next % 128
        var index = 0
        while (index < size) {
          val source = chars[index]
          val mappedChar: Char = try {
            val method = (MethodRegistry.lookup(-1471693653)
              ?: MethodRegistry.load((61457 - View.resolveSize(0, 0)).toChar(),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 17,
                14757 - KeyEvent.keyCodeFromString(""), -1543965541, false, "r",
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType))) as Method
            method.invoke(null, source.code) as Char
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          mapped[index] = mappedChar
          index++
          val loopStep = decodeState + 59
          decodeSeed = loopStep % 128
        }
        chars = mapped
      }
      var node = CharArray(length)
      System.arraycopy(chars, start, node, 0, length)
      // Each position goes through "q" when its flag is 1 and through "t" otherwise. Both methods
      // take the current char and the previously produced char, so every output depends on the one
      // before it.
      if (flags != null) {
        val mixed = CharArray(length)
        cursor.index = 0
        var previous = '\u0000'
        while (cursor.index < length) {
          if (flags[cursor.index].toInt() == 1) {
            val position = cursor.index
            val current = node[cursor.index]
            val decoded: Char = try {
              val method = (MethodRegistry.lookup(-1291300631) ?: run {
                val key = (64066 - TextUtils.indexOf("", "", 0, 0)).toChar()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                MethodRegistry.load(key,
                  (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 6,
                  9270 - Color.blue(0), -1195960103, false, "q",
                  arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType))
              }) as Method
              method.invoke(null, current.code, previous.code) as Char
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            mixed[position] = decoded
          } else {
            val position = cursor.index
            val current = node[cursor.index]
            val decoded: Char = try {
              val method = (MethodRegistry.lookup(1117981500) ?: run {
                val key = (-1 - MotionEvent.axisFromString("")).toChar()
                val offset = KeyEvent.getDeadChar(0, 0) + 31
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                MethodRegistry.load(key, offset,
                  12001 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                  1226588940, false, "t",
                  arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType))
              }) as Method
              method.invoke(null, current.code, previous.code) as Char
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            mixed[position] = decoded
          }
          previous = mixed[cursor.index]
          // The loop body never advances cursor.index itself; the loop ends only because this "s"
          // call, given the cursor twice, moves it forward.
          try {
            val method = (MethodRegistry.lookup(1514651396) ?: run {
              val key = (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar()
              val uptimeMillis = SystemClock.uptimeMillis()
              MethodRegistry.load(key, 21 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                Color.red(0) + 7698, 1375270708, false, "s",
                arrayOf<Class<*>?>(Any::class.java, Any::class.java))
            }) as Method
            method.invoke(null, cursor, cursor)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        node = mixed
      }
      // This is a left rotation by rotation places. With length 8 and rotation 5, tail is 3:
      // copy[0..5) moves to node[3..8) and copy[5..8) moves to node[0..3).
      if (rotation > 0) {
        val copy = CharArray(length)
        System.arraycopy(node, 0, copy, 0, length)
        val tail: Int = length - rotation
        System.arraycopy(copy, 0, node, tail, rotation)
        System.arraycopy(copy, rotation, node, 0, tail)
      }
      // Reversal runs after rotation and before the shift. The first name uses reverse with
      // rotation 0, and the others use a rotation without reverse.
      if (reverse) {
        val step = decodeState + 97
        decodeSeed = step % 128
        val reversed = CharArray(length)
        cursor.index = 0
        while (cursor.index < length) {
          reversed[cursor.index] = node[length - cursor.index - 1]
          cursor.index++
        }
        node = reversed
      }
      // Every char is lowered by params[2] (152 for the first name and 140 for the second). The
      // third name has a shift of 0, so this step is skipped.
      if (shift > 0) {
        cursor.index = 0
        while (cursor.index < length) {
          node[cursor.index] = node[cursor.index] - params[2]
          cursor.index++
        }
      }
      result[0] = String(node)
    }

    internal fun initEncodedChars() {
      // The 28 entries are the only source for the three names. Changing the length or order
      // breaks the start and length slices given in init.
      encodedChars = charArrayOf('\uce1b', '\ucf95', '\ucf95', '\ucf9e', '\uce66', '\uce60', '\uce61',
        '\ucee5', '\uce6a', '\uce67', '\uce6a', '\uce6f', '\uce6e', '\uce60', '\uce6a', '\uce6c', '\uce6c',
        '\uce6a', '\uce63', '\uce6a', '\uceb2', '\ucefa', '\ucef3', '\ucef0', '\uceef', '\uceeb', '\ucef3',
        '\ucef6')
    }
  }
}
