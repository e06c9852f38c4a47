/*
 * readFrom fills an int and then a byte array from the reader, in that fixed order.
 */
package o;

import app.ObjectReader;
import app.ReadableObject;

import java.io.IOException;

public class GetCipherReLen
implements ReadableObject {
    public byte[] payload;
    public int payloadLength;

    @Override
    public void readFrom(ObjectReader reader) throws IOException {
        this.payloadLength = reader.readInt();
        this.payload = (byte[]) reader.readArray(byte[].class);
    }
}
