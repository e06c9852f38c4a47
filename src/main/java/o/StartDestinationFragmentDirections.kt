/*
 * Defines the navigation directions that lead from the start destination to the enter-login
 * destination and carry one EnterLoginArgs.Request.Data payload. Each public member of the action
 * class packs the receiver, plus the compared object for equals, into an array and passes it to
 * the companion's dispatch together with integers mixed from runtime readings. Dispatch folds
 * those integers into a selector and hands the array to one private helper. The helpers read the
 * stored payload or action resource id, and they update two counters shared by every instance. The
 * parity of those counters picks the branch taken, so the path depends on earlier calls.
 */
package o

import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Random

/**
 * Acts only as a namespace for the generated action class; it has no members of its own.
 */
class StartDestinationFragmentDirections
{

  // Implements NavDirections, so a NavController can take it directly: actionId names the action
  // and arguments supplies the bundle built from the payload.
  class ActionStartDestinationFragmentToEnterLoginFragment(data: EnterLoginArgs.Request.Data) : NavDirections {

    /**
     * Despite its name, this holds the Data payload that is put under key "data" in the arguments
     * bundle and that hashCode, equals and toString use.
     */
    private val destinationId: EnterLoginArgs.Request.Data = data
    /**
     * This is the navigation action resource id that actionIdOf returns.
     */
    private val actionResId: Int = R.id.action_StartDestinationFragment_to_EnterLoginFragment

      /**
       * Every access goes through dispatch, so the value depends on the selector dispatch
       * computes, not only on actionResId.
       */
      override val actionId: Int
          get() {
              val args = arrayOf<Any?>(this)
              val noise = Random().nextInt()
              return dispatch(Runtime.getRuntime().totalMemory().toInt(), 1775671040, -1775671037,
                  Process.myTid(), Process.myTid(), noise, args) as Int
          }

      /**
       * A fresh Bundle is built on each read; there is no caching.
       */
      override val arguments: Bundle
          get() {
              val args = arrayOf<Any?>(this)
              val cpuTime = Process.getElapsedCpuTime().toInt()
              return dispatch(Random().nextInt(1070806930), -192746733, 192746734,
                  Runtime.getRuntime().maxMemory().toInt(), Process.myUid(), cpuTime, args) as Bundle
          }

    /**
     * Hashes only the payload, so two actions with equal Data give the same result when the helper
     * returns normally.
     */
    override fun hashCode(): Int {
      val args = arrayOf<Any?>(this)
      val memory = Runtime.getRuntime().maxMemory().toInt()
      return dispatch(Random().nextInt(1279226944), 1841166764, -1841166760,
          SystemClock.elapsedRealtime().toInt(), Process.getStartUptimeMillis().toInt(), memory, args) as Int
    }

    /**
     * Passes both objects in the array; equalsOf reads the second element as the other side.
     */
    override fun equals(other: Any?): Boolean {
        val args = arrayOf<Any?>(this, other)
        val cpuTime = Process.getElapsedCpuTime().toInt()
        return dispatch(Runtime.getRuntime().maxMemory().toInt(), -685531288, 685531288,
            Thread.activeCount(), SystemClock.elapsedRealtime().toInt(), cpuTime, args) as Boolean
    }

    /**
     * The text has the form ActionStartDestinationFragmentToEnterLoginFragment(data=...), using
     * the payload's own toString.
     */
    override fun toString(): String {
      val args = arrayOf<Any?>(this)
      val memory = Runtime.getRuntime().totalMemory().toInt()
      return dispatch(Process.getStartElapsedRealtime().toInt(), -1606078905, 1606078907,
          Thread.activeCount(), Runtime.getRuntime().freeMemory().toInt(), memory, args) as String
    }

