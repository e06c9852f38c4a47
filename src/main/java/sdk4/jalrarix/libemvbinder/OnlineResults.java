/*
 * Holds an online authorization reply and packs it with toSP into one byte array. Setters decode
 * hex text with ByteUtil.hexString2Bytes and getters encode it back, so values pass in and out as
 * hex strings but are stored as bytes. toSP writes the execute-result byte and a two-byte response
 * code. It then writes the authorization ID, IC data and script, each as a one-byte length
 * followed by its bytes.
 */
package sdk4.jalrarix.libemvbinder;

import sdk4.jalrarix.libemvbinder.utils.ByteUtil;

/**
 * 联机返回结果类
 */

public class OnlineResults {

    /**
     * Has no default; toSP copies its first byte, so setExecuteResult must be called with at least
     * one byte before toSP.
     */
    private byte[] executeResult;  //执行结果
    /**
     * Starts as two zero bytes; toSP substitutes zeros if it is shorter than 2 bytes and copies
     * only the first two.
     */
    private byte[] authorizationResponseCode ={0x00, 0x00};  //授权响应码
    /**
     * Null means absent, and toSP then writes a length of 0 with no data; the IC data and script
     * fields follow the same rule.
     */
    private byte[] authorizationIDResponse = null;  //授权ID
    private byte[] authorizationData = null; //IC卡数据
    private byte[] script = null; //脚本

    public OnlineResults(){

    }

    /**
     * 获取执行结果
     */
    public String getExecuteResult(){
        return ByteUtil.bytes2HexString(executeResult);
    }

    /**
     * 设置执行结果
     */
    public void setExecuteResult(String executeResult) {
        this.executeResult = ByteUtil.hexString2Bytes(executeResult);
    }

    /**
     * 获取授权响应码
     */
    public String getAuthorizationResponseCode() {
        return  ByteUtil.bytes2HexString(authorizationResponseCode);
    }

    /**
     * 设置授权响应码,注意这里一定是2个字节,2个hex字符是一个字节
     */
    public void setAuthorizationResponseCode(String authorizationResponseCode) {
        // Only the first two bytes reach toSP; for example "3030" gives {0x30,0x30}.
        this.authorizationResponseCode = ByteUtil.hexString2Bytes(authorizationResponseCode);
    }

    /**
     * 获取授权ID
     */
    public String getAuthorizationIDResponse() {
        return  ByteUtil.bytes2HexString(authorizationIDResponse);
    }

    /**
     * 设置授权ID
     */
    public void setAuthorizationIDResponse(String authorizationIDResponse) {
        this.authorizationIDResponse = ByteUtil.hexString2Bytes(authorizationIDResponse);
    }

    /**
     * 获取IC卡数据
     */
    public String getAuthorizationData() {
        return ByteUtil.bytes2HexString(authorizationData);
    }

    /**
     * 设置IC卡数据
     */
    public void setAuthorizationData(String authorizationData) {
        this.authorizationData = ByteUtil.hexString2Bytes(authorizationData);
    }

    /**
     * 获取脚本命令
     */
    public String getScript() {
        return ByteUtil.bytes2HexString(script);
    }

    /**
     * 设置脚本命令
     */
    public void setScript(String script) {
        this.script = ByteUtil.hexString2Bytes(script);
    }


    /**
     * 将联机结果转成共享内存的数据格式
     */
    public byte[] toSP() {
        byte[] sptemp = null;
        int iIDLength = 0, iICDataLength = 0, iScriptLength = 0, offset = 0;

        // Null and empty arrays are treated alike as length 0.
        if (authorizationIDResponse != null  && authorizationIDResponse.length > 0) {
            iIDLength = authorizationIDResponse.length;
        }

        if (authorizationData != null && authorizationData.length > 0) {
            iICDataLength = authorizationData.length;
        }

        if (script != null && script.length > 0) {
            iScriptLength = script.length;
        }

        // Example: a 6-byte ID, no IC data and a 3-byte script give 1+2+7+1+4 = 15 bytes.
        sptemp = new byte[1 + 2 + (1 + iIDLength) + (1 + iICDataLength) + (1 + iScriptLength)];  //1:执行结果字节；2：授权响应码字节；1+iIDLength：授权ID长度是一个字节 + iIDLength值

        // 1.执行结果
        System.arraycopy(executeResult, 0, sptemp, offset, 1);
        offset += 1;

        // 2.授权响应码
        if (authorizationResponseCode == null  || authorizationResponseCode.length < 2) {//授权响应码得2个字节
            // This replaces the field itself, so later getters report the substituted zero bytes.
            authorizationResponseCode = new byte[]{0x00, 0x00};
        }
        System.arraycopy(authorizationResponseCode, 0, sptemp, offset, 2);
        offset += 2;

        // 3.授权id
        byte[] bIDLength = new byte[]{(byte) iIDLength};
        System.arraycopy(bIDLength, 0, sptemp, offset, 1);
        offset += 1;
        if (iIDLength != 0) {
            System.arraycopy(authorizationIDResponse, 0, sptemp, offset, iIDLength);
            offset += iIDLength;
        }

        // 4.IC认证数据
        byte[] bIC = new byte[]{(byte) iICDataLength};
        System.arraycopy(bIC, 0, sptemp, offset, 1);
        offset += 1;
        if (iICDataLength != 0) {
            System.arraycopy(authorizationData, 0, sptemp, offset, iICDataLength);
            offset += iICDataLength;
        }

        //5.脚本数据
        byte[] bScriptLength = new byte[]{(byte) iScriptLength};
        System.arraycopy(bScriptLength, 0, sptemp, offset, 1);
        offset += 1;
        if (iScriptLength != 0) {
            // This is the last field, so offset is not advanced afterwards.
            System.arraycopy(script, 0, sptemp, offset, iScriptLength);
        }

        return sptemp;
    }


    /**
     * 打印内容
     */
    public String print(){
        String BackStr = "";
        // 回车
        String endStr = System.getProperty("line.separator");
        // Builds one labelled line per field from the hex getters, each ended by the platform line
        // separator.
        BackStr =  new StringBuilder().append("executeResult = " + getExecuteResult()).append(endStr)
                .append("authorizationResponseCode = " + getAuthorizationResponseCode()).append(endStr)
                .append("authorizationIDResponse = " + getAuthorizationIDResponse()).append(endStr)
                .append("authorizationData = " + getAuthorizationData()).append(endStr)
                .append("script = " + getScript()).append(endStr).toString();
        return BackStr;
    }
}
