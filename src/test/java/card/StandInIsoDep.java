package card;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;

/** An IsoDep tag under Robolectric whose APDUs go to the stand-in card on the reader. */
@Implements(IsoDep.class)
public class StandInIsoDep extends ShadowIsoDep {
    @Implementation
    @Override
    protected byte[] transceive(byte[] data) throws java.io.IOException {
        StandInCard card = StandInCard.getOnReader();
        if (card == null) throw new TagLostException("the card was taken away");
        return card.transceive(data);
    }
}
