/*
 * Stand-in: the sdk4 terminal's EMV kernel service. Its parts fill the shared simpos.EmvKernel's
 * configuration (applications, CA keys, revocations, exception list, contactless limit records,
 * contactless terminal configuration, terminal parameters), and core.startEMV runs the kernel on
 * the card in the base service's IC slot. The kernel's questions go to the caller's
 * ICallbackListener, synchronously, in the formats EMVCallbackHelper and OnlineResults use:
 * - Core.CALLBACK_APPREF: timeout, try count, the count in BCD, then the application labels (UTF-8)
 *   separated by 00 0A; answer outData[0] = the index chosen;
 * - Core.CALLBACK_AMOUNT: answer EMVCallbackHelper.getCallbackAmountData (9 or 11 bytes);
 * - Core.CALLBACK_PIN: inData the PAN; answer the online PIN block (outLen 0: bypass);
 * - Core.CALLBACK_ONLINE: inData the request TLV; answer OnlineResults.toSP(): result (0 when the
 *   host answered), ARC, authorisation ID, issuer data (TLV with 91 and 71 / 72), script.
 * A non-zero return from the callback cancels the transaction.
 */
package jalrarix.sdk4.emv.service;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jalrarix.sdk4.base.ICallbackListener;
import jalrarix.sdk4.base.service.BaseService;
import jalrarix.sdk4.emv.ICAPKInterface;
import jalrarix.sdk4.emv.ICAPKRevokeInterface;
import jalrarix.sdk4.emv.IEmvAppListInterface;
import jalrarix.sdk4.emv.IEmvCoreInterface;
import jalrarix.sdk4.emv.IExceptPANInterface;
import jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface;
import jalrarix.sdk4.emv.IPayPassTermConfigInterface;
import jalrarix.sdk4.libbasebinder.Core;
import sdk4.jalrarix.libemvbinder.EmvCore;
import simpos.Crypto;
import simpos.EmvKernel;
import simpos.SimCard;
import simpos.Tlv;

public class EmvService {
    public static final int ERR_PARAM = -1;
    public static final int ERR_CHECKSUM = -2;
    public static final int ERR_NOT_FOUND = -3;
    public static final int ERR_NO_CARD = -4;
    private static EmvService instance;

    final EmvKernel kernel = new EmvKernel();
    private final Map<String, String> labels = new LinkedHashMap<>();
    private final Set<String> revoked = new HashSet<>();
    private String termConfigTlv = "";

    public static synchronized EmvService get() {
        if (instance == null) {
            instance = new EmvService();
        }
        return instance;
    }

    final IEmvAppListInterface.Stub appList = new IEmvAppListInterface.Stub() {
        @Override
        public int addApp(String aid, String appLabel, boolean partialSelect) {
            if (aid == null || !aid.matches("([0-9A-Fa-f]{2}){5,16}")) {
                return ERR_PARAM;
            }
            synchronized (kernel) {
                kernel.aids.put(aid.toUpperCase(), partialSelect);
                labels.put(aid.toUpperCase(), appLabel);
            }
            return 0;
        }

        @Override
        public int delApp(String aid) {
            synchronized (kernel) {
                labels.remove(aid);
                return kernel.aids.remove(aid) == null ? ERR_NOT_FOUND : 0;
            }
        }

        @Override
        public int clearApps() {
            synchronized (kernel) {
                kernel.aids.clear();
                labels.clear();
            }
            return 0;
        }

        /**
         * "AID,label" per application.
         */
        @Override
        public List<String> getAppList() {
            List<String> out = new ArrayList<>();
            synchronized (kernel) {
                for (Map.Entry<String, String> e : labels.entrySet()) {
                    out.add(e.getKey() + "," + e.getValue());
                }
            }
            return out;
        }
    };

    final ICAPKInterface.Stub capk = new ICAPKInterface.Stub() {
        @Override
        public int addCAPK(String rid, int index, byte[] modulus, byte[] exponent, byte[] checkSum, String expiry) {
            if (rid == null || modulus == null || exponent == null || checkSum == null) {
                return ERR_PARAM;
            }
            synchronized (kernel) {
                return kernel.addCapk(rid.toUpperCase(), index, modulus, exponent, checkSum) ? 0 : ERR_CHECKSUM;
            }
        }

        @Override
        public int delCAPK(String rid, int index) {
            synchronized (kernel) {
                return kernel.capks.remove(rid.toUpperCase() + String.format("%02X", index)) == null ? ERR_NOT_FOUND : 0;
            }
        }

        @Override
        public int clearCAPK() {
            synchronized (kernel) {
                kernel.capks.clear();
            }
            return 0;
        }

        @Override
        public int getCAPKCount() {
            synchronized (kernel) {
                return kernel.capks.size();
            }
        }
    };

