package app

import android.provider.Settings
import io.weldaria.softpos.core.data.DataModule
import io.weldaria.softpos.core.data.dto.BaselineResponseData
import io.weldaria.softpos.core.data.dto.Location
import io.weldaria.softpos.core.data.remote.ApiSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.Response
import server.WebServerStandIn

/** The leftovers of app/: the baseline, location updates, the barcode height button, a kernel's message signal. */
@RunWith(RobolectricTestRunner::class)
class AppLeftoversTest {

    @Test
    fun theBaselineGoesToTheServerWithTheDevicesId() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        WebServerStandIn().use { server ->
            System.setProperty(ApiSettings.BASE_URL_PROPERTY, server.baseUrl)
            try {
                val api = DataModule.provideCashierApi(DataModule.provideRetrofit(DataModule.provideOkHttpClient(DataModule.provideSharedPreferences(app))))
                // The server accepts a baseline only with a device id.
                assertEquals(Response.Success(BaselineResponseData(true)), runBlocking { SendBaseLineUseCase(app, api)() })
            } finally {
                System.clearProperty(ApiSettings.BASE_URL_PROPERTY)
            }
        }
    }

    @Test
    fun aLocationUpdateReachesTheReceiver() {
        val receiver = LocationUpdater()
        val location = Location(13.405, 52.52, false)
        LocationUpdateCallback(receiver).invoke(location)
        assertSame(location, receiver.location)
    }

    @Test
    fun anInjectableFragmentClickReachesItsScreen() {
        val actions = mutableListOf<Int>()
        val screen = object : InjectableFragment() {
            override fun onTargetClick(action: Int) {
                actions += action
            }
        }
        InjectableFragmentClickListener(screen).onClick(null)
        InjectableFragmentClickListener(screen).onClick(null)
        assertEquals(listOf(9, 9), actions)
    }

    @Test
    fun aMessageSignalPrintsItsCodes() {
        val text = MessageSignal(KernelId.KERNEL_3, MessageIdentifier.SP_MSG_CARD_READ_OK, MessageStatus.SP_MSG_STATUS_CARD_READ_SUCCESSFULLY,
            byteArrayOf(0, 0, 0x13), "en".toByteArray(), ValueQualifier.SP_MSG_VALUE_AMOUNT, byteArrayOf(0, 0, 0, 0, 0x12, 0x34), byteArrayOf(0x09, 0x78)).toString()
        assertTrue(text, text.contains("Message Identifier--------------: 17(SP_MSG_CARD_READ_OK)"))
        assertTrue(text, text.contains("Language Preference-------------: 656E(en)"))
        assertTrue(text, text.contains("Value---------------------------: 000000001234"))
    }
}