    /**
     * The companion state is static, so all instances and threads share the two counters.
     */
    companion object {
      // Counters that drive the opaque branch checks below.
      private var primaryCounter = 1
      /**
       * Both counters are rewritten as values modulo 128 by the helpers, and their parity decides
       * branches in the next call.
       */
      private var secondaryCounter = 0

      // Routes to the member implementation selected by the key arguments.
      @JvmStatic
      fun dispatch(jitter: Int, keyPart: Int, keyOffset: Int, noise: Int, extraNoise: Int, maskNoise: Int, args: Array<Any?>): Any? {
          // These three bit mixes depend only on keyPart, keyOffset and maskNoise; they feed the
          // linear terms of first and selector.
          val orMix = keyPart or keyOffset or maskNoise.inv()
          val andMix = (keyPart.inv() or keyOffset).inv() or (keyPart or maskNoise).inv()
          val notMix = (maskNoise or keyOffset.inv()).inv() or keyPart
          // Int arithmetic wraps on overflow, and every product below relies on that wraparound
          // rather than on exact values.
          val sum = keyPart + keyOffset + jitter + -1069702238 * noise + 1645725337 * extraNoise
          val sumSquared = sum * sum
          val first = keyPart * -999696423 + 1136243370 + keyOffset * -999696423 + orMix * 830 + andMix * -830 +
              notMix * 830 + jitter * -999695593 + noise * 636963214 + extraNoise * -1077364033 +
              sumSquared * 980484096
          // The selector combines all arguments, including the square of first; only its final
          // value matters for routing.
          val selector = keyPart * 2084108943 - 1824784384 + 2084108943 * keyOffset + orMix * -929364622 +
              929364622 * andMix + -929364622 * notMix + 1154744320 * jitter + -1977090048 * noise +
              448004096 * extraNoise + 1807155200 * sumSquared + first * first * 1287192576
          // Values 1 to 4 pick the arguments, toString, actionId and hashCode helpers; any other
          // value goes to equalsOf, which also reads args[1].
          return when (selector) {
              1 -> argumentsOf(args)
              2 -> toStringOf(args)
              3 -> actionIdOf(args)
              4 -> hashCodeOf(args)
              else -> equalsOf(args)
          }
      }

      /**
       * Returns the stored resource id, boxed as Any?, after advancing both counters.
       */
      private fun actionIdOf(args: Array<Any?>): Any? {
          val directions = args[0] as ActionStartDestinationFragmentToEnterLoginFragment
          val evenCheck = 2 % 2
          val previous = secondaryCounter
          // XOR plus twice the AND equals the sum, so next is previous + 124 - 1 = previous + 123;
          // from secondaryCounter 0 this gives 123, which is odd, so no exception is thrown.
          val next = (previous xor 0x7c) + ((previous and 0x7c) shl 1) - 1
          val nextMod = next % 128
          primaryCounter = nextMod
          val nextParity = next % 2
          val resId = directions.actionResId
          if (nextParity == 0) {
              throw NullPointerException()
          }
          val shared = nextMod and 0x23
          // This simplifies to (nextMod and 0x23) + (nextMod or 0x23), which is nextMod + 35; from
          // 123 it gives 158, so secondaryCounter becomes 30 and the even result returns resId
          // directly.
          val following = shared - (-(-((nextMod xor 0x23) or shared))).inv() - 1
          secondaryCounter = following % 128
          if (following % 2 != 0) {
              val trap = 83 / 0
              return resId
          }
          return resId
      }

      /**
       * Builds the arguments bundle the same way Navigation's generated code does: a Parcelable
       * class is checked first, then Serializable, and any other class is rejected.
       */
      private fun argumentsOf(args: Array<Any?>): Any? {
          val directions = args[0] as ActionStartDestinationFragmentToEnterLoginFragment
          val evenCheck = 2 % 2
          val bundle = Bundle()
          val finalStep: Int
          // The check is on the declared class, not on the instance, so the branch is the same for
          // every call.
          if (Parcelable::class.java.isAssignableFrom(EnterLoginArgs.Request.Data::class.java)) {
              val previous = secondaryCounter
              // The expression reduces to previous + 97, using the same XOR-plus-doubled-AND
              // identity.
              val next = (previous xor 0x61) - (-(-((previous and 0x61) shl 1))).inv() - 1
              primaryCounter = next % 128
              val data: EnterLoginArgs.Request.Data
              if (next % 2 == 0) {
                  data = directions.destinationId
                  val trap = 92 / 0
              } else {
                  data = directions.destinationId
              }
              // The key "data" must match what the destination reads from its arguments.
              bundle.putParcelable("data", data as Parcelable)
              val current = primaryCounter
              // This is current XOR 0x13 plus twice current AND 0x13, which equals current + 19;
              // for example, 5 becomes 24.
              finalStep = ((current and 0x13.inv()) or (current.inv() and 0x13)) + ((current and 0x13) shl 1)
              secondaryCounter = finalStep % 128
          } else {
              // This branch is reached only when Data is not Parcelable; if it is not Serializable
              // either, the exception message names the class.
              if (!Serializable::class.java.isAssignableFrom(EnterLoginArgs.Request.Data::class.java)) {
                  val name = EnterLoginArgs.Request.Data::class.java.name
                  throw UnsupportedOperationException(StringBuilder().append(name)
                      .append(" must implement Parcelable or Serializable or must be an Enum.").toString())
              }
              val shifted = secondaryCounter + 38
              // inv(s) + 2s equals s - 1, so next is secondaryCounter + 37.
              val next = shifted.inv() + (shifted shl 1)
              primaryCounter = next % 128
              if (next % 2 == 0) {
                  val trapData = directions.destinationId
                  val serializable = trapData as Serializable
                  throw NullPointerException()
              }
              val data = directions.destinationId
              bundle.putSerializable("data", data as Serializable)
              val current = secondaryCounter
              // This reduces to current + 8 - 1 = current + 7.
              finalStep = (current xor 8) + ((current and 8) shl 1) - 1
              primaryCounter = finalStep % 128
          }
          val finalParity = finalStep % 2
          // The tail updates primaryCounter only; finalParity and tailParity are computed but not
          // used.
          val tail = secondaryCounter + 67
          primaryCounter = tail % 128
          val tailParity = tail % 2
          return bundle
      }

      /**
       * The returned hash comes solely from destinationId.hashCode(), independent of the counter
       * work.
       */
      private fun hashCodeOf(args: Array<Any?>): Any? {
          val directions = args[0] as ActionStartDestinationFragmentToEnterLoginFragment
          val evenCheck = 2 % 2
          val previous = primaryCounter
          val shared = previous and 0x1f
          // exclusive is previous XOR 0x1f, and doubled is twice previous AND 0x1f.
          val exclusive = (previous or 0x1f) and shared.inv()
          val doubled = -(-(shared shl 1))
          // AND plus OR of two ints equals their sum, so next is previous + 31; from
          // primaryCounter 1 this is 32.
          val next = (exclusive and doubled) + (exclusive or doubled)
          secondaryCounter = next % 128
          val parity = next % 2
          val hash = directions.destinationId.hashCode()
          if (parity != 0) {
              val trap = 71 / 0
          }
          return hash
      }

      /**
       * The builder's content stays fixed; only the counter parity decides whether the method
       * returns the text.
       */
      private fun toStringOf(args: Array<Any?>): Any? {
          val directions = args[0] as ActionStartDestinationFragmentToEnterLoginFragment
          val evenCheck = 2 % 2
          val data = directions.destinationId
          val builder = StringBuilder("ActionStartDestinationFragmentToEnterLoginFragment(data=")
          builder.append(data)
          // next is secondaryCounter + 115; an even value leads to the NullPointerException
          // branch.
          val next = secondaryCounter + 115
          primaryCounter = next % 128
          val parity = next % 2
          builder.append(")")
          if (parity == 0) {
              builder.toString()
              throw NullPointerException()
          }
          val text = builder.toString()
          val tail = primaryCounter + 113
          secondaryCounter = tail % 128
          val tailParity = tail % 2
          return text
      }

      /**
       * Equality is decided by identity first, then by type, then by payload equality, with
       * counter updates interleaved at each stage.
       */
      private fun equalsOf(args: Array<Any?>): Any? {
          val isEqualDefault = false
          val notEqual: Boolean = false
          val directions = args[0] as ActionStartDestinationFragmentToEnterLoginFragment
          val equal: Boolean = true
          val other = args[1]
          val otherObject: Any? = other
          val evenCheck = 2 % 2
          // start is mutable because it is advanced by 38 later to derive step.
          var start = secondaryCounter
          val next = start + 19
          val nextMod = next % 128
          primaryCounter = nextMod
          // next is secondaryCounter + 19; an even value throws before any comparison is made.
          if (next % 2 == 0) {
              throw NullPointerException()
          }
          // A reference to the same object returns true.
          if (directions === other) {
              val totalMemory = Runtime.getRuntime().totalMemory().toInt()
              val memoryXor = 0xd56ebce1.toInt() xor totalMemory
              val memoryAnd = 0xd56ebce1.toInt() and totalMemory
              val memoryUnion = (memoryXor and memoryAnd) or (memoryXor xor memoryAnd)
              val unionMasked = memoryUnion and 0x2744e5e1
              val unionScaled = (((memoryUnion or 0x2744e5e1) and unionMasked.inv()) or unionMasked) * -381
              val leftTerm = (0xc5831336.toInt() and unionScaled) + (unionScaled or 0xc5831336.toInt())
              val invertedMemory = totalMemory.inv()
              val memoryComplement = ((invertedMemory and 0xd56ebce1.toInt()) or
                  ((0x2a91431e and invertedMemory) or (invertedMemory.inv() and 0xd56ebce1.toInt()))).inv()
              val complementMasked = 0xd02a1800.toInt() and memoryComplement
              val complementRest = (memoryComplement or 0xd02a1800.toInt()) and complementMasked.inv()
              val complementUnion = (complementRest and complementMasked) or (complementRest xor complementMasked)
              val unionXor = complementUnion xor 0x22004100
              val unionAnd = complementUnion and 0x22004100
              val rightTerm = -(-(((unionAnd and unionXor) or (unionXor xor unionAnd)) * 381))
              val termsAnd = leftTerm and rightTerm
              val memoryScore = termsAnd + ((rightTerm xor leftTerm) or termsAnd) - 1076877658
              val uptime = SystemClock.uptimeMillis().toInt()
              val invertedUptime = uptime.inv()
              val uptimeMasked = 0x270d2627 and invertedUptime
              val uptimeRest = (invertedUptime or 0x270d2627) and uptimeMasked.inv()
              val uptimeUnion = (uptimeRest and uptimeMasked) or (uptimeRest xor uptimeMasked)
              val uptimeMerged = (uptimeUnion and 0xdce286eb.toInt()) or (uptimeUnion xor 0xdce286eb.toInt())
              val uptimeCleared = (uptimeMerged or uptimeMerged.inv()) and uptimeMerged.inv()
              val uptimeXor = 0xdcf2dffb.toInt() xor uptime
              val uptimeAnd = 0xdcf2dffb.toInt() and uptime
              val uptimeNegated = ((uptimeAnd and uptimeXor) or (uptimeXor xor uptimeAnd)).inv()
              val clearedXor = (uptimeNegated.inv() and uptimeCleared) or (uptimeCleared.inv() and uptimeNegated)
              val clearedAnd = uptimeCleared and uptimeNegated
              val clearedScaled = ((clearedAnd and clearedXor) or (clearedXor xor clearedAnd)) * -302
              val scaledSum = (((0x11173459 xor clearedScaled) or (0x11173459 and clearedScaled)) shl 1) -
                  (-((clearedScaled and 0xeee8cba6.toInt()) or (0x11173459 and clearedScaled.inv()))).inv() - 1
              val uptimeLow = 0x105910.inv() and uptime
              val uptimeHigh = (0xffefa6ef.toInt() or uptime) and uptimeLow.inv()
              val uptimeScaled = -(-(((uptimeHigh and uptimeLow) or (uptimeHigh xor uptimeLow)).inv() * -604))
              val scaledAnd = scaledSum and uptimeScaled
              val uptimeMaskedAgain = 0xdce286eb.toInt() and uptime
              val uptimeOther = (uptime or 0xdce286eb.toInt()) and uptimeMaskedAgain.inv()
              val uptimeCombined = (uptimeOther and uptimeMaskedAgain) or (uptimeOther xor uptimeMaskedAgain)
              val uptimeFlipped = (uptimeCombined or uptimeCombined.inv()) and uptimeCombined.inv()
              if (memoryScore > ((uptimeScaled or scaledSum) and scaledAnd.inv()) - (-(-(scaledAnd shl 1))).inv() - 1 +
                  ((uptimeFlipped and 0x4000623) or ((uptimeFlipped.inv() and 0x4000623) or
                      (0xfbfff9dc.toInt() and uptimeFlipped))) * 302) {
                  val trap = 5 / 0
              }
              return equal
          }
          // A null argument or an object of another type falls into this branch and returns false.
          if (other !is ActionStartDestinationFragmentToEnterLoginFragment) {
              // The expression reduces to nextMod + 33; the next step adds 1, because (m and 1) +
              // (m or 1) is m + 1.
              val mismatch = -2 - ((nextMod and 0x22) + (nextMod or 0x22)).inv()
              val mismatchMod = mismatch % 128
              secondaryCounter = mismatchMod
              val mismatchParity = mismatch % 2
              val mismatchTail = (mismatchMod and 1) + (mismatchMod or 1)
              primaryCounter = mismatchTail % 128
              if (mismatchTail % 2 == 0) {
                  val trap = 76 / 0
              }
              return notEqual
          }
          val otherDirections: ActionStartDestinationFragmentToEnterLoginFragment = other
          val ownData = directions.destinationId
          val otherData = otherDirections.destinationId
          start += 38
          // -2 - inv(start) equals start - 1, so step is the original secondaryCounter + 37.
          val step = -2 - start.inv()
          primaryCounter = step % 128
          val stepParity = step % 2
          // Payloads are compared with ==, so the Data class's equals decides the match, and two
          // null payloads count as equal.
          if (ownData == otherData) {
              val matchCounter = primaryCounter
              // The expression reduces to matchCounter + 73; an odd sum throws instead of
              // returning true.
              val follow = -2 - ((matchCounter and 0x4a) + (matchCounter or 0x4a)).inv()
              secondaryCounter = follow % 128
              if (follow % 2 != 0) {
                  throw NullPointerException()
              }
              return equal
          }
          val current = primaryCounter
          val doubledUnion = ((current xor 0x73) or (current and 0x73)) shl 1
          val negatedXor = -((current.inv() and 0x73) or (current and 0x73.inv()))
          // Twice the OR minus the XOR equals the sum, so total is current + 115; for example, 10
          // becomes 125.
          val total = (doubledUnion and negatedXor) + (negatedXor or doubledUnion)
          val totalMod = total % 128
          secondaryCounter = totalMod
          val result = if (total % 2 != 0) true else isEqualDefault
          val tailShared = totalMod and 0x33
          val tailRest = (totalMod or 0x33) and tailShared.inv()
          val tailDoubled = -(-(tailShared shl 1))
          // The tail is (tailRest or tailDoubled) + (tailRest and tailDoubled) written as a sum,
          // which is totalMod + 51.
          val tail = ((tailRest or tailDoubled) shl 1) - (tailRest xor tailDoubled)
          primaryCounter = tail % 128
          val tailParity = tail % 2
          return result
      }
    }
  }
}
