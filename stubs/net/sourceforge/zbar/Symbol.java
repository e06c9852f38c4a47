/*
 * Stand-in for the ZBar barcode library's decoded symbol.
 */
package net.sourceforge.zbar;

public class Symbol {

    private final int type;
    private final byte[] data;

    Symbol(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public byte[] getDataBytes() {
        return data.clone();
    }
}
