/*
 * Keeps a fixed SDK version string and, through the inner helper, a JSON file at a fixed path that
 * records one entry per package name with its SDK version and two optional extra strings.
 * writeSdkInfo first loads the current entries with getInfosList, drops any entry with the same
 * package name, appends the new one, then deletes and recreates the file and writes the whole list
 * back. getInfosList parses that file into SmartSDKInfo holders and ignores keys it does not know.
 * It returns null when the file is missing or cannot be read, and writeSdkInfo treats that as an
 * empty list.
 */
package com.dorvovan.oaf.apiv3;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;

import com.dorvovan.common.LogUtils;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class DorvovanSdkVersion {
    /**
     * Returned as is by getSdkVersion; it is compiled in and never read from the file.
     */
    private static final String SdkVersion = "3.08.012";

    String getSdkVersion() {
        return SdkVersion;
    }

    /**
     * Each call builds a new helper, which is an inner class and so needs an enclosing
     * DorvovanSdkVersion instance; the helper keeps no state besides its fixed path, so instances
     * are interchangeable.
     */
    DorvovanPackageUtil getDorvovanPackageUtil() {
        return new DorvovanPackageUtil();
    }

    class DorvovanPackageUtil {
        /** sdk信息文件路径 */
        private String path = "/private/config/DorvovanSmartSDKInfo.txt";

        /**
         * JSON key names shared by the writer and the reader; the file is one object holding an
         * array under SmartSDKInfo, and each array element uses the other four keys.
         */
        private final String SmartSDKInfo = "SmartSDKInfo";
        private final String pName = "packageName";
        private final String sVersion = "sdkVersion";
        private final String rfu1 = "rfu1";
        private final String rfu2 = "rfu2";

        /**
         * Inserts or replaces by package name: an info that is null or has an empty package name
         * or version is only logged, and the file stays untouched.
         */
        void writeSdkInfo(SmartSDKInfo info) {
            if (info == null || TextUtils.isEmpty(info.getpName()) || TextUtils.isEmpty(info.getsVersion())) {
                LogUtils.error("parameter error");
                return;
            }
            // A null result covers both a missing file and a parse failure, so an unreadable file
            // is overwritten with a list holding only the new entry.
            List<SmartSDKInfo> infos = getInfosList();
            if (infos == null || infos.size() == 0) {
                infos = new ArrayList<>();
            } else {
                // Removing inside the for-each loop works only because break leaves the loop right
                // after the removal; going on would throw ConcurrentModificationException. Only
                // the first match is removed.
                for (SmartSDKInfo sdkInfo : infos) {
                    if (sdkInfo.getpName().equals(info.getpName())) {
                        infos.remove(sdkInfo);
                        break;
                    }
                }
            }
            // The new entry always goes last, so an update moves that package to the end: updating
            // B in [A, B, C] gives [A, C, B].
            infos.add(info);

            LogUtils.debug("info list size:{}", infos.size());

            // Every exception from here on is caught and dropped, so the caller gets no sign that
            // the write failed.
            try {
                LogUtils.debug("path:{}", path);
                @SuppressWarnings("ConstantConditions")
                File file = new File(path);
                boolean b;
                // The file is deleted and recreated rather than truncated; the permission calls
                // pass false for ownerOnly, so every user gets read, write and execute access, and
                // their results are not checked.
                if (file.exists()) {
                    b = file.delete();
                    LogUtils.debug("file delete:{}", b);
                    b = file.createNewFile();
                    file.setExecutable(true, false);
                    file.setReadable(true, false);
                    file.setWritable(true, false);
                    LogUtils.debug("file create:{}", b);
                } else {
                    b = file.createNewFile();
                    file.setExecutable(true, false);
                    file.setReadable(true, false);
                    file.setWritable(true, false);
                    LogUtils.debug("file create2:{}", b);
                }
                //noinspection IOStreamConstructor
                try (FileOutputStream fos = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file);
                     JsonWriter jsWriter = new JsonWriter(new OutputStreamWriter(fos, StandardCharsets.UTF_8))) {
                // Writes
                // {"SmartSDKInfo":[{"packageName":..,"sdkVersion":..,"rfu1":..,"rfu2":..}]}; rfu1
                // and rfu2 are left out when they are null or empty.
                jsWriter.beginObject();
                jsWriter.name(SmartSDKInfo);
                jsWriter.beginArray();
                for (int i = 0; i < infos.size(); i++) {
                    jsWriter.beginObject();
                    SmartSDKInfo sdkInfo = infos.get(i);
                    jsWriter.name(pName).value(sdkInfo.getpName());
                    jsWriter.name(sVersion).value(sdkInfo.getsVersion());
                    if (!TextUtils.isEmpty(sdkInfo.getRfu1())) {
                        jsWriter.name(rfu1).value(sdkInfo.getRfu1());
                    }
                    if (!TextUtils.isEmpty(sdkInfo.getRfu2())) {
                        jsWriter.name(rfu2).value(sdkInfo.getRfu2());
                    }
                    jsWriter.endObject();
                }
                jsWriter.endArray();
                jsWriter.endObject();
                // Pushes the buffered text into the stream before try-with-resources closes the
                // writer and then the stream.
                jsWriter.flush();
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Returns the parsed entries in file order, an empty list when the top-level object has no
         * SmartSDKInfo key, or null when the file is missing or reading throws.
         */
        List<SmartSDKInfo> getInfosList() {
            List<SmartSDKInfo> infos = null;
            @SuppressWarnings("ConstantConditions")
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            try {
                //noinspection IOStreamConstructor
                try (FileInputStream fis = SentryFileInputStream.Factory.create(new FileInputStream(file), file)) {
                // 获取文件长度
                int len = fis.available();
                // For a local file, available() gives the bytes left, so one read fills the buffer
                // with the whole file.
                byte[] buffer = new byte[len];
                len = fis.read(buffer);
                LogUtils.debug("len=" + len);
                // Decodes with the platform default charset, which on Android is UTF-8 and so
                // matches the writer.
                String fileText = new String(buffer);
                StringReader sr = new StringReader(fileText);

                JsonReader reader = new JsonReader(sr);
                infos = new ArrayList<>();
                // The file must start with an object; top-level keys other than SmartSDKInfo are
                // skipped with skipValue.
                reader.beginObject();
                while (reader.hasNext()) {
                    String tagName = reader.nextName();
                    //因为都是值对象，判断即可
                    if (SmartSDKInfo.equals(tagName)) {
                        reader.beginArray();
                        // An IllegalStateException from a malformed array element is logged and
                        // ends the scan of the top-level object; entries read before it stay in
                        // the list.
                        try {
                            while (reader.hasNext()) {
                                reader.beginObject();
                                // Fields whose keys are absent stay null, so entries read back may
                                // lack a package name or version.
                                SmartSDKInfo info = new SmartSDKInfo();
                                while (reader.hasNext()) {
                                    String tagName2 = reader.nextName();
                                    if (pName.equals(tagName2)) {
                                        info.setpName(reader.nextString());
                                    } else if (sVersion.equals(tagName2)) {
                                        info.setsVersion(reader.nextString());
                                    } else if (rfu1.equals(tagName2)) {
                                        info.setRfu1(reader.nextString());
                                    } else if (rfu2.equals(tagName2)) {
                                        info.setRfu2(reader.nextString());
                                    } else {
                                        reader.skipValue();
                                    }
                                }
                                infos.add(info);
                                reader.endObject();
                            }
                        } catch (IllegalStateException e) {
                            LogUtils.error("read error");
                            break;
                        }
                        reader.endArray();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                reader.close();
                }
             } catch (Exception e) {
                // Logs the exception and returns null, the same result as a missing file, so
                // callers cannot tell the two cases apart.
                LogUtils.info("获取文件内容异常", e.toString());
                return null;
            }

            return infos;
        }
    }

    /**
     * Plain holder for one file entry; every field is null until its setter is called.
     */
    static class SmartSDKInfo {
        private String pName;
        private String sVersion;
        private String rfu1;
        private String rfu2;

        public String getpName() {
            return pName;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        public String getsVersion() {
            return sVersion;
        }

        public void setsVersion(String sVersion) {
            this.sVersion = sVersion;
        }

        public String getRfu1() {
            return rfu1;
        }

        public void setRfu1(String rfu1) {
            this.rfu1 = rfu1;
        }

        public String getRfu2() {
            return rfu2;
        }

        public void setRfu2(String rfu2) {
            this.rfu2 = rfu2;
        }

    }
}
