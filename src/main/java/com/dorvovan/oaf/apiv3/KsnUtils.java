package com.dorvovan.oaf.apiv3;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class KsnUtils {
    /**
     * The KSN lives in the file "ksn" under /private/config.
     */
    private static final String DEVICEID = "ksn";

    private static String readPrivateFile(String file) {
        try {
            File fm = new File("/private/config", file);
            String str = "";
            // Null for a missing file or any read error; an empty file gives "".
            if (!fm.exists()) {
                return null;
            }
            FileInputStream fis = SentryFileInputStream.Factory.create(new FileInputStream(fm), fm);
            // available() is taken as the file size and filled by one read. Bytes are decoded with
            // the default charset.
            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            fis.close();
            str = new String(buffer);
            return str;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Errors are ignored. The stream opens before text.getBytes(), so a null text leaves an empty
     * file.
     */
    private static void writePrivateFile(String filename, String text) {
        try {
            File fileFm = new File("/private/config", filename);
            FileOutputStream fileOutPuts = SentryFileOutputStream.Factory.create(new FileOutputStream(fileFm), fileFm);
            try {
                byte[] contents = text.getBytes();
                fileOutPuts.write(contents);
            } finally {
                fileOutPuts.close();
            }
            // Leaves the file readable by all but writable only by its owner.
            fileFm.setReadable(true, false);
            fileFm.setWritable(false, false);
            fileFm.setWritable(true, true);

        } catch (Exception e) {
        }
    }

    /**
     * 设置KSN
     *
     * @param ksn
     */
    public static void setKSN(String ksn) {
        writePrivateFile(DEVICEID, ksn);
    }

    /**
     * 获取 KSN
     */
    public static String getKSN() {
        return readPrivateFile(DEVICEID);
    }

}
