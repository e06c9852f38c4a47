/*
 * A Presentation for a secondary Display whose lifecycle work runs through the companion's
 * dispatch. onCreate and three public methods each pack this instance, plus the Bundle for
 * onCreate, with their own constant pair. dispatch turns the arguments into a selector: 1
 * dismisses, 2 builds the content, 3 hides, and any other value shows. Show, hide and dismiss
 * catch every Throwable and log it through Timber at debug level. Content creation gets an
 * NdkSecurityManagerBinding from the layout inflater, stores it, and sets a ConstraintLayout from it as
 * the content view. Shared counters stateCbc and stateEcb decide by parity whether some steps
 * throw.
 */
package o

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.view.Display
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavDirections
import io.weldaria.weldaria.sandbox.R
import java.util.Random
import timber.log.Timber

class SafePresentation(context: Context, display: Display) : Presentation(context, display) {
   /**
    * Assigned only in createContent, before its parity check, so it is set even on the path that
    * throws. Reading it before that throws UninitializedPropertyAccessException.
    */
   private lateinit var transferLayerProperties: NdkSecurityManagerBinding

   /**
    * Lets the companion reach Presentation.onCreate, which only this class can call through super.
    */
   private fun superOnCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
   }

   /**
    * args holds only this; createContent reads args[1], so only the other three branches accept
    * this array.
    */
   fun cleanImmLeaks() {
      val args = arrayOf<Any?>(this)
      val myPid = Process.myPid()
      val totalMemory = Runtime.getRuntime().totalMemory().toInt()
      dispatch(Process.getStartUptimeMillis().toInt(), args, -842146909, Thread.currentThread().id.toInt(),
         myPid, totalMemory, 842146912)
   }

   fun fullyDrawnOwner() {
      val args = arrayOf<Any?>(this)
      val threadId = Thread.currentThread().id.toInt()
      val startElapsed = Process.getStartElapsedRealtime().toInt()
      dispatch(Thread.currentThread().id.toInt(), args, 244431919, Thread.activeCount(), threadId, startElapsed,
         -244431918)
   }

   fun reportFullyDrawn() {
      val args = arrayOf<Any?>(this)
      val cpuTime = Process.getElapsedCpuTime().toInt()
      val myTid = Process.myTid()
      dispatch(Process.getStartElapsedRealtime().toInt(), args, 1117959953, Thread.activeCount(), cpuTime, myTid,
         -1117959953)
   }

   /**
    * The only entry point that passes the Bundle, which createContent forwards to super.onCreate
    * through superOnCreate.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      val args = arrayOf<Any?>(this, savedInstanceState)
      val myTid = Process.myTid()
      val freeMemory = Runtime.getRuntime().freeMemory().toInt()
      dispatch(Process.getStartElapsedRealtime().toInt(), args, -514401624, Random().nextInt(), myTid, freeMemory,
         514401626)
   }

   /** The customer display's idle content: a welcome while the reader works. */
   fun showWaitingMessage() {
      val root = transferLayerProperties.layout
      root.removeAllViews()
      root.addView(TextView(context).apply { setText(R.string.presentation_waiting) })
   }

   /**
    * Leaves the waiting message for the destination of [directions]: the receipt of the
    * presentation's start destination (StartDestinationPresentationFragmentDirections), shown here.
    */
   fun doDismissOnWaitingMessage(directions: NavDirections) {
      val root = transferLayerProperties.layout
      root.removeAllViews()
      if (directions.actionId != R.id.action_startDestinationPresentationFragment_to_transactionReceiptFragment) {
         showWaitingMessage()
         return
      }
      val args = TransactionReceiptFragmentArgs.fromBundle(directions.arguments)
      val receipt = layoutInflater.inflate(R.layout.layout_receipt, root, false)
      root.addView(receipt)
      addSelectKanjiMode.show(receipt.requireViewById<LinearLayout>(R.id.receipt_lines),
         listOfNotNull(args.primaryTransactionReceipt, args.reversedTransactionReceipt), false)
   }

   companion object {
      /** key1 + key2 of 2: the presentation args[0] leaves its waiting message for the directions args[1]. */
      @JvmStatic
      fun dispatch(key1: Int, noise1: Int, noise2: Int, args: Array<Any?>, key2: Int, noise3: Int, noise4: Int): Any? {
         if (key1 + key2 != 2) throw IllegalArgumentException("no member ${key1 + key2}")
         (args[0] as SafePresentation).doDismissOnWaitingMessage(args[1] as NavDirections)
         return null
      }

      private var stateCbc: Int = 1
      private var stateEcb: Int = 0

      // Picks the implementation from a value computed over all the arguments.
      @JvmStatic
      fun dispatch(first: Int, args: Array<Any?>, selectorA: Int, second: Int, third: Int, fourth: Int, selectorB: Int): Any? {
         val notThird = third.inv()
         val mixA = (selectorA.inv() or notThird).inv() or (selectorA or third).inv() or (selectorB or third).inv()
         val notSelectorB = selectorB.inv()
         val mixB = (notSelectorB or third).inv() or selectorA
         val mixC = (third or (selectorA or selectorB)).inv() or (notThird or notSelectorB).inv()
         val sum = selectorA + selectorB + fourth + -373584967 * first + -1711780345 * second
         val sumSquared = sum * sum
         val inner = selectorA * 235012993 - 778813113 + selectorB * 235012993 + mixA * -632 + mixB * 1264 +
            mixC * 632 + fourth * 235013625 + first * 915899377 + second * -1709701169 + sumSquared * 1974403072
         val selector = selectorA * 1075882953 + 1902575616 + 1075882953 * selectorB + -462509112 * mixA +
            925018224 * mixB + 462509112 * mixC + 1538392064 * fourth + -375259136 * first +
            -1109524480 * second + 585564160 * sumSquared + inner * inner * -848756736
         return when (selector) {
            1 -> dismissSafely(args)
            2 -> createContent(args)
            3 -> hideSafely(args)
            else -> showSafely(args)
         }
      }

      private fun createContent(args: Array<Any?>): Any? {
         val presentation = args[0] as SafePresentation
         val savedInstanceState = args[1] as Bundle?
         val entry = stateEcb
         val xored = (entry and 0x27.inv()) or (entry.inv() and 0x27)
         val carry = (entry and 0x27) shl 1
         // Reduces to stateEcb + 39; from 0 stateCbc becomes 39.
         val next = ((xored or carry) shl 1) - (carry xor xored)
         stateCbc = next % 128
         presentation.superOnCreate(savedInstanceState)
         val inflateArgs = arrayOf<Any?>(presentation.layoutInflater)
         val activeCount = Thread.activeCount()
         val priority = Thread.currentThread().priority
         val startElapsed = Process.getStartElapsedRealtime().toInt()
         // The presentation's layoutInflater is the only argument; a result of another type fails
         // the cast.
         val manager = NdkSecurityManagerBinding.dispatch(Process.getStartElapsedRealtime().toInt(), activeCount,
            1175355796, inflateArgs, priority, startElapsed, -1175355796) as NdkSecurityManagerBinding
         val current = stateCbc
         val ored = current or 0x3b
         val doubled = ored shl 1
         val negated = -((current and 0x3b).inv() and ored)
         // Reduces to stateCbc + 59; from 39 branch is 98, even, so the content view is set.
         val branch = ((doubled or negated) shl 1) - (negated xor doubled)
         stateEcb = branch % 128
         if (branch % 2 != 0) {
            presentation.transferLayerProperties = manager
            throw NullPointerException()
         }
         presentation.transferLayerProperties = manager
         val rootArgs = arrayOf<Any?>(presentation.transferLayerProperties)
         val maxMemory = Runtime.getRuntime().maxMemory().toInt()
         val myUid = Process.myUid()
         val threadId = Thread.currentThread().id.toInt()
         // The cast to ConstraintLayout? lets a null result through to setContentView.
         presentation.setContentView(NdkSecurityManagerBinding.dispatch(Thread.currentThread().priority, maxMemory,
            53069330, rootArgs, myUid, threadId, -53069328) as ConstraintLayout)
         Runtime.getRuntime().totalMemory()
         Thread.activeCount()
         return null
      }

      private fun showSafely(args: Array<Any?>): Any? {
         val presentation = args[0] as SafePresentation
         val entry = stateEcb
         // Reduces to stateEcb + 42 ... corrected: (entry and 0x2c) + (entry or 0x2c) equals entry
         // + 44, so next is stateEcb + 43. From 0 that is 43, odd, so show() runs once and null is
         // returned.
         val next = (entry and 0x2c) + (entry or 0x2c) - 1
         stateCbc = next % 128
         val parity = next % 2
         // Both paths call show() once; on an even value the thrown NullPointerException is caught
         // and logged like any failure from show(), and null is returned.
         try {
            if (parity == 0) {
               presentation.show()
               throw NullPointerException()
            }
            presentation.show()
            return null
         } catch (e: Throwable) {
            Timber.Forest.d(e)
            return null
         }
      }

      private fun hideSafely(args: Array<Any?>): Any? {
         val presentation = args[0] as SafePresentation
         val entry = stateCbc
         // Reduces to stateCbc + 41; from 1 that is 42, even, so hide() runs once and returns
         // null.
         val next = ((entry and 0x29.inv()) or (entry.inv() and 0x29)) -
            (-(-((entry and 0x29) shl 1))).inv() - 1
         stateEcb = next % 128
         val parity = next % 2
         // On an odd value hide() still runs, and the NullPointerException that follows is caught,
         // logged and answered with null.
         try {
            if (parity != 0) {
               presentation.hide()
               throw NullPointerException()
            }
            presentation.hide()
            return null
         } catch (e: Throwable) {
            Timber.Forest.d(e)
            return null
         }
      }

      private fun dismissSafely(args: Array<Any?>): Any? {
         val presentation = args[0] as SafePresentation
         // Example: stateCbc 1 gives stateEcb 22.
         val entry = stateCbc + 21
         stateEcb = entry % 128
         try {
            presentation.dismiss()
         } catch (e: Throwable) {
            Timber.Forest.d(e)
            return null
         }
         val current = stateEcb
         val masked = current and 0xd
         val combined = -(-((current xor 0xd) or masked))
         // Reduces to stateEcb + 13; from 22 exit is 35, odd, so null is returned.
         val exit = ((masked or combined) shl 1) - (combined xor masked)
         stateCbc = exit % 128
         // Thrown outside the try, so it reaches the caller after the dismissal has already run.
         if (exit % 2 == 0) {
            throw ArithmeticException("/ by zero")
         }
         return null
      }
   }
}
