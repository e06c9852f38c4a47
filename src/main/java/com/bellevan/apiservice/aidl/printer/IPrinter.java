package com.bellevan.apiservice.aidl.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bellevan.apiservice.aidl.data.BytesValue;
import com.bellevan.apiservice.aidl.printer.IOnPrinterListener;

import java.util.List;

/**
 * The thermal printer. Text, pictures and codes are laid out into a page first and go to paper
 * when print is called; every call returns 0 or an error code.
 */
public interface IPrinter extends IInterface {
    int open() throws RemoteException;

    int close() throws RemoteException;

    int startCaching() throws RemoteException;

    int setGray(int gray) throws RemoteException;

    int setFont(Bundle bundle) throws RemoteException;

    int setSpace(int charSpace, int lineSpace) throws RemoteException;

    int setMargin(int leftMargin, int rightMargin) throws RemoteException;

    int setAlignStyle(int style) throws RemoteException;

    int printStr(String text) throws RemoteException;

    int printBmp(Bitmap bitmap) throws RemoteException;

    int printQRCode(byte[] data, int widthInPixel) throws RemoteException;

    void print(IOnPrinterListener listener) throws RemoteException;

    void printWithFeed(int blankLines, IOnPrinterListener listener) throws RemoteException;

    int feed(int lines) throws RemoteException;

    int getStatus(StatusPrinter status) throws RemoteException;

    int usedPaperLenManage(int mode, int[] length) throws RemoteException;

    int setBckColor(boolean reverse) throws RemoteException;

    int printStrRotate(float degree, String text) throws RemoteException;

    int printMoveTo(int left, int top) throws RemoteException;

    int printQRCodeEx(byte[] data, Bundle settings) throws RemoteException;

    int detectBlackMark(int timeout, int method) throws RemoteException;

    int setFontStatus(int underline) throws RemoteException;

    int setDoubleStatus(boolean doubled) throws RemoteException;

    int printThreeStrInOneLine(int columnWidth, int mode, String str1, String str2, String str3) throws RemoteException;

    int printMultiStringInLine(List<ColumnInfo> columns) throws RemoteException;

    int getPrintData(BytesValue data) throws RemoteException;

    void setPrintData(byte[] data, IOnPrinterListener listener) throws RemoteException;

    int printBmpEx(Bitmap bitmap, Bundle bundle) throws RemoteException;

    void printRemaining(IOnPrinterListener listener) throws RemoteException;

    int showLineText(int row, String text, int col, int scaleX, int scaleY) throws RemoteException;

    int setLCDTest(int time) throws RemoteException;

    int printBmpSpecial(Bundle bundle) throws RemoteException;

    int printStrLattice(Bundle bundle) throws RemoteException;

    int printBmpLattice(Bitmap bitmap, Bundle bundle) throws RemoteException;

    int printQRCodeLattice(String data, Bundle bundle) throws RemoteException;

    void printLattice(IOnPrinterListener listener) throws RemoteException;

    int setPrinterCutting(int mode) throws RemoteException;

