/*
 * A checked SDK exception that can carry an int error code, which toString reports instead of the
 * message.
 */
package com.jaltedex.smartpos;

/**
 * 描述:SDK异常
 */
public class JalteDexException extends Exception {
    private int errorCode;

    @Override
    public String toString() {
        return "JalteDexException{" + errorCode + '}';
    }

    public JalteDexException() {
    }

    public JalteDexException(String message) {
        super(message);
    }

    public JalteDexException(int errorCode) {
        this.errorCode = errorCode;
    }
}
