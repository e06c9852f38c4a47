package com.pos.device.apdu;

/**
 *
 * @Class: CommandApdu
 * @Description: 命令APDU和响应APDU操作类
**/
public final class CommandApdu {

    /**
     * CommandApdu
     * @param commandApdu
     *
     **/
    public CommandApdu(byte[] commandApdu) {
        // As shown, this constructor throws for every input, so no instance can be built.
        throw new RuntimeException();
    }

    /**
     * CommandApdu
     * @param commandApdu
     * @param off off
     * @param len len
     *
     **/
    public CommandApdu(byte[] commandApdu, int off, int len) {
        // Takes the APDU from commandApdu[off, off+len); as shown, it throws for any arguments.
        throw new RuntimeException();
    }

    /**
     * getCLA
     * @return int
     *
     **/
    public final int getCLA() {
        throw new RuntimeException();
    }

    /**
     * getINS
     * @return int
     *
     **/
    public final int getINS() {
        throw new RuntimeException();
    }

    /**
     * getP1
     * @return int
     *
     **/
    public final int getP1() {
        throw new RuntimeException();
    }

    /**
     * getP2
     * @return int
     *
     **/
    public final int getP2() {
        throw new RuntimeException();
    }

    /**
     * getNc
     * @return int
     *
     **/
    public final int getNc() {
        // Nc and Ne are exposed alongside the raw bytes from getBytes, but every getter here
        // throws as shown.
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
     * getNe
     * @return int
     *
     **/
    public final int getNe() {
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
