package o.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.ByteBlock;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

import o.DefaultByteSliceFactory;
import o.BerTlvs;
import o.BerTlv;

import org.junit.Test;

/** A BER-TLV list: tags copied out of the data by the factory, and lookups that search nested TLVs in order. */
public class BerTlvTest {

    @Test
    public void findsTheFirstTlvWithTheTagAtAnyDepth() throws Exception {
        byte[] data = {0x6F, 0x00, (byte) 0x84, 0x00, (byte) 0xA5, 0x00, 0x50, 0x00};
        DefaultByteSliceFactory tags = new DefaultByteSliceFactory();
        ByteBlock fci = tags.copy(data, 0, 1);
        ByteBlock name = tags.copy(data, 2, 1);
        ByteBlock label = tags.copy(data, 6, 1);
        data[6] = 0;
        BerTlv dfName = new BerTlv(name, new byte[]{(byte) 0xA0, 0, 0, 0, 3});
        BerTlv appLabel = new BerTlv(label, "VISA".getBytes());
        BerTlv proprietary = new BerTlv(tags.copy(new byte[]{(byte) 0xA5}, 0, 1), List.of(appLabel));
        BerTlv root = new BerTlv(fci, Arrays.asList(dfName, proprietary));
        BerTlv other = new BerTlv(new ByteBlock(0x50), "MASTERCARD".getBytes());

        Constructor<BerTlvs> make = BerTlvs.class.getDeclaredConstructor(List.class);
        make.setAccessible(true);
        BerTlvs tlvs = make.newInstance(Arrays.asList(root, other));

        // The tag was copied, so changing the data afterwards doesn't change it; the nested one comes before the later top-level one.
        assertSame(appLabel, tlvs.find(new ByteBlock(0x50)));
        assertSame(dfName, tlvs.find(new ByteBlock(new byte[]{(byte) 0x84})));
        assertNull(tlvs.find(new ByteBlock(new byte[]{(byte) 0x9F, 0x02})));
        assertEquals("+ 6F", fci.toString());
        assertEquals("- 84", name.toString());
    }
}
