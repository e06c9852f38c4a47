package o

import android.nfc.NfcAdapter
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import io.weldaria.weldaria.sandbox.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The reader's card panel: asks for the card, counts down the seconds left to present it, and
 * keeps the phone's NFC reader listening meanwhile. A tapped card goes to the reader's view model.
 */
class ReadCardFragment : Fragment(R.layout.layout_read_card) {

    private val viewModel: TransactionReaderViewModel by activityViewModels(factoryProducer = ActivityFactoryProducer(this))

    private var binding: LayoutReadCardBinding? = null
    /** The seconds left to present the card; CountdownUpdater lowers it every second. */
    private var remainingSeconds = TIMEOUT_SECONDS

    private val onCard = NfcAdapter.ReaderCallback { tag ->
        val card = IsoDep.get(tag) ?: return@ReaderCallback
        try {
            card.connect()
            card.timeout = 5000
        } catch (e: java.io.IOException) {
            // Taken away before the reader could talk to it: the reader keeps listening.
            return@ReaderCallback
        }
        viewModel.read({ card.transceive(it) }, { runCatching { card.close() } })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CardBindingFunction.INSTANCE.invoke(view) as LayoutReadCardBinding
        viewLifecycleOwner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            (CountdownUpdater(this@ReadCardFragment, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            if (viewModel.state.value == TransactionReaderViewModel.State.WAITING) {
                viewModel.timeOut(getString(R.string.payment_timed_out))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val adapter = NfcAdapter.getDefaultAdapter(requireContext())
        when {
            adapter == null -> binding?.title?.setText(R.string.payment_no_nfc)
            !adapter.isEnabled -> binding?.title?.setText(R.string.payment_nfc_off)
            else -> adapter.enableReaderMode(requireActivity(), onCard,
                NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK, null)
        }
    }

    override fun onPause() {
        NfcAdapter.getDefaultAdapter(requireContext())?.disableReaderMode(requireActivity())
        super.onPause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TIMEOUT_SECONDS = 30

        /** key1 + key2: 41 the seconds left, 11 sets them to args[1], 15 the countdown's binding. */
        @JvmStatic
        fun dispatch(noise1: Int, key1: Int, args: Array<Any?>, noise2: Int, noise3: Int, key2: Int, noise4: Int): Any? {
            val fragment = args[0] as ReadCardFragment
            return when (key1 + key2) {
                41 -> fragment.remainingSeconds
                11 -> {
                    fragment.remainingSeconds = args[1] as Int
                    null
                }
                15 -> fragment.binding!!.countdown
                else -> throw IllegalArgumentException("no member ${key1 + key2}")
            }
        }
    }
}