    final ICAPKRevokeInterface.Stub revoke = new ICAPKRevokeInterface.Stub() {
        @Override
        public int addRevoke(String rid, int index, String certSerial) {
            if (rid == null || certSerial == null) {
                return ERR_PARAM;
            }
            synchronized (revoked) {
                revoked.add(rid.toUpperCase() + String.format("%02X", index) + certSerial.toUpperCase());
            }
            return 0;
        }

        @Override
        public int delRevoke(String rid, int index, String certSerial) {
            synchronized (revoked) {
                return revoked.remove(rid.toUpperCase() + String.format("%02X", index) + certSerial.toUpperCase()) ? 0 : ERR_NOT_FOUND;
            }
        }

        @Override
        public int clearRevoke() {
            synchronized (revoked) {
                revoked.clear();
            }
            return 0;
        }
    };

    final IExceptPANInterface.Stub exceptPan = new IExceptPANInterface.Stub() {
        @Override
        public int addPAN(String pan, int panSeq) {
            if (pan == null || !pan.matches("\\d{12,19}")) {
                return ERR_PARAM;
            }
            synchronized (kernel) {
                kernel.exceptionPans.add(pan);
            }
            return 0;
        }

        @Override
        public int delPAN(String pan, int panSeq) {
            synchronized (kernel) {
                return kernel.exceptionPans.remove(pan) ? 0 : ERR_NOT_FOUND;
            }
        }

        @Override
        public int clearPAN() {
            synchronized (kernel) {
                kernel.exceptionPans.clear();
            }
            return 0;
        }
    };

    final IPayPassPreProcInterInfoInterface.Stub preProc = new IPayPassPreProcInterInfoInterface.Stub() {
        @Override
        public int add(byte[] record) {
            if (record == null || record.length != 51) {
                return ERR_PARAM;
            }
            synchronized (kernel) {
                kernel.limitRecords.add(record.clone());
            }
            return 0;
        }

        @Override
        public int clear() {
            synchronized (kernel) {
                kernel.limitRecords.clear();
            }
            return 0;
        }

        @Override
        public int getCount() {
            synchronized (kernel) {
                return kernel.limitRecords.size();
            }
        }
    };

    final IPayPassTermConfigInterface.Stub termConfig = new IPayPassTermConfigInterface.Stub() {
        @Override
        public int setConfig(String tlv) {
            try {
                Map<String, byte[]> t = Tlv.parse(Crypto.hex(tlv));
                synchronized (kernel) {
                    kernel.terminal.putAll(t);
                    termConfigTlv = tlv.toUpperCase();
                }
                return 0;
            } catch (RuntimeException e) {
                return ERR_PARAM;
            }
        }

        @Override
        public String getConfig() {
            return termConfigTlv;
        }
    };

    final EmvParam param = new EmvParam();

    final IEmvCoreInterface.Stub core = new IEmvCoreInterface.Stub() {
        @Override
        public int startEMV(int transType, ICallbackListener listener) {
            SimCard card = BaseService.get().icCard();
            if (card == null) {
                return ERR_NO_CARD;
            }
            if (listener == null) {
                return ERR_PARAM;
            }
            card.reset();
            synchronized (kernel) {
                applyParams();
                int r = kernel.run(card::transmit, transType, new Host(listener));
                return r == EmvKernel.APPROVED ? EmvCore.EMV_APPROVED : r == EmvKernel.DECLINED ? EmvCore.EMV_DECLINED
                        : r == EmvKernel.NO_APP ? EmvCore.EMV_NO_APP : r == EmvKernel.CANCELLED ? EmvCore.EMV_CANCELLED
                        : EmvCore.EMV_TERMINATED;
            }
        }

        @Override
        public String getTLV(String tag) {
            byte[] v = kernel.data.get(tag == null ? "" : tag.toUpperCase());
            return v == null ? null : Crypto.hex(v);
        }

        @Override
        public int setTLV(String tag, String value) {
            try {
                kernel.data.put(tag.toUpperCase(), Crypto.hex(value));
                return 0;
            } catch (RuntimeException e) {
                return ERR_PARAM;
            }
        }

        @Override
        public int endEMV() {
            kernel.data.clear();
            return 0;
        }
    };

