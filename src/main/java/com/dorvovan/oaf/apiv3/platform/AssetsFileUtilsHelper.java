/*
 * Copies files on disk: an app asset to a destination path, one file to another, plus deleting
 * files and creating folders. The asset copy deletes any old destination file, creates it readable
 * by all users, opens the asset through a method looked up and cached by MethodCache, then streams
 * it in 5000-byte chunks. File streams pass through Sentry's factories, so reads and writes go
 * through Sentry's file-stream wrappers. Failures are logged or ignored, not thrown, except for
 * errors rethrown by sneakyThrow.
 */
package com.dorvovan.oaf.apiv3.platform;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.dorvovan.common.LogUtils;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

import reflection.MethodCache;

public class AssetsFileUtilsHelper {
    public boolean assetsFileToDesDir(Context context, String resFileName, String fileName) throws IOException {
        try {
            LogUtils.debug("resFileName:{} fileName:{}", resFileName, fileName);
            File file = new File(fileName);
            // Deleting first means the copy always starts from a newly created, empty file.
            if (file.exists()){
                int state = Cipher_ECB + 107;
                Cipher_CBC = state % 128;
                if (state % 2 != 0) {
                    LogUtils.debug("delete file:{}", file.delete());
                }else {
                    boolean deleted = file.delete();
                    Object[] args = new Object[0];
                    args[1] = deleted;
                    LogUtils.debug("delete file:{}", args);
                }
            }

            OutputStream myOutput = null;
            InputStream myInput = null;

            byte[] buffer = new byte[5000];
            int length;

            // The createNewFile result is only logged; FileOutputStream creates or truncates the
            // file either way.
            LogUtils.debug("createFile:{}", file.createNewFile());
            // The false owner-only flag makes the file readable by every user, not just this app.
            LogUtils.debug("setReadable:{}", file.setReadable(true, false));

            myOutput = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file);
            try {
            AssetManager assets = context.getAssets();
            // opens the asset stream through a reflectively resolved method
            try {
                Object[] args = {assets, resFileName};
                // A cached Method is reused; on a miss MethodCache.resolve finds it by name and
                // signature, and it is invoked statically (null receiver) with the AssetManager
                // and asset name.
                Object cached = MethodCache.lookup(-488017396);
                myInput = (InputStream) ((Method) (cached == null
                        ? MethodCache.resolve((char) TextUtils.getOffsetAfter("", 0),
                        ViewConfiguration.getScrollBarSize() >> 8, 8 - TextUtils.indexOf("", "", 0), -907279234,
                        false, "copydefault", new Class[]{AssetManager.class, String.class}) : cached)).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps the target's exception, so its cause is rethrown unchanged and
                // reaches the outer catch.
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            length = myInput.read(buffer);
            // read returns -1 at the end of the stream; a 12000-byte asset is written as 5000,
            // 5000, then 2000 bytes.
            while (length > 0) {
                int state = Cipher_ECB + 97;
                Cipher_CBC = state % 128;
                // Both branches write the same chunk, so the output does not depend on this
                // counter.
                if (state % 2 == 0) {
                    myOutput.write(buffer, 0, length);
                } else {
                    myOutput.write(buffer, 0, length);
                }
                length = myInput.read(buffer);
            }
            myOutput.flush();
            return true;
            } finally {
                // The nested finally still closes the output if closing the input throws.
                try {
                    if (myInput != null) {
                        myInput.close();
                    }
                } finally {
                    myOutput.close();
                }
            }
        } catch (Exception e) {
            LogUtils.error("assetsFileToDesDir error", e);
        }
        return false;
    }

    public void deleteFile(String filePath) throws IOException {
        LogUtils.debug("fileName:{}", filePath);
        File destDir = new File(filePath);
        // A missing path is only logged; no exception is raised.
        if (destDir.exists()) {
            LogUtils.debug("delete file:{}", destDir.delete());
        } else {
            LogUtils.debug("file is not exist");
        }
    }

    /**
     * 创建文件夹
     *
     * @param path
     */
    public void CreateDir(String path) {
        File dest = new File(path);
        if (!dest.exists()) {
            // mkdirs also creates missing parents; its result is only logged.
            LogUtils.debug("mkdirs:{}", dest.mkdirs());
        }
    }

    /**
     * 拷贝源文件到目标文件
     *
     * @param source_path
     * @param target_path
     */
    public void copyFile(String source_path, String target_path) {
        try {
            File target = new File(source_path);
            // Only the source is checked; FileOutputStream then creates or overwrites the target,
            // and any exception is caught and dropped, so nothing is reported back.
            if (target.exists()) {
                try (InputStream fosfrom = SentryFileInputStream.Factory.create(new FileInputStream(source_path), source_path);
                     OutputStream fosto = SentryFileOutputStream.Factory.create(new FileOutputStream(target_path), target_path)) {
                    byte bt[] = new byte[1444];
                    int c;
                    while ((c = fosfrom.read(bt)) != -1) {
                        fosto.write(bt, 0, c);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    private static int Cipher_ECB;
    private static int Cipher_CBC = 1;

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
