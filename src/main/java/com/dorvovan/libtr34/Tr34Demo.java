/*
 * Exercises TR-34 commands through Tr34Process: reading the library version, then bind, unbind and
 * KeyToken2Pass exchanges. Each exchange issues its request call first and then hands a fixed-size
 * byte buffer to the matching response call. The methods are static and share no state, so they
 * can run in any order.
 */
package com.dorvovan.libtr34;

import java.io.UnsupportedEncodingException;

/**
 * tr34 命令测试
 */
public class Tr34Demo {

    private static final String TAG = "";

    /**
     * 获取TR-34库版本号
     */
    public static void tr34CmdTestGetVersion() {
        Tr34Process.tr34GetVerion();
    }

    /**
     * 绑定操作
     *
     * @throws UnsupportedEncodingException
     */
    public static void tr34CmdTestBind() throws UnsupportedEncodingException {
        byte[] tr34DataIn = new byte[1448];

        byte[] bindBlk = new byte[1448];
        System.arraycopy("".getBytes("ISO-8859-1"), 0, bindBlk, 0, 1448);
        System.arraycopy(bindBlk, 0, tr34DataIn, 0, 1448);
        // The request is sent before the response is processed, following the request/response
        // order used by every exchange here.
        Tr34Process.tr34BindRequest();
        Tr34Process.tr34BindResponse(tr34DataIn);
    }

    /**
     * 解除绑定操作
     *
     * @throws UnsupportedEncodingException
     */
    public static void tr34CmdTestUbind() throws UnsupportedEncodingException {
        byte[] tr34DataIn = new byte[1093];

        byte[] bindBlk = new byte[1093];
        System.arraycopy("".getBytes("ISO-8859-1"), 0, bindBlk, 0, 1093);
        System.arraycopy(bindBlk, 0, tr34DataIn, 0, 1093);
        // The same 0x10 argument is passed to the KeyToken2Pass request below.
        Tr34Process.tr34UbindRequest(0x10);

        Tr34Process.tr34UbindResponse(tr34DataIn);
    }

    /**
     * KeyToken2Pass 请求与响应测试
     *
     * @throws UnsupportedEncodingException
     */
    public static void tr34CmdTestKeyToken2Pass() throws UnsupportedEncodingException {

        byte[] tr34DataIn = new byte[1610];

        byte[] bindBlk = new byte[1610];
        System.arraycopy("".getBytes("ISO-8859-1"), 0, bindBlk, 0, 1610);
        System.arraycopy(bindBlk, 0, tr34DataIn, 0, 1610);

        // This two-element int array is handed to the response call together with the 1610-byte
        // buffer.
        int[] info = new int[]{1, 2};
        Tr34Process.tr34KeyToken2PassRequest(0x10);
        Tr34Process.tr34KeyToken2PassResponse(info, tr34DataIn);
    }
}
