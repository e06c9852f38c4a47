package o

import app.CvmMethod
import app.MessageOutcome
import card.StandInCard
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The reader's kernel against the stand-in card: the cardholder verification it asks for, and the card data that goes online. */
class ContactlessKernelTest {

    @Test
    fun aboveTheCvmLimitTheCardAsksForOnlinePinBelowItForNothing() {
        val card = StandInCard()
        val high = ContactlessKernel(card::transceive).run(7500, false)
        assertEquals(CvmMethod.SP_MSG_CVM_OBTAIN_ONLINE, high.cvm)
        assertEquals(MessageOutcome.SP_MSG_OUTCOME_ONLINE_REQUEST, high.outcome)
        val low = ContactlessKernel(card::transceive).run(1000, false)
        assertEquals(CvmMethod.SP_MSG_CVM_NO_CVM, low.cvm)
        assertEquals(2, card.atc)
    }

    @Test
    fun theOnlineDataCarriesTheAmountAndTheCardsOwnCryptogram() {
        val card = StandInCard()
        val result = ContactlessKernel(card::transceive).run(1234, true)
        val tags = ContactlessKernel.parse(result.iccData)
        assertEquals("000000001234", StandInCard.hex(tags["9F02"]!!))
        assertEquals("20", StandInCard.hex(tags["9C"]!!))
        assertArrayEquals(card.lastCryptogram, tags["9F26"])
        assertEquals(card.pan, result.pan)
    }

    @Test
    fun aCardTakenAwayOrAnsweringAnErrorEndsTheTransaction() {
        assertThrows(ContactlessKernel.CardException::class.java) {
            ContactlessKernel { byteArrayOf(0x6A, 0x82.toByte()) }.run(100, false)
        }
    }
}
