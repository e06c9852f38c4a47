/* Stand-in for the location SDK class CertifiedCredential (not served): the fields and JSON hooks that the
 * app's Gson adapters use. */
package com.huawei.location.lite.common.http.sign.tss;

public class CertifiedCredential {
    public String accessKey;
    public String dataKey;
    public Long expireTime;
    public String kek;
    public String rawSecretKey;
    public String secretKey;
}
