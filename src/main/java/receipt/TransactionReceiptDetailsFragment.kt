package receipt

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import args.TransactionReceiptDetailsFragmentArgs
import io.weldaria.weldaria.sandbox.R
import o.ActivityFactoryProducer
import o.PaymentResult
import o.addSelectKanjiMode
import o.TransactionReceiptViewModel

/** The receipt's details (transactionReceiptDetailsFragment), with the reversal's when there is one; it prints them. */
class TransactionReceiptDetailsFragment : Fragment(R.layout.fragment_transaction_receipt_details) {

    private val viewModel: TransactionReceiptViewModel by activityViewModels(factoryProducer = ActivityFactoryProducer(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = TransactionReceiptDetailsFragmentArgs.fromBundle(requireArguments())
        val receipts = listOfNotNull(args.primaryTransactionReceipt, args.reversedTransactionReceipt)
        addSelectKanjiMode.show(view.requireViewById(R.id.receipt_lines), receipts, true)
        val message = view.requireViewById<TextView>(R.id.receipt_details_message)
        view.requireViewById<Button>(R.id.receipt_details_print_button).setOnClickListener {
            message.text = receipts.firstNotNullOfOrNull { viewModel.print(it, true) }?.let { getString(R.string.receipt_print_failed, it) }
                ?: getString(R.string.receipt_printed)
        }
        view.requireViewById<Button>(R.id.receipt_details_done_button).setOnClickListener { PaymentResult.done(requireActivity()) }
    }
}
