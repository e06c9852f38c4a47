package o

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.MenuBinding
import io.weldaria.softpos.core.data.dto.Reconciliation
import io.weldaria.weldaria.sandbox.R as AppR

/** A list row of three lines (the menu layout). */
class MenuRowHolder(val binding: MenuBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup) =
            MenuRowHolder(MenuBinding.fromView(LayoutInflater.from(parent.context).inflate(AppR.layout.menu, parent, false)))
    }
}

/** The reconciliation receipt's card schemes: name, how many transactions, their total. */
class ReconciliationSchemesAdapter(
    private val schemes: List<Reconciliation.Scheme>,
    private val reconciliation: Reconciliation,
    private val context: Context
) : RecyclerView.Adapter<MenuRowHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MenuRowHolder.create(parent)

    override fun onBindViewHolder(holder: MenuRowHolder, position: Int) {
        val scheme = schemes[position]
        holder.binding.firstTextView.text = scheme.name
        holder.binding.secondTextView.text = context.getString(AppR.string.reconciliation_scheme_count, scheme.count)
        holder.binding.thirdTextView.text = context.getString(AppR.string.reconciliation_receipt_total, scheme.amount)
    }

    override fun getItemCount() = schemes.size
}
