package org.apache.commons.compress.archivers.jar;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;

import protection.DecoderState;
import protection.MethodCache;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

public class JarArchiveEntry extends ZipArchiveEntry {

    private final Attributes manifestAttributes = null;
    private final Certificate[] certificates = null;

    /**
     * Creates a new JarArchiveEntry.
     * @param entryName the entry name
     */
    public JarArchiveEntry(final String entryName) {
        super(entryName);
    }

    /**
     * Creates a new JarArchiveEntry with fields taken from the
     * specified ZipEntry.
     * @param entry the entry to get fields from
     * @throws ZipException if an error occurs
     */
    public JarArchiveEntry(final ZipEntry entry) throws ZipException {
        super(entry);
    }

    /**
     * Creates a new JarArchiveEntry with fields taken from the
     * specified JarEntry.
     * @param entry the entry to get fields from
     * @throws ZipException if an error occurs
     */
    public JarArchiveEntry(final JarEntry entry) throws ZipException {
        super(entry);
    }

    /**
     * Creates a new JarArchiveEntry with fields taken from the
     * specified ZipArchiveEntry.
     * @param entry the entry to get fields from
     * @throws ZipException if an error occurs
     */
    public JarArchiveEntry(final ZipArchiveEntry entry) throws ZipException {
        super(entry);
    }

    /**
     * Gets the entry's manifest attributes.
     * @return this entry's manifest attributes, if any
     * @deprecated the underlying code doesn't use this attribute
     * and it will always be <code>null</code>.
     */
    @Deprecated
    public Attributes getManifestAttributes() {
        return manifestAttributes;
    }

    /**
     * Get the certificates from this entry.
     * @return certificates
     * @deprecated As described in {@link #getManifestAttributes()}.
     */
    @Deprecated
    public Certificate[] getCertificates() {
        try {
            if (certificates != null) {
                // the array's element type is looked up by its decoded class name
                final Object[] className = new Object[1];
                decryptString(48 - AndroidCharacter.getMirror('0'), new char[]{}, new char[]{},
                        (char) (-16754539 - Color.rgb(0, 0, 0)), new char[]{}, className);
                final Certificate[] certs = (Certificate[]) Array.newInstance(
                        Class.forName((String) className[0]), certificates.length);
                System.arraycopy(certificates, 0, certs, 0, certs.length);
                return certs;
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    private static long keyLong = 4509423740258146640L;
    private static int keyInt = 38220552;
    private static char keyChar = '\u3308';

    private static <T extends Throwable> RuntimeException rethrow(Throwable t)
            throws T {
        throw (T) t;
    }

    /**
     * Decodes the given character data into a string and stores it in the first slot of the result array.
     */
    private static void decryptString(int _methodProtectionNumber, char[] _classChars, char[] _fieldProtectionValue, char _randomChar, char[] _methodCharValues, Object[] _resultObjectValues) {
        try {
            DecoderState _local1 = new DecoderState();
            char[] _fieldValueArray = new char[_methodCharValues.length];
            char[] _intuitableValues = new char[_fieldProtectionValue.length];
            System.arraycopy(_methodCharValues, 0, _fieldValueArray, 0, _fieldValueArray.length);
            System.arraycopy(_fieldProtectionValue, 0, _intuitableValues, 0, _intuitableValues.length);
            _fieldValueArray[0] ^= _randomChar;
            _intuitableValues[2] += (char) _methodProtectionNumber;
            char[] _tempValueArray = new char[_classChars.length];
            _local1.index = 0;
            while (_local1.index < _tempValueArray.length) {

                try {

                    Object _method = MethodCache.lookup(196383665);
                    if (_method == null) {
                        char _methodKey = (char) (58516 - Color.alpha(0));
                        float _fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        _method = MethodCache.resolve(_methodKey,
                                (_fraction > 0.0F ? 1 : _fraction == 0.0F ? 0 : -1) + 14,
                                View.MeasureSpec.getMode(0) + 7625, 777089, false, "", new Class[]{Object.class});
                    }
                    int _xor0 = (Integer) ((Method) _method).invoke(null, new Object[]{_local1});

                    _method = MethodCache.lookup(30757988);
                    if (_method == null) {
                        char _methodKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                        int _methodLength = TextUtils.getTrimmedLength("") + 20;
                        long _uptime = SystemClock.uptimeMillis();
                        _method = MethodCache.resolve(_methodKey, _methodLength,
                                (_uptime < 0L ? -1 : _uptime == 0L ? 0 : 1) + 7697,
                                174726228, false, "", new Class[]{Object.class});
                    }
                    int _xor1 = (Integer) ((Method) _method).invoke(null, new Object[]{_local1});

                    int _local2 = _fieldValueArray[_local1.index % 4] * 32718;
                    char _local3 = _intuitableValues[_xor0];
                    _method = MethodCache.lookup(287133689);
                    if (_method == null) {
                        char _methodKey = (char) TextUtils.indexOf("", "", 0);
                        long _uptime = SystemClock.uptimeMillis();
                        _method = MethodCache.resolve(_methodKey, (_uptime < 0L ? -1 : _uptime == 0L ? 0 : 1) + 10,
                                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 11468, 446826441, false, "",
                                new Class[]{Object.class, int.class, int.class});
                    }
                    ((Method) _method).invoke(null, new Object[]{_local1, _local2, (int) _local3});

                    _local2 = _fieldValueArray[_xor1] * 32718;
                    _local3 = _intuitableValues[_xor0];
                    _method = MethodCache.lookup(241579312);
                    if (_method == null) {
                        long _timeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        _method = MethodCache.resolve((char) ((_timeout < 0L ? -1
                                : _timeout == 0L ? 0 : 1) - 1), 21 - MotionEvent.axisFromString(""),
                                Color.alpha(0) + 24441, 98139392, false, "", new Class[]{int.class, int.class});
                    }
                    char _mixed = (Character) ((Method) _method).invoke(null, new Object[]{_local2, (int) _local3});

                    _intuitableValues[_xor1] = _mixed;
                    _fieldValueArray[_xor1] = _local1.nextChar;
                    int _position = _local1.index;
                    char _local4 = _classChars[_local1.index];

                    long _temp = _fieldValueArray[_xor1] ^ _local4 ^ (keyLong ^ 0x78c1973502473308L);
                    _tempValueArray[_position] = (char) (int) ((int) (keyInt ^ 0x78c1973502473308L) ^ _temp
                            ^ (char) (int) (keyChar ^ 0x78c1973502473308L));
                    _local1.index++;
                }

                catch (Throwable _throwable) {
                    Throwable _cause = _throwable.getCause();
                    if (_cause != null) throw _cause;
                    throw _throwable;
                }
            }

            _resultObjectValues[0] = new String(_tempValueArray);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
