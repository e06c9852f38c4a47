package o

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import PickingMockCardAlert
import app.ReceiptNavigationLambda
import card.StandInCard
import io.weldaria.softpos.core.data.dto.Session
import io.weldaria.weldaria.sandbox.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The reader screen: the amount, the contactless lights, and in its card panel the card prompt
 * (ReadCardFragment), then the processing panel (ProcessPaymentScreen), then the outcome. On an
 * answer from the server it hands the receipts on to the receipt screen.
 */
class TransactionReaderFragment : Fragment(R.layout.fragment_transaction_reader) {

    @Suppress("UNCHECKED_CAST")
    internal val viewModel: TransactionReaderViewModel by activityViewModels(
        TransactionReaderExtrasLambda(this) as () -> CreationExtras,
        TransactionReaderFactoryLambda(this) as () -> ViewModelProvider.Factory,
    )

    internal val receiptStore: TransactionReceiptViewModel by activityViewModels(factoryProducer = ActivityFactoryProducer(this))

    var binding: FragmentTransactionReaderBinding? = null
        private set
    private var completeBinding: LayoutCompleteTransactionBinding? = null
    private val lights = ArrayList<View>()
    private var tickCount = 0
    private var handedOn = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = TransactionReaderBindingReference.INSTANCE.invoke(view) as FragmentTransactionReaderBinding
        this.binding = binding
        val args = requireArguments()
        val data = BundleCompat.getParcelable(args, "data", RefundPayload.Data::class.java)
            ?: throw IllegalArgumentException("Required argument \"data\" is missing")
        viewModel.begin(data, BundleCompat.getParcelable(args, "session", Session::class.java))
        binding.titleText.setText(if (data.refundUuid == null) R.string.payment_purchase_title else R.string.payment_refund_title)
        binding.primaryText.text = getString(R.string.payment_amount, "%d.%02d".format(data.amount / 100, data.amount % 100),
            ContactlessKernel.CURRENCY.toString())
        binding.secondaryText.text = data.customerReferenceNumber.orEmpty()
        repeat(4) {
            val light = View(requireContext())
            binding.indicatorLayout.addView(light, LinearLayout.LayoutParams(24, 24).apply { marginEnd = 12 })
            lights += light
        }
        binding.indicatorLayout.orientation = LinearLayout.HORIZONTAL
        binding.cancelButton.setOnClickListener {
            viewModel.cancel()
            PaymentResult.cancel(requireActivity())
        }
        // The sandbox's mock cards: the picked one is read as if tapped.
        binding.helpButton.setOnClickListener {
            PickingMockCardAlert(requireContext(), listOf(StandInCard())) { card -> viewModel.read((card as StandInCard)::transceive) }
        }
        binding.retryButton.setOnClickListener {
            viewModel.cancel()
            viewModel.begin(data, viewModel.session)
        }
        @Suppress("UNCHECKED_CAST")
        viewLifecycleOwner.lifecycleScope.launch(block = led.TickLoopLambda(this, null) as suspend CoroutineScope.() -> Unit)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { show(it) }
            }
        }
    }

    private fun show(state: TransactionReaderViewModel.State) {
        val binding = binding ?: return
        val panel = if (state == TransactionReaderViewModel.State.WAITING) ReadCardFragment::class.java else ProcessPaymentScreen::class.java
        val current = childFragmentManager.findFragmentById(R.id.card_view)
        if (current == null || current.javaClass != panel) {
            childFragmentManager.beginTransaction().replace(R.id.card_view, panel, null).commitNow()
        }
        binding.statusText.text = viewModel.message.value.orEmpty()
        binding.retryButton.visibility = if (state == TransactionReaderViewModel.State.FAILED) View.VISIBLE else View.GONE
        when (state) {
            TransactionReaderViewModel.State.FAILED -> PaymentResult.transaction(requireActivity(), false, null,
                viewModel.message.value)
            TransactionReaderViewModel.State.APPROVED, TransactionReaderViewModel.State.DECLINED -> complete(state)
            else -> Unit
        }
    }

    /** The outcome panel, then the receipts after a second (ReceiptNavigationLambda). */
    private fun complete(state: TransactionReaderViewModel.State) {
        val receipts = viewModel.receipts.value
        PaymentResult.transaction(requireActivity(), state == TransactionReaderViewModel.State.APPROVED, receipts, null)
        val panel = layoutInflater.inflate(R.layout.layout_complete_transaction, binding!!.dialogLayout, false)
        binding!!.dialogLayout.removeAllViews()
        binding!!.dialogLayout.addView(panel)
        completeBinding = (CompleteTransactionBindingReference.INSTANCE.invoke(panel) as LayoutCompleteTransactionBinding).also {
            it.title.setText(if (state == TransactionReaderViewModel.State.APPROVED) R.string.payment_state_approved else R.string.payment_state_declined)
            it.message.text = receipts?.firstOrNull()?.status_message?.toString().orEmpty()
        }
        if (handedOn || receipts == null || viewModel.data?.showReceipt == false) return
        handedOn = true
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = ReceiptNavigationLambda(receipts.firstOrNull(), receipts.getOrNull(1), this, null)
            as suspend CoroutineScope.() -> Unit)
    }

    /** One step of the contactless lights: the first blinks while the card is awaited, all four show the outcome. */
    internal fun tickLights() {
        tickCount++
        val state = viewModel.state.value
        lights.forEachIndexed { index, light ->
            val on = when (state) {
                TransactionReaderViewModel.State.WAITING -> index == 0 && tickCount % 2 == 0
                TransactionReaderViewModel.State.READING, TransactionReaderViewModel.State.PIN,
                TransactionReaderViewModel.State.PROCESSING -> index <= 1 + tickCount % 3
                else -> true
            }
            val lit = when (state) {
                TransactionReaderViewModel.State.FAILED, TransactionReaderViewModel.State.DECLINED -> Color.RED
                else -> Color.GREEN
            }
            light.setBackgroundColor(if (on) lit else Color.DKGRAY)
        }
    }

    override fun onDestroyView() {
        binding = null
        completeBinding = null
        lights.clear()
        super.onDestroyView()
    }

    companion object {
        /** The LED tick loop's step (led.HostFragment.tick). */
        @JvmStatic
        fun tick(fragment: TransactionReaderFragment) = fragment.tickLights()

        /** key1 + key2 of 7: the receipt store of the fragment in args[0]. */
        @JvmStatic
        fun CardOption(noise1: Int, key1: Int, args: Array<Any?>, noise2: Int, noise3: Int, key2: Int, noise4: Int): Any? {
            val fragment = args[0] as TransactionReaderFragment
            return when (key1 + key2) {
                7 -> fragment.receiptStore
                else -> throw IllegalArgumentException("no member ${key1 + key2}")
            }
        }
    }
}
