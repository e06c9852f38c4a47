/*
 * Wraps a single mobile string in a serializable value whose equality and hash depend on that
 * string alone, while toString surrounds it with a prefix and a suffix built by the companion's
 * decodeText. decodeText makes each character by adding an offset to an input char, passing the
 * result with charKey to a method fetched through MethodCache, and then calling a second fetched
 * method on the shared CharCipherState. The finished array is rotated left and may be reversed.
 * charKey must be set by the companion's init block before decodeText runs.
 */
package io.weldaria.softpos.core.data.dto

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlinx.serialization.Serializable
import cipher.CharCipherState
import cipher.MethodCache

@Serializable
class MobileLogin(private val mobile: String) {

    /**
     * Returns prefix + mobile + suffix. Both pieces come from decodeText and are interned, so
     * repeated calls hand back the pool's canonical String instance.
     */
    override fun toString(): String {
        val mobile = this.mobile
        val prefix = decodeText(
            View.MeasureSpec.makeMeasureSpec(0, 0) + 19,
            TextUtils.getTrimmedLength("") + 13,
            TextUtils.lastIndexOf("", '0', 0) + 191,
            charArrayOf(),
            true,
        ).intern()
        val builder = StringBuilder(prefix).append(mobile)
        val length = PointF.length(0.0f, 0.0f)
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The arguments come from runtime calls. For example, Color.argb(0,0,0,0) is 0, so length
        // is 1. PointF.length(0,0) is 0, which gives shift 1.
        val suffix = decodeText(
            1 - Color.argb(0, 0, 0, 0),
            (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 1,
            (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 134,
            charArrayOf('\u0000'),
            false,
        ).intern()
        return builder.append(suffix).toString()
    }

    /**
     * Hashes only mobile, matching equals, so equal logins fall into the same hash bucket.
     */
    override fun hashCode(): Int {
        return mobile.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileLogin) return false
        if (mobile != other.mobile) return false
        return true
    }

    companion object {
        /**
         * Key passed to the per-character transform; it stays 0 until initKeys runs from the
         * companion's init block.
         */
        private var charKey: Int = 0

        init {
            initKeys()
        }

        private fun initKeys() {
            charKey = 936972891
        }

        // Decodes an obfuscated string; each character is transformed and the index advanced
        // by reflectively loaded helpers, then the result is rotated and optionally reversed.
        private fun decodeText(
            length: Int,
            shift: Int,
            offset: Int,
            data: CharArray,
            reverse: Boolean,
        ): String {
            // state carries the index and current char between this loop and the reflectively
            // invoked helpers, which receive it as arguments.
            val state = CharCipherState()
            var result = CharArray(length)
            state.index = 0
            // The loop body never increments state.index itself, so the loop only ends if the
            // helper invoked on state changes it.
            while (state.index < length) {
                state.current = data[state.index]
                result[state.index] = (offset + state.current.code).toChar()
                val index = state.index
                val ch = result[index]
                val decoded: Char = try {
                    // The lookup by id is tried first, and loadMethod runs only when the cache
                    // returns null.
                    var method: Any? = MethodCache.cachedMethod(-1163330779)
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = MethodCache.loadMethod(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 33,
                            View.resolveSize(0, 0) + 23255,
                            -1323846891,
                            false,
                            "",
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!),
                        )
                    }
                    (method as Method).invoke(null, ch.code, charKey) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps an exception thrown by the target in
                    // InvocationTargetException, so rethrowing the cause surfaces the helper's own
                    // exception.
                    throw e.cause ?: e
                }
                result[index] = decoded
                try {
                    var method: Any? = MethodCache.cachedMethod(-537762497)
                    if (method == null) {
                        method = MethodCache.loadMethod(
                            TextUtils.getCapsMode("", 0, 0).toChar(),
                            View.getDefaultSize(0, 0) + 33,
                            14303 - ImageFormat.getBitsPerPixel(0),
                            -733139697,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by shift: with length 5 and shift 2, "abcde" becomes "cdeab", because
            // the first two chars are copied to the end and the rest to the front. When shift
            // equals length, as in the suffix call with length 1 and shift 1, the array comes out
            // unchanged.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    // Reads from the end, so reversed holds result in backward order. Ending this
                    // loop again depends on the helper call below changing state.index.
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        var method: Any? = MethodCache.cachedMethod(-537762497)
                        if (method == null) {
                            val pointLength = PointF.length(0.0f, 0.0f)
                            method = MethodCache.loadMethod(
                                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 33,
                                14304 - Gravity.getAbsoluteGravity(0, 0),
                                -733139697,
                                false,
                                "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java),
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // reversed replaces result, which is why result is declared as a var.
                result = reversed
            }
            return String(result)
        }
    }
}