    /**
     * Terminal parameters into the kernel's terminal data.
     */
    private void applyParams() {
        Map<String, Object> v = param.values;
        putHex("9F1A", v.get("CountryCode"), 4);
        putHex("5F2A", v.get("TransCurrCode"), 4);
        putHex("5F36", v.get("TransCurrExp"), 2);
        putHex("9F15", v.get("MerchCateCode"), 4);
        putHex("9F40", v.get("ExTermCapab"), 10);
        putText("9F1C", v.get("TermId"));
        putText("9F16", v.get("MerchId"));
        putText("9F4E", v.get("MerchName"));
        if (v.get("TerminalType") instanceof Integer) {
            kernel.terminal.put("9F35", new byte[]{((Integer) v.get("TerminalType")).byteValue()});
        }
        if (v.get("TermCapab") instanceof Integer) {
            int c = (Integer) v.get("TermCapab");
            kernel.terminal.put("9F33", new byte[]{(byte) (c >> 16), (byte) (c >> 8), (byte) c});
        }
        kernel.forceOnline = v.get("ForceOnline") instanceof Integer && (Integer) v.get("ForceOnline") != 0;
    }

    private void putHex(String tag, Object value, int digits) {
        if (value instanceof String && ((String) value).matches("[0-9A-Fa-f]+")) {
            String s = (String) value;
            while (s.length() < digits) {
                s = "0" + s;
            }
            kernel.terminal.put(tag, Crypto.hex(s.substring(s.length() - digits)));
        }
    }

    private void putText(String tag, Object value) {
        if (value instanceof String) {
            kernel.terminal.put(tag, ((String) value).getBytes());
        }
    }

    /**
     * The kernel's questions as ICallbackListener calls.
     */
    private static class Host implements EmvKernel.Host {
        private final ICallbackListener listener;

        Host(ICallbackListener listener) {
            this.listener = listener;
        }

        private byte[] ask(int command, byte[] in, int outSize) {
            byte[] out = new byte[outSize];
            int[] len = new int[1];
            try {
                if (listener.emvCoreCallback(command, in, out, len) != 0) {
                    return null;
                }
            } catch (RemoteException e) {
                return null;
            }
            return Arrays.copyOf(out, Math.max(0, Math.min(len[0], outSize)));
        }

        @Override
        public int selectApp(List<String> labels) {
            byte[] data = {60, 3, (byte) Integer.parseInt(String.valueOf(labels.size()), 16)};
            for (int i = 0; i < labels.size(); i++) {
                data = Crypto.concat(data, i > 0 ? new byte[]{0x00, 0x0A} : new byte[0], labels.get(i).getBytes());
            }
            byte[] a = ask(Core.CALLBACK_APPREF, data, 8);
            return a == null || a.length == 0 ? -1 : a[0];
        }

        @Override
        public long[] amount() {
            byte[] a = ask(Core.CALLBACK_AMOUNT, new byte[0], 16);
            if (a == null || (a.length != 9 && a.length != 11)) {
                return null;
            }
            int n = (a.length - 1) / 2;
            return new long[]{le(a, 1, n), le(a, 1 + n, n)};
        }

        private static long le(byte[] b, int off, int n) {
            long v = 0;
            for (int i = n - 1; i >= 0; i--) {
                v = (v << 8) | (b[off + i] & 0xFF);
            }
            return v;
        }

        @Override
        public byte[] onlinePin(String pan) {
            byte[] a = ask(Core.CALLBACK_PIN, pan.getBytes(), 16);
            return a == null || a.length == 0 ? null : a;
        }

        @Override
        public Map<String, byte[]> online(Map<String, byte[]> request) {
            byte[] req = new byte[0];
            for (Map.Entry<String, byte[]> e : request.entrySet()) {
                req = Crypto.concat(req, Tlv.of(e.getKey(), e.getValue()));
            }
            byte[] a = ask(Core.CALLBACK_ONLINE, req, 1024);
            if (a == null || a.length < 6 || a[0] != 0) {
                return null;
            }
            Map<String, byte[]> answer = new LinkedHashMap<>();
            answer.put("8A", Arrays.copyOfRange(a, 1, 3));
            int off = 3;
            int idLen = a[off++] & 0xFF;
            if (idLen > 0) {
                answer.put("89", Arrays.copyOfRange(a, off, off + idLen));
            }
            off += idLen;
            int icLen = a[off++] & 0xFF;
            if (icLen > 0) {
                answer.putAll(Tlv.parse(Arrays.copyOfRange(a, off, off + icLen)));
            }
            off += icLen;
            int scriptLen = off < a.length ? a[off++] & 0xFF : 0;
            if (scriptLen > 0) {
                answer.put("72", Arrays.copyOfRange(a, off, off + scriptLen));
            }
            return answer;
        }
    }
}
