package refund

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.weldaria.weldaria.sandbox.R
import o.CardOption
import o.RefundFragmentDirections
import o.RefundPayload

/**
 * The refund screen (refundFragment): the transaction to refund and the amount, which the cashier
 * may change when the caller allows it; then the reader takes the card for the refund.
 */
class RefundFragment : Fragment(R.layout.fragment_refund) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = RefundFragmentArgs.fromBundle(requireArguments()).data
        view.requireViewById<TextView>(R.id.refund_transaction).text = data.transactionUuid
        val amount = view.requireViewById<EditText>(R.id.refund_amount)
        amount.setText(data.amount.toString())
        amount.isEnabled = data.isAmountEditable
        view.requireViewById<Button>(R.id.refund_button).setOnClickListener {
            val minor = amount.text.toString().toLongOrNull()
            if (minor == null || minor <= 0) {
                view.requireViewById<TextView>(R.id.refund_message).setText(R.string.refund_invalid_amount)
                return@setOnClickListener
            }
            findNavController().CardOption(RefundFragmentDirections.actionRefundFragmentToTransactionReaderFragment(
                RefundPayload.Data(minor, data.transactionUuid, data.customerReferenceNumber, data.requestUuid, data.showReceipt)))
        }
    }
}
