package io.weldaria.softpos.intent_activity

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import databinding.IntentActivityBinding

class IntentActivity : AppCompatActivity() {
    companion object {
        private var cbcState: Int = 1
        private val cipherMask: Int = 254
        private val emptyBytes: ByteArray = byteArrayOf()
        private var ecbState: Int = 0
    }

    private lateinit var binding: IntentActivityBinding
    private var legacyPaymentPluginResultHandler: ((ActivityResult) -> Unit)? = null
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ecbState = (cbcState + 105) % 128
            val handler = legacyPaymentPluginResultHandler
            val counter = ecbState + 83
            cbcState = counter % 128
            if (counter % 2 == 0) {
                // Throws ArithmeticException when the counter is even
                val trap = 45 / 0
            }
            if (handler != null) {
                handler(result)
                ecbState = (cbcState + 5) % 128
            }
            cbcState = (ecbState + 87) % 128
        }
}