    /**
     * Service side: a concrete service extends this class; onTransact turns each incoming parcel
     * into a call on it, and asInterface hands a local object back as it is.
     */
    public static abstract class Stub extends Binder implements IPrinter {
        private static final String DESCRIPTOR = "com.bellevan.apiservice.aidl.printer.IPrinter";
        static final int TRANSACTION_open = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_startCaching = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setGray = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setFont = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_setSpace = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setMargin = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setAlignStyle = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_printStr = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_printBmp = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_printQRCode = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_print = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_printWithFeed = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_feed = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getStatus = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_usedPaperLenManage = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_setBckColor = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_printStrRotate = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_printMoveTo = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_printQRCodeEx = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_detectBlackMark = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_setFontStatus = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_setDoubleStatus = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_printThreeStrInOneLine = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_printMultiStringInLine = IBinder.FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_getPrintData = IBinder.FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_setPrintData = IBinder.FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_printBmpEx = IBinder.FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_printRemaining = IBinder.FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_showLineText = IBinder.FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_setLCDTest = IBinder.FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_printBmpSpecial = IBinder.FIRST_CALL_TRANSACTION + 31;
        static final int TRANSACTION_printStrLattice = IBinder.FIRST_CALL_TRANSACTION + 32;
        static final int TRANSACTION_printBmpLattice = IBinder.FIRST_CALL_TRANSACTION + 33;
        static final int TRANSACTION_printQRCodeLattice = IBinder.FIRST_CALL_TRANSACTION + 34;
        static final int TRANSACTION_printLattice = IBinder.FIRST_CALL_TRANSACTION + 35;
        static final int TRANSACTION_setPrinterCutting = IBinder.FIRST_CALL_TRANSACTION + 36;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the object itself when it lives in this process, else a Proxy.
         */
        public static IPrinter asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPrinter) {
                return (IPrinter) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_open: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = open();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = close();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_startCaching: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = startCaching();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setGray: {
                    data.enforceInterface(DESCRIPTOR);
                    int _gray = data.readInt();
                    int _result = setGray(_gray);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setFont: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _result = setFont(_bundle);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setSpace: {
                    data.enforceInterface(DESCRIPTOR);
                    int _charSpace = data.readInt();
                    int _lineSpace = data.readInt();
                    int _result = setSpace(_charSpace, _lineSpace);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setMargin: {
                    data.enforceInterface(DESCRIPTOR);
                    int _leftMargin = data.readInt();
                    int _rightMargin = data.readInt();
                    int _result = setMargin(_leftMargin, _rightMargin);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setAlignStyle: {
                    data.enforceInterface(DESCRIPTOR);
                    int _style = data.readInt();
                    int _result = setAlignStyle(_style);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printStr: {
                    data.enforceInterface(DESCRIPTOR);
                    String _text = data.readString();
                    int _result = printStr(_text);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printBmp: {
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap _bitmap = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
                    int _result = printBmp(_bitmap);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printQRCode: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _data = data.createByteArray();
                    int _widthInPixel = data.readInt();
                    int _result = printQRCode(_data, _widthInPixel);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_print: {
                    data.enforceInterface(DESCRIPTOR);
                    IOnPrinterListener _listener = IOnPrinterListener.Stub.asInterface(data.readStrongBinder());
                    print(_listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printWithFeed: {
                    data.enforceInterface(DESCRIPTOR);
                    int _blankLines = data.readInt();
                    IOnPrinterListener _listener = IOnPrinterListener.Stub.asInterface(data.readStrongBinder());
                    printWithFeed(_blankLines, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_feed: {
                    data.enforceInterface(DESCRIPTOR);
                    int _lines = data.readInt();
                    int _result = feed(_lines);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    StatusPrinter _status = new StatusPrinter();
                    int _result = getStatus(_status);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_status != null) {
                        reply.writeInt(1);
                        _status.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_usedPaperLenManage: {
                    data.enforceInterface(DESCRIPTOR);
                    int _mode = data.readInt();
                    int _lengthSize = data.readInt();
                    int[] _length = _lengthSize < 0 ? null : new int[_lengthSize];
                    int _result = usedPaperLenManage(_mode, _length);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeIntArray(_length);
                    return true;
                }
                case TRANSACTION_setBckColor: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _reverse = data.readInt() != 0;
                    int _result = setBckColor(_reverse);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printStrRotate: {
                    data.enforceInterface(DESCRIPTOR);
                    float _degree = data.readFloat();
                    String _text = data.readString();
                    int _result = printStrRotate(_degree, _text);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printMoveTo: {
                    data.enforceInterface(DESCRIPTOR);
                    int _left = data.readInt();
                    int _top = data.readInt();
                    int _result = printMoveTo(_left, _top);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printQRCodeEx: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _data = data.createByteArray();
                    Bundle _settings = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _result = printQRCodeEx(_data, _settings);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_detectBlackMark: {
                    data.enforceInterface(DESCRIPTOR);
                    int _timeout = data.readInt();
                    int _method = data.readInt();
                    int _result = detectBlackMark(_timeout, _method);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setFontStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _underline = data.readInt();
                    int _result = setFontStatus(_underline);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setDoubleStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _doubled = data.readInt() != 0;
                    int _result = setDoubleStatus(_doubled);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printThreeStrInOneLine: {
                    data.enforceInterface(DESCRIPTOR);
                    int _columnWidth = data.readInt();
                    int _mode = data.readInt();
                    String _str1 = data.readString();
                    String _str2 = data.readString();
                    String _str3 = data.readString();
                    int _result = printThreeStrInOneLine(_columnWidth, _mode, _str1, _str2, _str3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printMultiStringInLine: {
                    data.enforceInterface(DESCRIPTOR);
                    List<ColumnInfo> _columns = data.createTypedArrayList(ColumnInfo.CREATOR);
                    int _result = printMultiStringInLine(_columns);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPrintData: {
                    data.enforceInterface(DESCRIPTOR);
                    BytesValue _data = new BytesValue();
                    int _result = getPrintData(_data);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    if (_data != null) {
                        reply.writeInt(1);
                        _data.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setPrintData: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _data = data.createByteArray();
                    IOnPrinterListener _listener = IOnPrinterListener.Stub.asInterface(data.readStrongBinder());
                    setPrintData(_data, _listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printBmpEx: {
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap _bitmap = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _result = printBmpEx(_bitmap, _bundle);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printRemaining: {
                    data.enforceInterface(DESCRIPTOR);
                    IOnPrinterListener _listener = IOnPrinterListener.Stub.asInterface(data.readStrongBinder());
                    printRemaining(_listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showLineText: {
                    data.enforceInterface(DESCRIPTOR);
                    int _row = data.readInt();
                    String _text = data.readString();
                    int _col = data.readInt();
                    int _scaleX = data.readInt();
                    int _scaleY = data.readInt();
                    int _result = showLineText(_row, _text, _col, _scaleX, _scaleY);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setLCDTest: {
                    data.enforceInterface(DESCRIPTOR);
                    int _time = data.readInt();
                    int _result = setLCDTest(_time);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printBmpSpecial: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _result = printBmpSpecial(_bundle);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printStrLattice: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _result = printStrLattice(_bundle);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printBmpLattice: {
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap _bitmap = data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _result = printBmpLattice(_bitmap, _bundle);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printQRCodeLattice: {
                    data.enforceInterface(DESCRIPTOR);
                    String _data = data.readString();
                    Bundle _bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    int _result = printQRCodeLattice(_data, _bundle);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_printLattice: {
                    data.enforceInterface(DESCRIPTOR);
                    IOnPrinterListener _listener = IOnPrinterListener.Stub.asInterface(data.readStrongBinder());
                    printLattice(_listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPrinterCutting: {
                    data.enforceInterface(DESCRIPTOR);
                    int _mode = data.readInt();
                    int _result = setPrinterCutting(_mode);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side for a binder in another process: writes the token and the arguments in the
         * order onTransact reads them, and reads the result and the out values back.
         */
        private static class Proxy implements IPrinter {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int open() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_open, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_close, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int startCaching() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_startCaching, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setGray(int gray) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(gray);
                    mRemote.transact(TRANSACTION_setGray, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setFont(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_setFont, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setSpace(int charSpace, int lineSpace) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(charSpace);
                    _data.writeInt(lineSpace);
                    mRemote.transact(TRANSACTION_setSpace, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setMargin(int leftMargin, int rightMargin) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(leftMargin);
                    _data.writeInt(rightMargin);
                    mRemote.transact(TRANSACTION_setMargin, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setAlignStyle(int style) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(style);
                    mRemote.transact(TRANSACTION_setAlignStyle, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printStr(String text) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    mRemote.transact(TRANSACTION_printStr, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printBmp(Bitmap bitmap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_printBmp, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printQRCode(byte[] data, int widthInPixel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(widthInPixel);
                    mRemote.transact(TRANSACTION_printQRCode, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void print(IOnPrinterListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_print, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printWithFeed(int blankLines, IOnPrinterListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(blankLines);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_printWithFeed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int feed(int lines) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(lines);
                    mRemote.transact(TRANSACTION_feed, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getStatus(StatusPrinter status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getStatus, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        status.readFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int usedPaperLenManage(int mode, int[] length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    _data.writeInt(length == null ? -1 : length.length);
                    mRemote.transact(TRANSACTION_usedPaperLenManage, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    _reply.readIntArray(length);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setBckColor(boolean reverse) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(reverse ? 1 : 0);
                    mRemote.transact(TRANSACTION_setBckColor, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printStrRotate(float degree, String text) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeFloat(degree);
                    _data.writeString(text);
                    mRemote.transact(TRANSACTION_printStrRotate, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printMoveTo(int left, int top) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(left);
                    _data.writeInt(top);
                    mRemote.transact(TRANSACTION_printMoveTo, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printQRCodeEx(byte[] data, Bundle settings) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    if (settings != null) {
                        _data.writeInt(1);
                        settings.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_printQRCodeEx, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int detectBlackMark(int timeout, int method) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeout);
                    _data.writeInt(method);
                    mRemote.transact(TRANSACTION_detectBlackMark, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setFontStatus(int underline) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(underline);
                    mRemote.transact(TRANSACTION_setFontStatus, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setDoubleStatus(boolean doubled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(doubled ? 1 : 0);
                    mRemote.transact(TRANSACTION_setDoubleStatus, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printThreeStrInOneLine(int columnWidth, int mode, String str1, String str2, String str3) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(columnWidth);
                    _data.writeInt(mode);
                    _data.writeString(str1);
                    _data.writeString(str2);
                    _data.writeString(str3);
                    mRemote.transact(TRANSACTION_printThreeStrInOneLine, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printMultiStringInLine(List<ColumnInfo> columns) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(columns);
                    mRemote.transact(TRANSACTION_printMultiStringInLine, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getPrintData(BytesValue data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getPrintData, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        data.readFromParcel(_reply);
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPrintData(byte[] data, IOnPrinterListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_setPrintData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printBmpEx(Bitmap bitmap, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_printBmpEx, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printRemaining(IOnPrinterListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_printRemaining, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int showLineText(int row, String text, int col, int scaleX, int scaleY) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(row);
                    _data.writeString(text);
                    _data.writeInt(col);
                    _data.writeInt(scaleX);
                    _data.writeInt(scaleY);
                    mRemote.transact(TRANSACTION_showLineText, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setLCDTest(int time) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(time);
                    mRemote.transact(TRANSACTION_setLCDTest, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printBmpSpecial(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_printBmpSpecial, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printStrLattice(Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_printStrLattice, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printBmpLattice(Bitmap bitmap, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap != null) {
                        _data.writeInt(1);
                        bitmap.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_printBmpLattice, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int printQRCodeLattice(String data, Bundle bundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_printQRCodeLattice, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printLattice(IOnPrinterListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(TRANSACTION_printLattice, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setPrinterCutting(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    mRemote.transact(TRANSACTION_setPrinterCutting, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
