/*
 * Collects version and identity strings for the POS terminal from Android build constants, system
 * properties, files under /proc and /sys, and replies to commands sent over a DeviceApi link.
 * System properties are read by reflection on android.os.SystemProperties, and each property
 * getter returns null on any failure. The device getters share one reply rule: a reply whose hex
 * form ends in 9000 is decoded as text, and any other reply is returned as its hex string. No
 * field changes after construction, so the methods can be called in any order.
 */
package com.cylalix.smartpos.tysmartposapi.modules.pos.inner;

import android.os.Build;

import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.inner.api.TerminalApi;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileReader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionInfoController {


    /**
     * May be null; every device getter checks it first and returns the literal string "null"
     * rather than throwing.
     */
    private DeviceApi mDeviceApi;
    /**
     * Used only by getPosServiceVersion.
     */
    private TerminalApi mTerminalApi;

    public VersionInfoController(DeviceApi deviceApi, TerminalApi terminalApi) {
        this.mDeviceApi = deviceApi;
        this.mTerminalApi = terminalApi;
    }

    /**
     * Prefers the fuller DISPLAY string when it already contains the incremental build id. For
     * example, DISPLAY "ABC.1234.user" with INCREMENTAL "1234" returns DISPLAY; otherwise the bare
     * INCREMENTAL is returned.
     */
    public String getInner_Ver() {
        String inner_Ver = "";
        if (android.os.Build.DISPLAY.contains(android.os.Build.VERSION.INCREMENTAL)) {
            inner_Ver = android.os.Build.DISPLAY;
        } else {
            inner_Ver = android.os.Build.VERSION.INCREMENTAL;
        }
        return inner_Ver;
    }

    /**
     * A read failure on /proc/version yields "Unavailable", the same text formatKernelVersion
     * returns when parsing fails, so callers see one value for both cases.
     */
    public String getFormattedKernelVersion() {
        try {
            return formatKernelVersion(readLine("/proc/version"));
        } catch (IOException e) {
            return "Unavailable";
        }
    }

    /**
     * Returns only the first line, or null for an empty file; try-with-resources closes the reader
     * even when readLine throws.
     */
    private String readLine(String filename) throws IOException {
        try (BufferedReader reader =
                     new BufferedReader(new SentryFileReader(filename), 256)) {
            return reader.readLine();
        }
    }

    /**
     * Parses the first line as hexadecimal: "0" gives " (ENGINEERING)", while "1" or "a" give an
     * empty suffix. A missing file, a null line or non-hex text all reach the catch and also give
     * an empty suffix.
     */
    public String getMsvSuffix() {
        try {
            long msv = Long.parseLong(
                    readLine("/sys/board_properties/soc/msv"), 16 /*base*/);
            if (msv == 0) {
                return " (ENGINEERING)";
            } else {
                return "";
            }
        } catch (IOException|NumberFormatException e) {
            return "";
        }
    }

    /**
     * Returns "Unavailable" unless the whole input matches and has at least four capture groups;
     * in that case group 1, then groups 2 and 3 joined by a space, then group 4 are placed on
     * three lines.
     */
    private String formatKernelVersion(String rawKernelVersion) {
        // Formats groups 1 to 4 of the match as "1\n2 3\n4"
        final String PROC_VERSION_REGEX = "";

        Matcher m = Pattern.compile(PROC_VERSION_REGEX).matcher(rawKernelVersion);
        if (!m.matches()) {
            return "Unavailable";
        } else if (m.groupCount() < 4) {
            return "Unavailable";
        } else {
            return (m.group(1) + "\n" +
                    m.group(2) + " " + m.group(3) + "\n" +
                    m.group(4));
        }
    }

    /**
     * get(key, default) is invoked by reflection with a null receiver because it is static, and
     * "unknow" comes back when the property is unset; the value is also written to standard
     * output.
     */
    public String getCustomVersion() {
        try
        {
            Class<?> spClass = Class.forName("android.os.SystemProperties");

            //获取SystemProperties的方法get,参数为String类型
            Method get = spClass.getMethod("get", String.class, String.class);

            Object msg = get.invoke(null, "ro.mediatek.version.release", "unknow" );
            System.out.println("selinux: " + (String) msg);
            return (String) msg;

        }
        catch(Exception e)
        {
            // Any reflection failure, such as the class being absent on a plain JVM, gives null
            // rather than the default string.
            return null;
        }
    }

    /**
     * Same reflective lookup as getCustomVersion, for ro.build.selinux.
     */
    public String getSelinux(){


        try
        {
            Class<?> spClass = Class.forName("android.os.SystemProperties");

            //获取SystemProperties的方法get,参数为String类型
            Method get = spClass.getMethod("get", String.class, String.class);

            Object msg = get.invoke(null, "ro.build.selinux", "unknow" );
            System.out.println("selinux: " + (String) msg);
            return (String) msg;

        }
        catch(Exception e)
        {
            return null;
        }

    }

    public String getEquipmentId(){

        try
        {
            Class<?> spClass = Class.forName("android.os.SystemProperties");

            //获取SystemProperties的方法get,参数为String类型
            Method get = spClass.getMethod("get", String.class, String.class);

            Object msg = get.invoke(null, "", "unknow" );
            System.out.println("equipment id: " + (String) msg);
            return (String) msg;

        }
        catch(Exception e)
        {
            return null;
        }

    }


    public String getSecurityBatch(){

        try
        {
            Class<?> spClass = Class.forName("android.os.SystemProperties");

            //获取SystemProperties的方法get,参数为String类型
            Method get = spClass.getMethod("get", String.class, String.class);

            // This default is "unknown", unlike the "unknow" of the earlier getters, so a caller
            // testing for an unset value must check both spellings.
            Object msg = get.invoke(null, "ro.build.version.security_patch", "unknown" );
            System.out.println("" + (String) msg);
            return (String) msg;

        }
        catch(Exception e)
        {
            return null;
        }

    }


    public String getBaseBandVersion(){
        try
        {
            Class<?> spClass = Class.forName("android.os.SystemProperties");

            //获取SystemProperties的方法get,参数为String类型
            Method get = spClass.getMethod("get", String.class, String.class);

            Object msg = get.invoke(null, "gsm.version.baseband", "unknown" );
            System.out.println("" + (String) msg);
            return (String) msg;

        }
        catch (Exception e){
            return  null;
        }

    }


    /**
     * Unlike getFormattedKernelVersion, this reads every line of /proc/version through Sentry's
     * file instrumentation and returns the token after "version ". For example, "Linux version
     * 4.19.81 (builder@host) ..." gives "4.19.81".
     */
    public String getKernelVersion(){
        String kernelVersion = "";
        InputStream inputStream;
        try {
            inputStream = SentryFileInputStream.Factory.create(new FileInputStream("/proc/version"), "/proc/version");
        } catch (FileNotFoundException e) {
            // A missing file returns the empty string, not "Unavailable".
            return kernelVersion;
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 8 * 1024);
        String info = "";
        String line = "";
        try {
            // Lines are joined with no separator, and a read error partway through keeps whatever
            // text was read so far.
            while ((line = bufferedReader.readLine()) != null) {
                info += line;
            }
        } catch (IOException e) {
        } finally {
            // Close errors are ignored so that the text already read is still parsed.
            try {
                bufferedReader.close();
                inputStream.close();
            } catch (IOException e) {
            }
        }
        if (!info.equals("")) {
            final String keyword = "version ";
            int index = info.indexOf(keyword);
            try {
                // If no space follows the version token, substring(0, -1) throws and the catch
                // leads to the empty string.
                line = info.substring(index + keyword.length());
                index = line.indexOf(" ");
                return line.substring(0, index);
            } catch (IndexOutOfBoundsException e) {
            }
        }
        return kernelVersion;
    }



    /**
     * 获取pos service 服务的版本号
     */
    public String getPosServiceVersion() {
        // The terminal API must be non-null here, because this call uses it without a guard.
        return mTerminalApi.getPosServiceVersion();
    }

    /**
     * Sends the command and decodes the reply. On status 9000, the first two bytes and the
     * trailing two status bytes are dropped, and the rest is decoded with the platform charset; a
     * 10-byte reply yields bytes 2 to 7 as text. A null reply gives the empty string.
     */
    public String getSoftVersion() {

        if (mDeviceApi == null) {
            return "null";
        }

        String result = "";
        byte[] resBytes = mDeviceApi.transceive(new byte[]{});

        if (resBytes != null) {
            String resultHexString = GPMethods.bytesToHexString(resBytes);
            // The status 9000 has only digits, so this test holds whatever letter case the hex
            // conversion uses.
            if (resultHexString.endsWith("9000")) {
                result = new String(resBytes, 2, resBytes.length - 4);
            } else {
                result = resultHexString;
            }
        }
        return result;
    }

    /**
     * Same exchange and decoding as getSoftVersion.
     */
    public String getSubVersion() {

        if (mDeviceApi == null) {
            return "null";
        }

        String result = "";
        byte[] resBytes = mDeviceApi.transceive(new byte[]{});

        if (resBytes != null) {
            String resultHexString = GPMethods.bytesToHexString(resBytes);
            if (resultHexString.endsWith("9000")) {
                result = new String(resBytes, 2, resBytes.length - 4);
            } else {
                result = resultHexString;
            }
        }
        return result;
    }

    /**
     * Same exchange and decoding as getSoftVersion.
     */
    public String getBootVersion() {
        if (mDeviceApi == null) {
            return "null";
        }

        String result = "";
        byte[] resBytes = mDeviceApi.transceive(new byte[]{});

        if (resBytes != null) {
            String resultHexString = GPMethods.bytesToHexString(resBytes);
            if (resultHexString.endsWith("9000")) {
                result = new String(resBytes, 2, resBytes.length - 4);
            } else {
                result = resultHexString;
            }
        }
        return result;
    }

    /**
     * Same exchange and decoding as getSoftVersion.
     */
    public String getFirmwareSN() {
        if (mDeviceApi == null) {
            return "null";
        }

        String result = "";
        byte[] resBytes = mDeviceApi.transceive(new byte[]{});

        if (resBytes != null) {
            String resultHexString = GPMethods.bytesToHexString(resBytes);
            if (resultHexString.endsWith("9000")) {
                result = new String(resBytes, 2, resBytes.length - 4);
            } else {
                result = resultHexString;
            }
        }
        return result;
    }

    /**
     * On status 9000, builds the first four bytes as text, a space, then the two bytes before the
     * status as hex. For example, a reply of "V1.0", 0x12, 0x34, 0x90, 0x00 gives "V1.0 1234".
     * Other endings return the full hex, and a reply too short for either slice gives the empty
     * string.
     */
    public String getParamsInfo() {
        if (mDeviceApi == null) {
            return "null";
        }

        String result = "";
        byte[] resBytes = mDeviceApi.transceive(new byte[]{});

        if (resBytes != null) {
            String resultHexString = GPMethods.bytesToHexString(resBytes);
            result = resultHexString;
            if (resultHexString.endsWith("9000")) {
                //前4个字节
                try {
                    String tMacVersion = new String(resBytes, 0, 4);
                    //状态字之前的2个字节（十六进制）
                    String tMacTime = resultHexString.substring(resultHexString.length() - 8, resultHexString.length() - 4);
                    result = tMacVersion + " " + tMacTime;
                } catch (Exception e) {
                    result = "";
                }
            }
        }
        return result;
    }
}
