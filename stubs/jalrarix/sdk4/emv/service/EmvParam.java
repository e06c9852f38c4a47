/*
 * Stand-in: the sdk4 EMV kernel's terminal parameters (IEmvParamInterface), kept by name. The kernel
 * reads them at startEMV (country, currency, terminal type and capabilities, merchant and
 * terminal IDs, force online). toByteArray / parseByteArray carry them as "name=value" lines.
 */
package jalrarix.sdk4.emv.service;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import jalrarix.sdk4.emv.IEmvParamInterface;

public class EmvParam extends IEmvParamInterface.Stub {
    final Map<String, Object> values = Collections.synchronizedMap(new TreeMap<>());

    private Number number(String key) {
        Object v = values.get(key);
        return v instanceof Number ? (Number) v : 0;
    }

    @Override
    public synchronized byte[] toByteArray() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            sb.append(e.getKey()).append('=').append(v instanceof Long ? "L" : v instanceof Integer ? "I" : "S").append(v).append('\n');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public synchronized int parseByteArray(byte[] b) {
        if (b == null) {
            return -1;
        }
        Map<String, Object> parsed = new TreeMap<>();
        for (String line : new String(b, StandardCharsets.UTF_8).split("\n")) {
            int eq = line.indexOf('=');
            if (line.isEmpty()) {
                continue;
            }
            if (eq < 1 || eq + 1 >= line.length()) {
                return -1;
            }
            String v = line.substring(eq + 2);
            try {
                char type = line.charAt(eq + 1);
                parsed.put(line.substring(0, eq), type == 'L' ? (Object) Long.parseLong(v) : type == 'I' ? (Object) Integer.parseInt(v) : v);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        values.clear();
        values.putAll(parsed);
        return 0;
    }

    @Override
    public synchronized String print() {
        return values.toString();
    }

    @Override
    public int setMerchCateCode(String str) {
        values.put("MerchCateCode", str);
        return 0;
    }

    @Override
    public String getMerchCateCode() {
        return (String) values.get("MerchCateCode");
    }

    @Override
    public int setMerchId(String str) {
        values.put("MerchId", str);
        return 0;
    }

    @Override
    public String getMerchId() {
        return (String) values.get("MerchId");
    }

    @Override
    public int setTermId(String str) {
        values.put("TermId", str);
        return 0;
    }

    @Override
    public String getTermId() {
        return (String) values.get("TermId");
    }

    @Override
    public int setMerchName(String str) {
        values.put("MerchName", str);
        return 0;
    }

    @Override
    public String getMerchName() {
        return (String) values.get("MerchName");
    }

    @Override
    public int setTerminalType(int i) {
        values.put("TerminalType", i);
        return 0;
    }

    @Override
    public int getTerminalType() {
        return number("TerminalType").intValue();
    }

    @Override
    public int setTermCapab(int i) {
        values.put("TermCapab", i);
        return 0;
    }

    @Override
    public int getTermCapab() {
        return number("TermCapab").intValue();
    }

    @Override
    public int setExTermCapab(String str) {
        values.put("ExTermCapab", str);
        return 0;
    }

    @Override
    public String getExTermCapab() {
        return (String) values.get("ExTermCapab");
    }

    @Override
    public int setCountryCode(String str) {
        values.put("CountryCode", str);
        return 0;
    }

    @Override
    public String getCountryCode() {
        return (String) values.get("CountryCode");
    }

    @Override
    public int setTransCurrCode(String str) {
        values.put("TransCurrCode", str);
        return 0;
    }

    @Override
    public String getTransCurrCode() {
        return (String) values.get("TransCurrCode");
    }

    @Override
    public int setTransCurrExp(String str) {
        values.put("TransCurrExp", str);
        return 0;
    }

    @Override
    public String getTransCurrExp() {
        return (String) values.get("TransCurrExp");
    }

    @Override
    public int setReferCurrCode(String str) {
        values.put("ReferCurrCode", str);
        return 0;
    }

    @Override
    public String getReferCurrCode() {
        return (String) values.get("ReferCurrCode");
    }

    @Override
    public int setReferCurrExp(String str) {
        values.put("ReferCurrExp", str);
        return 0;
    }

    @Override
    public String getReferCurrExp() {
        return (String) values.get("ReferCurrExp");
    }

    @Override
    public int setReferCurrCon(int i) {
        values.put("ReferCurrCon", i);
        return 0;
    }

    @Override
    public int getReferCurrCon() {
        return number("ReferCurrCon").intValue();
    }

    @Override
    public int setTransType(long j) {
        values.put("TransType", j);
        return 0;
    }

    @Override
    public long getTransType() {
        return number("TransType").longValue();
    }

    @Override
    public int setGetDataPIN(int i) {
        values.put("GetDataPIN", i);
        return 0;
    }

    @Override
    public int getGetDataPIN() {
        return number("GetDataPIN").intValue();
    }

    @Override
    public int setForceOnline(int i) {
        values.put("ForceOnline", i);
        return 0;
    }

    @Override
    public int getForceOnline() {
        return number("ForceOnline").intValue();
    }

    @Override
    public int setSupportDefaultTDOL(int i) {
        values.put("SupportDefaultTDOL", i);
        return 0;
    }

    @Override
    public int getSupportDefaultTDOL() {
        return number("SupportDefaultTDOL").intValue();
    }

    @Override
    public int setSupportDefaultDDOL(int i) {
        values.put("SupportDefaultDDOL", i);
        return 0;
    }

    @Override
    public int getSupportDefaultDDOL() {
        return number("SupportDefaultDDOL").intValue();
    }

    @Override
    public int setSupportPSESel(int i) {
        values.put("SupportPSESel", i);
        return 0;
    }

    @Override
    public int getSupportPSESel() {
        return number("SupportPSESel").intValue();
    }

    @Override
    public int setECTSI(int i) {
        values.put("ECTSI", i);
        return 0;
    }

    @Override
    public int getECTSI() {
        return number("ECTSI").intValue();
    }

    @Override
    public int setTermTransQuali(String str) {
        values.put("TermTransQuali", str);
        return 0;
    }

    @Override
    public String getTermTransQuali() {
        return (String) values.get("TermTransQuali");
    }

    @Override
    public int setFixedTransAmount(long j) {
        values.put("FixedTransAmount", j);
        return 0;
    }

    @Override
    public long getFixedTransAmount() {
        return number("FixedTransAmount").longValue();
    }

    @Override
    public int setFixedCashBackAmount(long j) {
        values.put("FixedCashBackAmount", j);
        return 0;
    }

    @Override
    public long getFixedCashBackAmount() {
        return number("FixedCashBackAmount").longValue();
    }

    @Override
    public int setFixedPasswd(String str) {
        values.put("FixedPasswd", str);
        return 0;
    }

    @Override
    public String getFixedPasswd() {
        return (String) values.get("FixedPasswd");
    }

    @Override
    public int setUcDataCaptureFlag(int i) {
        values.put("UcDataCaptureFlag", i);
        return 0;
    }

    @Override
    public int getUcDataCaptureFlag() {
        return number("UcDataCaptureFlag").intValue();
    }

    @Override
    public void setDRLSupportFlag(String str) {
        values.put("DRLSupportFlag", str);
    }

    @Override
    public String getDRLSupportFlag() {
        return (String) values.get("DRLSupportFlag");
    }

    @Override
    public void setCL_bCashAUCCheck(String str) {
        values.put("CL_bCashAUCCheck", str);
    }

    @Override
    public String getCL_bCashAUCCheck() {
        return (String) values.get("CL_bCashAUCCheck");
    }

    @Override
    public void setCL_bCashBackAUCCheck(String str) {
        values.put("CL_bCashBackAUCCheck", str);
    }

    @Override
    public String getCL_bCashBackAUCCheck() {
        return (String) values.get("CL_bCashBackAUCCheck");
    }

    @Override
    public void setCL_bExceptionFileCheck(String str) {
        values.put("CL_bExceptionFileCheck", str);
    }

    @Override
    public String getCL_bExceptionFileCheck() {
        return (String) values.get("CL_bExceptionFileCheck");
    }

    @Override
    public int getTransAmountIsNull() {
        return number("TransAmountIsNull").intValue();
    }

    @Override
    public void setTransAmountIsNull(int i) {
        values.put("TransAmountIsNull", i);
    }

    @Override
    public int getOtherAmountIsNull() {
        return number("OtherAmountIsNull").intValue();
    }

    @Override
    public void setOtherAmountIsNull(int i) {
        values.put("OtherAmountIsNull", i);
    }

    @Override
    public String getTransType9C() {
        return (String) values.get("TransType9C");
    }

    @Override
    public int setTransType9C(String str) {
        values.put("TransType9C", str);
        return 0;
    }
}
