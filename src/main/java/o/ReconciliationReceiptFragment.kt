package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import io.weldaria.weldaria.sandbox.R as AppR

/** A reconciliation's receipt: its number, date and terminal, how many transactions, the total, and each card scheme. */
class ReconciliationReceiptFragment : Fragment(AppR.layout.fragment_reconciliation_receipt) {
    internal lateinit var binding: FragmentReconciliationReceiptBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = BindFunction.invoke(view)
        val reconciliation = ReconciliationReceiptFragmentArgs.fromBundle(requireArguments()).reconciliationReceipt
        with(binding.receiptLayout) {
            uuidText.text = getString(AppR.string.reconciliation_receipt_uuid, reconciliation.uuid)
            dateText.text = getString(AppR.string.reconciliation_receipt_date, reconciliation.created_at, reconciliation.tid)
            countText.text = getString(AppR.string.reconciliation_receipt_count, reconciliation.transactions_count)
            totalText.text = getString(AppR.string.reconciliation_receipt_total, reconciliation.total_amount)
            schemesLayout.schemesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        viewLifecycleOwner.lifecycleScope.launch(block = ReconciliationSchemesCoroutine(reconciliation, this))
    }
}
