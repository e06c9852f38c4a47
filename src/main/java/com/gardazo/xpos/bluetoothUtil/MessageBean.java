/*
 * Serializable holder for one message string, which starts as empty rather than null.
 */
package com.gardazo.xpos.bluetoothUtil;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private String msg = "";

    public MessageBean() {
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
