/*
 * Plain holder of VAS transaction fields, read and written directly, with no behavior of its own.
 */
package com.dorvovan.libpboc;

public class VasTransData {
    /*!< VAS交易类型 */
    public byte vasPaymentType;
    /*!< VAS POS能力信息 */
    public byte[] vasPosCapability;
    /*!< 信息收集平台ID */
    public byte[] collectorID;
    /*!< 商户所属的业务类型 */
    public byte[] merchantCategory;                    //fill data and len
    /**
     * Set together with merchantCategory. A Java byte is signed, so a length above 127 is stored
     * as a negative value.
     */
    public byte merchantCategoryLen;
    /*!< 商户名称 */
    public byte[] merchantName;                    //fill data and len
    public byte merchantNameLen;
    /*!< 终端编号 */
    public byte[] terminalID;                    //fill data and len
    public byte terminalIDLen;
    /*!< 商家编号 */
    public byte[] storeID;                    //fill data and len
    public byte storeIDLen;
    /*!< VAS商户支持实时鉴权标识 */
    public byte vasSupportLiveAuth;
    /*!< VAS支持的业务及服务类型 */
    public byte[] vasServiceType;                    //fill data and len
    /**
     * Length to fill in alongside vasServiceType.
     */
    public byte vasServiceTypeLen;
}
