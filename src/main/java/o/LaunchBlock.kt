// SuspendLambda and its bases are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package o

import android.graphics.Color
import ui.HostFragment
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.lifecycle.AndroidViewModel
import java.lang.reflect.Method
import java.util.Random
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda of arity two that fetches the HostFragment's view model and calls one of its
 * methods reflectively, passing the pending string and this block as the continuation. Each entry
 * point packs its arguments into an array and hands it to dispatch, together with process, thread
 * or random values.
 */
internal class LaunchBlock(
    private var screen: HostFragment,
    continuation: Continuation<in LaunchBlock>?,
) :
    SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<Any?, Any?, Any?> {
    /**
     * Set by createImpl to the string argument. invokeBlock casts it to String, so it must be
     * filled before the first resume.
     */
    private var pendingName: Any? = null
    /**
     * Suspension label. It is 0 before the first run and 1 once the reflective call has been made.
     * Any other value on entry makes invokeBlock raise IllegalStateException.
     */
    private var state: Int = 0

    /**
     * The coroutine machinery calls this with the resume value. The array [this, result] is the
     * layout invokeBlock reads.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val objArr = arrayOf<Any?>(this, result)
        val myPid = Process.myPid()
        val i = Process.getElapsedCpuTime().toInt()
        val i1 = Process.getElapsedCpuTime().toInt()
        return dispatch(i, myPid, 1076575621, -1076575621, Thread.currentThread().id.toInt(), objArr, i1)
    }

    /**
     * The array [this, str, continuation] is the layout launchImpl reads. launchImpl builds a
     * fresh block from it and starts it at once.
     */
    private fun launch(str: String, continuation: Continuation<Any?>): Any? {
        val objArr = arrayOf<Any?>(this, str, continuation)
        val i = Thread.currentThread().id.toInt()
        val nextInt = Random().nextInt()
        val activeCount = Thread.activeCount()
        return dispatch(nextInt, i, -1932785754, 1932785757, Random().nextInt(), objArr, activeCount)
    }

    /**
     * Passes the same constant pair as launch. The array [this, p1, p2] matches what invokeImpl
     * reads. There p1 is cast to String and p2 to Continuation, so other types end in
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val objArr = arrayOf<Any?>(this, p1, p2)
        val i = Thread.currentThread().id.toInt()
        val i1 = Thread.currentThread().id.toInt()
        val myPid = Process.myPid()
        return dispatch(i1, i, -1789150711, 1789150712, Process.myUid(), objArr, myPid)
    }

    /**
     * The array matches what createImpl reads. The value returned is a newly built LaunchBlock,
     * not this instance.
     */
    override fun create(any: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val objArr = arrayOf<Any?>(this, any, continuation)
        val myUid = Process.myUid()
        val myPid = Process.myPid()
        val i = Process.getStartUptimeMillis().toInt()
        return dispatch(myPid, myUid, -1776615645, 1776615647, Random().nextInt(), objArr, i) as Continuation<Unit>
    }

    companion object {
        private val STRING_DATA = byteArrayOf()
        private val STRING_DATA_SEED: Int = 255
        /**
         * These live in the companion object, so every LaunchBlock shares them. Each routine below
         * rewrites them and reduces them modulo 128. Their parity picks between branches in
         * invokeBlock.
         */
        private var flowCounter = 0
        private var flowCheck = 1

        // Routes to the implementation selected by the mixed arguments.
        fun dispatch(
            i: Int,
            i1: Int,
            i2: Int,
            i3: Int,
            i4: Int,
            objArr: Array<Any?>,
            i5: Int,
        ): Any? {
            // Only the final i16 decides the route: 1, 2 or 3 pick a routine, and any other value
            // goes to invokeBlock. Callers pass fixed constant pairs as i2 and i3, for example
            // 1076575621 and -1076575621, with runtime values in the other slots. All Int
            // arithmetic here wraps on overflow and never throws.
            val i6 = i2.inv()
            val i7 = i3.inv()
            val i8 = i1.inv()
            val i9 = (i7 or i8).inv() or i6
            val i10 = (i3 or i2).inv()
            val i11 = i1 or i10
            val i12 = (i1 or i2).inv() or ((i6 or i7 or i8).inv() or i10 or (i3 or i1).inv())
            val i13 = i3 + i2 + i + 1272450877 * i5 + -51365948 * i4
            val i14 = i13 * i13
            val i15 = i3 * 1187242746 + 1002376400 + i2 * 1187242392 + i9 * -354 + i11 * 177 + i12 * 177 +
                i * 1187242569 + i5 * -1484311963 + i4 * 1141305060 + i14 * 516358144
            val i16 = -261444822 * i3 + 922746880 + -1437248296 * i2 + -1175803474 * i9 + i11 * 587901737 +
                587901737 * i12 + -849346560 * i + -1881145344 * i5 + -578813952 * i4 + -124846080 * i14 +
                i15 * i15 * -861863936
            // Every branch receives the caller's array unchanged and returns its routine's result
            // as is.
            val obj =
                when (i16) {
                    1 ->
                        invokeImpl(
                            objArr,
                        )
                    2 ->
                        createImpl(
                            objArr,
                        )
                    3 ->
                        launchImpl(
                            objArr,
                        )
                    else ->
                        invokeBlock(
                            objArr,
                        )
                }
            return obj
        }

        private fun invokeBlock(obj: Array<Any?>): Any? {
            try {
                val block = obj[0] as LaunchBlock
                // The Result carries either the resume value or a failure. getOrThrow rethrows the
                // failure.
                val result = obj[1] as Result<*>
                var value: Any? = null
                val i = 2 % 2
                val i1 = flowCounter
                val i2 = (((i1 xor 0x11) or (i1 and 0x11)) shl 1) -
                    (-((i1.inv() and 0x11) or (i1 and 0x11.inv()))).inv() - 1
                flowCheck = i2 % 128
                val i3 = i2 % 2
                val suspended = COROUTINE_SUSPENDED
                val label = block.state
                // First entry. It checks the incoming result, then gathers the string, the
                // fragment and its view model for the call.
                if (label == 0) {
                    result.getOrThrow()
                    val text = block.pendingName as String
                    val screen = block.screen
                    val i4 = flowCheck
                    val i5 = i4 and 0x3b
                    val i6 = i4 or 0x3b
                    val i7 = (i5 and i6) + (i6 or i5)
                    flowCounter = i7 % 128
                    val i8 = i7 % 2
                    val model: AndroidViewModel = screen.getViewModel()
                    val continuation = block as Continuation<Any?>
                    // The label is set to 1 before the call. If the target suspends and later
                    // resumes this block, execution then takes the label-1 branch below.
                    block.state = 1
                    val i9 = flowCounter
                    val i10 = i9 and 0x41
                    val i11 = ((i9 or 0x41) and i10.inv()) - (i10 shl 1).inv() - 1
                    flowCheck = i11 % 128
                    val i12 = i11 % 2
                    try {
                        // The parity of i12 picks one of two branches. Both build [text,
                        // continuation] and look up the method cached under id 889846125.
                        if (i12 == 0) {
                            val args = arrayOf<Any?>(text, continuation)
                            // A null from lookup means the method is not cached yet. It is then
                            // resolved with the decoded string and the parameter types (String,
                            // Continuation), which is how a Kotlin suspend function taking one
                            // String appears to reflection.
                            var method = MethodCache.lookup(889846125)
                            if (method == null) {
                                val c = (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                                val i13 = 30 - KeyEvent.normalizeMetaState(0)
                                val i14 = (ViewConfiguration.getTouchSlop() shr 8) + 15235
                                val b = STRING_DATA[4]
                                val b1 = b
                                val decoded = arrayOfNulls<Any>(1)
                                // decodeString writes its String into decoded[0]. That string is
                                // then passed to resolve.
                                decodeString(b.toShort(), b1.toShort(), b1.toShort(), decoded)
                                method = MethodCache.resolve(
                                    c, i13, i14, 1052160349, false, decoded[0] as String,
                                    arrayOf<Class<*>>(String::class.java, Continuation::class.java),
                                )
                            }
                            (method as Method).invoke(model, *args)
                            throw NullPointerException()
                        } else {
                            val args = arrayOf<Any?>(text, continuation)
                            var method = MethodCache.lookup(889846125)
                            if (method == null) {
                                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216, so i14
                                // here is 15235. A running clock gives an elapsedRealtime sign of
                                // 1, so i13 is 30. These match 30 and 15235 in the other branch
                                // when the touch slop is below 256.
                                val c = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val i13 = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 29
                                val i14 = Color.rgb(0, 0, 0) + 16792451
                                val b = STRING_DATA[4]
                                val b1 = b
                                val decoded = arrayOfNulls<Any>(1)
                                decodeString(b.toShort(), b1.toShort(), b1.toShort(), decoded)
                                method = MethodCache.resolve(
                                    c, i13, i14, 1052160349, false, decoded[0] as String,
                                    arrayOf<Class<*>>(String::class.java, Continuation::class.java),
                                )
                            }
                            // value is either COROUTINE_SUSPENDED or the target's direct result.
                            value = (method as Method).invoke(model, *args)
                        }
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions from the target in
                        // InvocationTargetException. Rethrowing the cause lets the caller see the
                        // view model's own exception.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // Returning the marker tells the coroutine machinery to wait. The target later
                    // resumes this block, which re-enters with state 1.
                    if (value === suspended) {
                        val i13 = flowCheck
                        val i14 = ((i13 or 0x13) shl 1) - (i13 xor 0x13)
                        flowCounter = i14 % 128
                        val i15 = i14 % 2
                        val i16 = (i13 and 0x61.inv()) or (i13.inv() and 0x61)
                        val i17 = (i13 and 0x61) shl 1
                        val i18 = ((i16 or i17) shl 1) - (i17 xor i16)
                        flowCounter = i18 % 128
                        if (i18 % 2 != 0) {
                            val i19 = 85 / 0
                        }
                        return suspended
                    }
                } else {
                    val i4 = flowCheck
                    val i5 = ((i4 and 0x33.inv()) or (i4.inv() and 0x33)) + ((i4 and 0x33) shl 1)
                    flowCounter = i5 % 128
                    val i6 = flowCounter
                    val i7 = i5 % 2
                    // Any label other than 1 means resume reached a block that had not completed
                    // its first step.
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val i8 = i6 + 1
                    flowCheck = i8 % 128
                    val i9 = i8 % 2
                    // The resumed value becomes the block's result. A failed Result is rethrown
                    // here instead.
                    value = result.getOrThrow()
                    val i10 = flowCheck + 19
                    flowCounter = i10 % 128
                    val i11 = i10 % 2
                }
                val i4 = flowCounter
                val i5 = ((i4 and 0x1d.inv()) or (i4.inv() and 0x1d)) - ((i4 and 0x1d) shl 1).inv() - 1
                flowCheck = i5 % 128
                val i6 = i5 % 2
                // This holds the target's result, whether it came back directly on the first pass
                // or later through a resume.
                return value
            } catch (th: Throwable) {
                // rethrow always throws th itself, so the original exception propagates unchanged.
                // The throw keyword here only satisfies the expression type.
                throw rethrow(th)
            }
        }

        /**
         * Runs the standard start sequence: create a fresh block bound to the string and
         * continuation, then resume it once with Result.success(Unit). The dispatch call reuses
         * invokeSuspend's constants and the [block, result] layout, so the first step runs on the
         * caller's thread. The return value is COROUTINE_SUSPENDED or the target's result.
         */
        private fun launchImpl(
            objArr: Array<Any?>,
        ): Any? {
            val objArr2 = arrayOfNulls<Any>(2)
            val block = objArr[0] as LaunchBlock
            val str = objArr[1] as String
            val continuation = objArr[2] as Continuation<*>
            val i = 2 % 2
            val i1 = flowCounter
            val i2 = (i1 and 0x43.inv()) or (i1.inv() and 0x43)
            val i3 = (i1 and 0x43) shl 1
            val i4 = (i2 and i3) + (i3 or i2)
            flowCheck = i4 % 128
            val i5 = i4 % 2
            // create yields a new instance each time. The same lambda object can therefore be
            // started repeatedly without sharing the state or pendingName fields.
            objArr2[0] = block.create(str, continuation) as LaunchBlock
            objArr2[1] = Result.success(Unit)
            val myPid = Process.myPid()
            val i6 = Process.getElapsedCpuTime().toInt()
            val i7 = Process.getElapsedCpuTime().toInt()
            val obj = dispatch(i6, myPid, 1076575621, -1076575621, Thread.currentThread().id.toInt(), objArr2, i7)
            val i8 = flowCounter
            val i9 = (i8 and 0x13.inv()) or (i8.inv() and 0x13)
            val i10 = -(-((i8 and 0x13) shl 1))
            val i11 = (i9 and i10) + (i10 or i9)
            flowCheck = i11 % 128
            val i12 = i11 % 2
            return obj
        }

        /**
         * The new block shares the original's screen and gets the supplied continuation as its
         * completion. Its state starts at 0.
         */
        private fun createImpl(
            objArr: Array<Any?>,
        ): Any? {
            val block = objArr[0] as LaunchBlock
            val obj2 = objArr[1]
            val continuation: Continuation<*> = objArr[2] as Continuation<*>
            val i = 2 % 2
            val created = LaunchBlock(block.screen, continuation as Continuation<LaunchBlock>)
            val i1 = flowCheck
            val i2 = i1 and 0x57
            val i3 = i2 - (-(-((i1 xor 0x57) or i2))).inv() - 1
            flowCounter = i3 % 128
            val i4 = i3 % 2
            // The value is stored without a cast. The String check happens later in invokeBlock.
            created.pendingName = obj2
            val i5 = i1 and 0x1d
            val i6 = i5 + ((i1 xor 0x1d) or i5)
            flowCounter = i6 % 128
            val i7 = i6 % 2
            return created
        }

        /**
         * Casts the arguments to String and Continuation, so mismatched types fail here with
         * ClassCastException. It then forwards them to dispatch with launch's constants and array
         * layout.
         */
        private fun invokeImpl(
            objArr: Array<Any?>,
        ): Any? {
            val objArr2 = arrayOfNulls<Any>(3)
            objArr2[0] = objArr[0] as LaunchBlock
            val obj2 = objArr[1]
            val obj3 = objArr[2]
            val i = 2 % 2
            val i1 = flowCheck
            val i2 = i1 xor 0x1f
            val i3 = (((i1 and 0x1f) or i2) shl 1) - (-i2).inv() - 1
            flowCounter = i3 % 128
            val i4 = i3 % 2
            objArr2[1] = obj2 as String
            objArr2[2] = obj3 as Continuation<*>
            val i5 = Thread.currentThread().id.toInt()
            val nextInt = Random().nextInt()
            val activeCount = Thread.activeCount()
            val obj = dispatch(nextInt, i5, -1932785754, 1932785757, Random().nextInt(), objArr2, activeCount)
            val i6 = flowCounter
            val i7 = i6 and 0x33
            val i8 = i7 - ((i6 xor 0x33) or i7).inv() - 1
            flowCheck = i8 % 128
            val i9 = i8 % 2
            return obj
        }

        // Decodes a string from STRING_DATA; each byte becomes one char.
        private fun decodeString(s: Short, s1: Short, s2: Short, os: Array<Any?>) {
            // Builds an output of s*2+15 bytes. The first byte is s2*3+103. Each later byte equals
            // the previous one plus a source byte minus 2, with source bytes read from STRING_DATA
            // starting at index s1*3+4. For example, s = 0 gives 15 output bytes and stops once i4
            // reaches 14.
            val i = s * 2
            var i1 = s2 * 3 + 103
            var i2 = s1 * 3 + 4
            val bs: ByteArray? = STRING_DATA
            val bs1 = ByteArray(i + 15)
            val i3 = i + 14
            var i4: Int
            if (bs == null) {
                i4 = 0
                i2++
                i1 = i1 + i3 - 2
            } else {
                i4 = 0
            }
            while (true) {
                bs1[i4] = i1.toByte()
                if (i4 == i3) {
                    // Masking with 0xff maps each byte to a char in 0..255 instead of
                    // sign-extending negative bytes.
                    os[0] = String(CharArray(bs1.size) { (bs1[it].toInt() and 0xff).toChar() })
                    return
                }
                val b = bs!![i2]
                i4++
                i2++
                i1 = i1 + b - 2
            }
        }

        /**
         * Declared to return RuntimeException so call sites can write throw rethrow(th). It always
         * throws th, so checked exceptions also pass through unwrapped.
         */
        private fun rethrow(th: Throwable): RuntimeException {
            throw th
        }
    }
}
