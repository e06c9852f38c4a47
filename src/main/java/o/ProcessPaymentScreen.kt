package o

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.PrintSettingsDisplayBinding as LayoutProcessPaymentBinding
import io.weldaria.weldaria.sandbox.R
import kotlinx.coroutines.launch

/** The reader's processing panel: what the reader is doing with the card, step by step. */
class ProcessPaymentScreen : Fragment(R.layout.layout_process_payment) {

    private val viewModel: TransactionReaderViewModel by activityViewModels(factoryProducer = ActivityFactoryProducer(this))

    private var binding: LayoutProcessPaymentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProcessPaymentBindingReference.INSTANCE.invoke(view) as LayoutProcessPaymentBinding
        viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            viewModel.state.collect(ProcessPaymentStateCollector(this@ProcessPaymentScreen, null)
                as suspend (TransactionReaderViewModel.State) -> Unit)
        }
    }

    private fun render(state: TransactionReaderViewModel.State) {
        binding?.label?.setText(when (state) {
            TransactionReaderViewModel.State.WAITING -> R.string.payment_state_waiting
            TransactionReaderViewModel.State.READING -> R.string.payment_state_reading
            TransactionReaderViewModel.State.PIN -> R.string.payment_state_pin
            TransactionReaderViewModel.State.PROCESSING -> R.string.payment_state_processing
            TransactionReaderViewModel.State.APPROVED -> R.string.payment_state_approved
            TransactionReaderViewModel.State.DECLINED -> R.string.payment_state_declined
            TransactionReaderViewModel.State.FAILED -> R.string.payment_state_failed
        })
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** key1 + key2 of 12: shows the state args[1] on the screen args[0]. */
        @JvmStatic
        fun dispatch(noise1: Int, key1: Int, args: Array<Any?>, noise2: Int, noise3: Int, key2: Int, noise4: Int): Any? {
            if (key1 + key2 != 12) throw IllegalArgumentException("no member ${key1 + key2}")
            (args[0] as ProcessPaymentScreen).render(args[1] as TransactionReaderViewModel.State)
            return null
        }
    }
}
