package com.cylalix.smartpos.tysmartposapi.ccid.model;

import java.io.ByteArrayOutputStream;

/**
 * A command APDU in the ISO 7816-4 layout: CLA INS P1 P2, then Lc and the data when there is data,
 * then Le when one is expected. Lc is one byte up to 255 data bytes and three bytes (00 hi lo)
 * above that. An le of 0 sends no Le byte.
 */
public class CommandApdu {

    private final byte cla;
    private final byte ins;
    private final byte p1;
    private final byte p2;
    private final byte[] data;
    private final int le;

    public CommandApdu(byte cla, byte ins, byte p1, byte p2) {
        this(cla, ins, p1, p2, null, 0);
    }

    public CommandApdu(byte cla, byte ins, byte p1, byte p2, int le) {
        this(cla, ins, p1, p2, null, le);
    }

    public CommandApdu(byte cla, byte ins, byte p1, byte p2, byte[] data) {
        this(cla, ins, p1, p2, data, 0);
    }

    public CommandApdu(byte cla, byte ins, byte p1, byte p2, byte[] data, int le) {
        this.cla = cla;
        this.ins = ins;
        this.p1 = p1;
        this.p2 = p2;
        this.data = data;
        this.le = le;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cla);
        out.write(ins);
        out.write(p1);
        out.write(p2);
        if (data != null && data.length > 0) {
            if (data.length <= 255) {
                out.write(data.length);
            } else {
                out.write(0);
                out.write(data.length >> 8);
                out.write(data.length);
            }
            out.write(data, 0, data.length);
        }
        if (le > 0) {
            out.write(le & 0xFF);
        }
        return out.toByteArray();
    }
}
