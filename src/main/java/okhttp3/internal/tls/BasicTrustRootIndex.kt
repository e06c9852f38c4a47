/*
 * Indexes trusted CA certificates by subject name. Given a certificate, it returns a CA whose
 * subject matches that certificate's issuer and for which two reflectively invoked methods both
 * succeed. The lookup first narrows the candidates through the map built at construction. For each
 * candidate it then resolves a class and method names by calling decodeString, which rebuilds
 * strings from a shared character table through several reflected transforms. The map is filled
 * once and never changed afterward, so lookups only read shared state.
 */
package okhttp3.internal.tls

import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import decoder.DecodeCursor
import decoder.genXor

/**
 * A simple [TrustRootIndex] that indexes trusted CA certificates by their subject.
 */
class BasicTrustRootIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
  /**
   * Groups CAs by subject. Certs that share a subject land in one LinkedHashSet, and duplicates
   * collapse. Both the map and the sets keep constructor order, so lookups try candidates in the
   * order they were given. With no certs the map is empty and every lookup returns null.
   */
  private val subjectToCaCerts: Map<X500Principal, Set<X509Certificate>> = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>().apply {
    for (caCert in caCerts) {
      val subject = caCert.subjectX500Principal
      val subjectCaCerts = getOrPut(subject) { LinkedHashSet() }
      subjectCaCerts.add(caCert)
    }
  }

  override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
    val issuer = cert.issuerX500Principal
    // Only CAs whose subject equals the cert's issuer are candidates; if none match, no reflection
    // happens at all.
    val subjectCaCerts = subjectToCaCerts[issuer] ?: return null

    for (caCert in subjectCaCerts) {
      // Class and method names are resolved reflectively from encoded strings.
      val publicKey = try {
        val className = arrayOfNulls<Any>(1)
        decodeString(byteArrayOf(0, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 1, 1, 0, 0),
            intArrayOf(0, 30, 0, 2), false, className)
        val certificateClass = Class.forName(className[0] as String)
        val keyGetterName = arrayOfNulls<Any>(1)
        decodeString(byteArrayOf(1, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0), intArrayOf(30, 12, 0, 0), true, keyGetterName)
        certificateClass.getMethod(keyGetterName[0] as String).invoke(caCert)
      } catch (t: Throwable) {
        // Method.invoke wraps failures thrown by the called method, so the cause is examined. Any
        // Exception skips this candidate, while Errors propagate to the caller.
        val thrown = t.cause ?: t
        if (thrown is Exception) continue
        throw thrown
      }
      try {
        val className = arrayOfNulls<Any>(1)
        decodeString(byteArrayOf(0, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 1, 0, 0, 1, 0, 1, 0, 1, 1, 1, 0, 0),
            intArrayOf(0, 30, 0, 2), false, className)
        val certificateClass = Class.forName(className[0] as String)
        val verifyName = arrayOfNulls<Any>(1)
        decodeString(byteArrayOf(0, 1, 1, 1, 1, 1), intArrayOf(42, 6, 0, 1), true, verifyName)
        val parameterTypeName = arrayOfNulls<Any>(1)
        decodeString(byteArrayOf(1, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 1, 1, 1),
            intArrayOf(48, 23, 0, 0), true, parameterTypeName)
        val parameterType = Class.forName(parameterTypeName[0] as String)
        // The value from the first reflective call on caCert is the sole argument of a second
        // method invoked on cert. Returning normally from that call is what selects caCert.
        certificateClass.getMethod(verifyName[0] as String, parameterType).invoke(cert, publicKey)
        return caCert
      } catch (t: Throwable) {
        val thrown = t.cause ?: t
        // An Exception here falls through to the next candidate. Once every candidate has failed,
        // the loop ends and null is returned.
        if (thrown !is Exception) throw thrown
      }
    }

    return null
  }

  /**
   * Equality compares map contents, and Map and Set equality ignore order, so two indexes built
   * from the same certs match regardless of argument order.
   */
  override fun equals(other: Any?): Boolean =
      other === this || (other is BasicTrustRootIndex && other.subjectToCaCerts == subjectToCaCerts)

  override fun hashCode() = subjectToCaCerts.hashCode()

  companion object {
    /** Encoded character table read by [decodeString]. */
    private val unicodeChars = charArrayOf('\ucea7', '\ucef1', '\ucefa', '\ucef8', '\ucef6', '\ucef6', '\uceda',
        '\ucecd', '\ucef1', '\ucef9', '\ucef1', '\uceee', '\ucef0', '\ucef3', '\uceeb', '\ucece', '\uced5',
        '\ucef9', '\ucef6', '\uceee', '\ucecc', '\ucea5', '\ucec9', '\ucef6', '\uceee', '\ucef3', '\ucefa',
        '\ucefa', '\ucefb', '\uceff', '\ucea1', '\ucef2', '\ucec5', '\uceca', '\ucefb', '\ucef7', '\ucefa',
        '\ucef6', '\uceff', '\uceff', '\ucef1', '\ucefb', '\ucea6', '\uceea', '\ucef2', '\ucefa', '\ucef0',
        '\ucef6', '\ucea1', '\ucef2', '\ucec5', '\uceca', '\ucefb', '\ucef7', '\ucefa', '\ucef6', '\uceff',
        '\ucea2', '\ucece', '\uceeb', '\ucef3', '\ucef0', '\uceee', '\ucef1', '\ucef9', '\ucef1', '\ucecd',
        '\uceda', '\ucef6', '\ucef6', '\ucef8')

    /** Decodes a slice of [unicodeChars] into a string stored in `outArr[0]`. */
    private fun decodeString(enc: ByteArray?, params: IntArray, swap: Boolean, outArr: Array<Any?>) {
      val jj = DecodeCursor()
      // params holds offset, length, shift and rotation. Offset plus length must stay within the
      // 71-entry table or arraycopy throws; the last slice used by callers, 48 plus 23, ends
      // exactly at the table's end.
      val off = params[0]; val len = params[1]; val key = params[2]; val rot = params[3]
      try {
        var raw = unicodeChars
        val dec = CharArray(raw.size)
        // Every table entry is first mapped through a reflected one-int method. When
        // genXor.hashCode yields null for an id, the Method is obtained from genXor.copy instead.
        for (i in raw.indices) {
          var method = genXor.hashCode(-1471693653)
          if (method == null) {
            method = genXor.copy((KeyEvent.getDeadChar(0, 0) + 61457).toChar(),
                17 - View.resolveSizeAndState(0, 0, 0), 14757 - View.resolveSize(0, 0),
                -1543965541, false, "r", arrayOf<Class<*>>(Int::class.java))
          }
          dec[i] = (method as Method).invoke(null, raw[i].code) as Char
        }
        raw = dec

        val slice = CharArray(len)
        System.arraycopy(raw, off, slice, 0, len)
        var cur: CharArray = slice
        if (enc != null) {
          val tmp = CharArray(len)
          jj.index = 0
          var prev: Char = 0.toChar()
          // enc must be at least len long. Its flag at each position picks which of two reflected
          // two-int methods combines the current char with the previous output char, which starts
          // as zero, so each output depends on all the chars before it.
          while (jj.index < len) {
            if (enc[jj.index].toInt() == 1) {
              var method = genXor.hashCode(-1291300631)
              if (method == null) {
                method = genXor.copy(((ViewConfiguration.getPressedStateDuration() shr 16) + 64066).toChar(),
                    7 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    9270 - (ViewConfiguration.getFadingEdgeLength() shr 16), -1195960103, false,
                    "q", arrayOf<Class<*>>(Int::class.java, Int::class.java))
              }
              tmp[jj.index] = (method as Method).invoke(null, cur[jj.index].code, prev.code) as Char
            } else {
              var method = genXor.hashCode(1117981500)
              if (method == null) {
                val firstArg = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                val secondArg = (ViewConfiguration.getPressedStateDuration() shr 16) + 31
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                method = genXor.copy(firstArg, secondArg,
                    (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 12001,
                    1226588940, false, "t", arrayOf<Class<*>>(Int::class.java, Int::class.java))
              }
              tmp[jj.index] = (method as Method).invoke(null, cur[jj.index].code, prev.code) as Char
            }
            prev = tmp[jj.index]
            // Advances jj.index.
            var method = genXor.hashCode(1514651396)
            if (method == null) {
              method = genXor.copy((ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                  68 - AndroidCharacter.getMirror('0').code, 7697 - TextUtils.lastIndexOf("", '0', 0),
                  1375270708, false, "s", arrayOf<Class<*>>(Any::class.java, Any::class.java))
            }
            (method as Method).invoke(null, jj, jj)
          }
          cur = tmp
        }
        if (rot > 0) {
          val tmp = CharArray(len)
          System.arraycopy(cur, 0, tmp, 0, len)
          // Rotates left by rot: with len 6 and rot 2, positions 0 and 1 move to the end, so
          // abcdef becomes cdefab.
          System.arraycopy(tmp, 0, cur, len - rot, rot)
          System.arraycopy(tmp, rot, cur, 0, len - rot)
        }
        // Reversal runs after rotation, so a swap with rot 2 turns abcdef into bafedc.
        if (swap) {
          val tmp = CharArray(len)
          for (i in 0 until len) {
            tmp[i] = cur[len - i - 1]
          }
          cur = tmp
        }
        // Subtracts the shift from every char code. Every caller in this class passes zero, so
        // this step is skipped.
        if (key > 0) {
          for (i in 0 until len) {
            cur[i] = (cur[i].code - params[2]).toChar()
          }
        }
        outArr[0] = String(cur)
      } catch (t: Throwable) {
        // Unwraps one level of cause, so failures raised inside reflectively invoked methods reach
        // the caller unwrapped.
        throw if (t.cause != null) t.cause!! else t
      }
    }
  }
}
