package o;

import java.io.IOException;

public class GetCipherReLen
implements Deserializable {
    public byte[] payload;
    public int payloadLength;

    @Override
    public void readFrom(RecordReader reader) throws IOException {
        // The int is read before the byte array, and this order must match the data.
        this.payloadLength = reader.readInt();
        this.payload = (byte[]) reader.readObject(byte[].class);
    }
}
