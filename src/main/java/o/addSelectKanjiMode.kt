package o

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.weldaria.softpos.core.data.dto.TransactionReceipt
import io.weldaria.weldaria.sandbox.R
import kotlinx.coroutines.launch
import receipt.ReceiptDelayTask
import receipt.ReceiptLines
import receipt.TransactionReceiptFragmentDirections
import sdk.Response

/**
 * The receipt screen (transactionReceiptFragment): the transaction's receipt, and the reversal's
 * when there is one; it prints the receipt, opens its details, and reverses the transaction.
 */
class addSelectKanjiMode : Fragment(R.layout.fragment_transaction_receipt) {

    internal val viewModel: TransactionReceiptViewModel by activityViewModels(factoryProducer = ActivityFactoryProducer(this))

    private lateinit var args: TransactionReceiptFragmentArgs
    private var handedOn = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args = TransactionReceiptFragmentArgs.fromBundle(requireArguments())
        val primary = args.primaryTransactionReceipt
        viewModel.setReceipt(primary, args.reversedTransactionReceipt)
        show(view.requireViewById(R.id.receipt_lines), listOfNotNull(primary, args.reversedTransactionReceipt), false)
        val message = view.requireViewById<TextView>(R.id.receipt_message)
        view.requireViewById<Button>(R.id.receipt_print_button).setOnClickListener {
            message.text = viewModel.print(primary, false)?.let { getString(R.string.receipt_print_failed, it) }
                ?: getString(R.string.receipt_printed)
        }
        view.requireViewById<Button>(R.id.receipt_details_button).setOnClickListener {
            findNavController().CardOption(TransactionReceiptFragmentDirections
                .actionTransactionReceiptFragmentToTransactionReceiptDetailsFragment(primary, args.reversedTransactionReceipt))
        }
        val reverse = view.requireViewById<Button>(R.id.receipt_reverse_button)
        reverse.visibility = if (primary.is_reversed || !primary.is_approved) View.GONE else View.VISIBLE
        reverse.setOnClickListener { ReceiptReverseLambda(this).invoke(primary.transaction_uuid) }
        view.requireViewById<Button>(R.id.receipt_done_button).setOnClickListener { PaymentResult.done(requireActivity()) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.reversal.collect { answer ->
                when (answer) {
                    null -> Unit
                    is Response.Error -> message.text = getString(R.string.reversal_failed, answer.message)
                    is Response.Success -> if (!handedOn && answer.data.size >= 2) {
                        handedOn = true
                        viewModel.reversal.value = null
                        PaymentResult.transaction(requireActivity(), true, answer.data, null)
                        ReceiptDelayTask(answer.data[0], answer.data[1], this@addSelectKanjiMode).run()
                    }
                }
            }
        }
    }

    companion object {
        /** Each receipt's lines, one text view a line. */
        @JvmStatic
        fun show(into: LinearLayout, receipts: List<TransactionReceipt>, detailed: Boolean) {
            into.removeAllViews()
            for (receipt in receipts) {
                for (line in if (detailed) ReceiptLines.details(receipt) else ReceiptLines.summary(receipt)) {
                    into.addView(TextView(into.context).apply { text = line })
                }
                into.addView(TextView(into.context).apply { text = "--------------------------------" })
            }
        }

        /** key1 + key2 of 7: the receipt view model of the screen in args[0]. */
        @JvmStatic
        fun copydefault(noise1: Int, key1: Int, noise2: Int, noise3: Int, noise4: Int, args: Array<Any?>, key2: Int): Any? {
            if (key1 + key2 != 7) throw IllegalArgumentException("no member ${key1 + key2}")
            return (args[0] as addSelectKanjiMode).viewModel
        }
    }
}
