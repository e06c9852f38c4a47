package com.pos.device.apdu;

/**
 *
 * @Class: ResponseApdu
 * @Description: 命令APDU和响应APDU操作类
**/
public final class ResponseApdu {

    /**
     * ResponseApdu
     * @param responseApdu
     *
     **/
    public ResponseApdu(byte[] responseApdu) {
        // As shown, every constructor and getter of this class throws RuntimeException.
        throw new RuntimeException();
    }

    /**
     * getNr
     * @return int
     *
     **/
    public final int getNr() {
        throw new RuntimeException();
    }

    /**
     * getData
     * @return byte[]
     *
     **/
    public final byte[] getData() {
        throw new RuntimeException();
    }

    /**
     * getSW1
     * @return int
     *
     **/
    public final int getSW1() {
        // Per IEMVHandler.getLastIccardSW, SW1 and SW2 combine as sw1<<8 | sw2; 0x90 and 0x00 give
        // 0x9000.
        throw new RuntimeException();
    }

    /**
     * getSW2
     * @return int
     *
     **/
    public final int getSW2() {
        throw new RuntimeException();
    }

    /**
     * getBytes
     * @return byte[]
     *
     **/
    public final byte[] getBytes() {
        throw new RuntimeException();
    }
}
