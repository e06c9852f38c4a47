/*
 * Adapts the SDK Printer interface onto the remote IPrinter binder that the service manager
 * supplies. One shared instance is handed out by getInstance, which also reassigns the static
 * service-manager reference on every call, so the methods use whatever manager the SDK held at the
 * last getInstance. Each method looks up the printer binder anew. It then either throws a
 * JalteDexException or returns an int code: 7102 when the manager or printer is missing, 7101 for
 * a null required argument, -1 when the remote call throws RemoteException, and otherwise the
 * service's own code. Text settings and printer status cross the binder as Bundles.
 */
package com.jaltedex.smartpos.Impl;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.printer.IPrinter;
import com.jaltedex.service.aidl.printer.IPrinterListener;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.printer.Printer;
import com.jaltedex.smartpos.printer.PrinterListener;
import com.jaltedex.smartpos.printer.TextInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrinterImpl implements Printer {

    private static PrinterImpl instance;
    /**
     * Read by every instance method but assigned only inside getInstance, so it stays null until
     * getInstance has run. It follows a later change in JalteDexSdk only when getInstance is
     * called again.
     */
    private static IServiceManager iServiceManager;

    /**
     * Creates the singleton at most once under the class lock, but reassigns iServiceManager on
     * every call. Calling it again after the service connects therefore replaces a null manager on
     * the existing instance.
     */
    public static PrinterImpl getInstance() {
        synchronized (PrinterImpl.class) {
            if (instance == null ) {
                instance = new PrinterImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    /**
     * Passes param to the service together with a binder stub that relays onReport, onFinish and
     * onError to listener unchanged. No result code is read from this call, so failures inside the
     * service reach the caller only through listener.onError.
     */
    @Override
    public void startPrinting(Bundle param, final PrinterListener listener) throws JalteDexException {
        try {

            if (iServiceManager == null)
                throw new JalteDexException(7102);

            // The binder is fetched and wrapped on each call rather than kept. A null IBinder from
            // getPrinter makes asInterface return null, which becomes error 7102 below.
            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                throw new JalteDexException(7102);

            printer.startPrinting(param, new IPrinterListener.Stub() {
                @Override
                public void onReport(int code) throws RemoteException {
                    listener.onReport(code);
                }

                @Override
                public void onFinish() throws RemoteException {
                    listener.onFinish();
                }

                @Override
                public void onError(int errorCode) throws RemoteException {
                    listener.onError(errorCode);
                }
            });
        } catch (RemoteException e) {
            // Any RemoteException from the binder calls becomes code -1, and the original
            // exception is not kept as a cause.
            throw new JalteDexException(-1);
        }
    }

    @Override
    public void setPrintFont(Bundle fontParams) throws JalteDexException {
        try {
            if (iServiceManager == null)
                throw new JalteDexException(7102);

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                throw new JalteDexException(7102);

            int result = printer.setPrintFont(fontParams);
            // Any nonzero service result is rethrown as a JalteDexException carrying that same
            // code.
            if (result != 0) throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    @Override
    public void setLineSpacing(int pixels) throws JalteDexException {
        try {
            if (iServiceManager == null)
                throw new JalteDexException(7102);

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                throw new JalteDexException(7102);

            // The pixel count is passed through unchanged; any range check is left to the service.
            int result = printer.setLineSpacing(pixels);
            if (result != 0) throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * Reports failure as a return value instead of an exception: 7102 for a missing manager or
     * printer, -1 for RemoteException, otherwise the service's code. The caller must check the
     * int.
     */
    @Override
    public int setGrayLevel(int level) {
        try {
            if (iServiceManager == null)
                return 7102;

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                return 7102;

            return printer.setGrayLevel(level);

        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * Uses the same return-code convention as setGrayLevel and maps to the service's printerInit.
     */
    @Override
    public int initPrinter() {
        try {
            if (iServiceManager == null)
                return 7102;

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                return 7102;

            return printer.printerInit();

        } catch (RemoteException e) {
            return -1;
        }
    }

    /**
     * Copies each key of the returned Bundle into a new HashMap with its value as stored, so
     * callers read the status without touching Bundle. An empty bundle gives an empty map.
     */
    @Override
    public Map<String, Object> getPrinterStatus() throws JalteDexException {
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            if (iServiceManager == null)
                throw new JalteDexException(7102);

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                throw new JalteDexException(7102);

            Bundle bundle = printer.getPrinterStatus();
            // A null status bundle gives a null result; a RemoteException throws with -1.
            if (bundle == null) {
                return null;
            } else {
                // Values are copied by reference with their stored types; no key is renamed or
                // filtered.
                for (String key : bundle.keySet()) {
                    map.put(key, bundle.get(key));
                }
            }

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
        return map;
    }

    @Override
    public long getPrinterMileage() throws JalteDexException {
        // One-element out array the service fills. If the call fails remotely, a JalteDexException
        // is thrown. The int is widened to long.
        int[] destInt = new int[1];
        try {
            if (iServiceManager == null)
                throw new JalteDexException(7102);

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                throw new JalteDexException(7102);

            int result = printer.getPrinterMileage(destInt);
            if (result != 0)
                throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
        // Reached only when result is 0. The value is whatever the service wrote into destInt[0],
        // or 0 if it wrote nothing, because Java zero-fills new arrays.
        return destInt[0];
    }

    @Override
    public void feedPaper(int length) throws JalteDexException {
        try {
            if (iServiceManager == null)
                throw new JalteDexException(7102);

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                throw new JalteDexException(7102);

            // The length is passed unchanged, and its unit is whatever the service expects.
            int result = printer.feedPaper(length);
            if (result != 0)
                throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    @Override
    public void clearPrinterMileage() throws JalteDexException {
        try {
            if (iServiceManager == null)
                throw new JalteDexException(7102);

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                throw new JalteDexException(7102);

            int result = printer.clearPrinterMileage();
            if (result != 0)
                throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * Flattens TextInfo into a Bundle under fixed key names. addMultiText builds identical
     * bundles, so a key that is renamed or added here must change there too.
     */
    @Override
    public void addSingleText(TextInfo textInfo) throws JalteDexException {
        try {
            if (iServiceManager == null)
                throw new JalteDexException(7102);

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                throw new JalteDexException(7102);

            // The null check comes after the binder lookup, so with no service a null textInfo
            // still yields 7102 rather than 7101.
            if (textInfo == null)
                throw new JalteDexException(7101);

            Bundle textInfoBundle = new Bundle();
            textInfoBundle.putString("Text", textInfo.getText());
            textInfoBundle.putInt("Align", textInfo.getAlign());
            textInfoBundle.putInt("FontSize", textInfo.getFontSize());
            textInfoBundle.putInt("Width", textInfo.getWidth());
            textInfoBundle.putInt("ColumnSpacing", textInfo.getColumnSpacing());
            textInfoBundle.putBoolean("Bold", textInfo.isBold());
            textInfoBundle.putBoolean("Italic", textInfo.isItalic());
            textInfoBundle.putBoolean("Reverse", textInfo.isReverseText());
            textInfoBundle.putBoolean("Underline", textInfo.isWithUnderline());

            int result = printer.addSingleText(textInfoBundle);
            if (result != 0)
                throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * align, size and content are forwarded as given; content has no null check here, unlike
     * addBarCode.
     */
    @Override
    public void addQrCode(int align, int size, String content) throws JalteDexException {
        try {
            if (iServiceManager == null)
                throw new JalteDexException(7102);

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                throw new JalteDexException(7102);

            int result = printer.addQrCode(align, size, content);
            if (result != 0)
                throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    @Override
    public void addPicture(int align, Bitmap bitmap) throws JalteDexException {
        try {
            if (iServiceManager == null)
                throw new JalteDexException(7102);

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                throw new JalteDexException(7102);

            // A null bitmap is rejected locally with 7101 before any remote call is made.
            if (bitmap == null)
                throw new JalteDexException(7101);

            int result = printer.addPicture(align, bitmap);
            if (result != 0)
                throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    /**
     * Builds one Bundle per TextInfo in list order and sends them all in a single service call, so
     * the service sees them as one batch.
     */
    @Override
    public void addMultiText(List<TextInfo> textInfos) throws JalteDexException {
        try {
            if (iServiceManager == null)
                throw new JalteDexException(7102);

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                throw new JalteDexException(7102);

            if (textInfos == null)
                throw new JalteDexException(7101);

            List<Bundle> bundleList = new ArrayList<>();

            // An empty list still goes to the service as an empty list. A null element throws
            // NullPointerException, not JalteDexException.
            for (TextInfo textInfo : textInfos) {

                Bundle textInfoBundle = new Bundle();
                textInfoBundle.putString("Text", textInfo.getText());
                textInfoBundle.putInt("Align", textInfo.getAlign());
                textInfoBundle.putInt("FontSize", textInfo.getFontSize());
                textInfoBundle.putInt("Width", textInfo.getWidth());
                textInfoBundle.putInt("ColumnSpacing", textInfo.getColumnSpacing());
                textInfoBundle.putBoolean("Bold", textInfo.isBold());
                textInfoBundle.putBoolean("Italic", textInfo.isItalic());
                textInfoBundle.putBoolean("Reverse", textInfo.isReverseText());
                textInfoBundle.putBoolean("Underline", textInfo.isWithUnderline());

                bundleList.add(textInfoBundle);
            }

            // The whole list crosses the binder at once, and one nonzero code fails the entire
            // batch.
            int result = printer.addMultiText(bundleList);
            if (result != 0)
                throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

    @Override
    public void addBarCode(int align, int width, int height, String content) throws JalteDexException {
        try {
            if (iServiceManager == null)
                throw new JalteDexException(7102);

            IPrinter printer = IPrinter.Stub.asInterface(iServiceManager.getPrinter());
            if (printer == null)
                throw new JalteDexException(7102);

            // Only content is checked; align, width and height go to the service unvalidated.
            if (content == null)
                throw new JalteDexException(7101);

            int result = printer.addBarCode(align, width, height, content);
            if (result != 0)
                throw new JalteDexException(result);

        } catch (RemoteException e) {
            throw new JalteDexException(-1);
        }
    }

}
