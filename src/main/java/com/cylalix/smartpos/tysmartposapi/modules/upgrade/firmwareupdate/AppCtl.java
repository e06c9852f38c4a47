package com.cylalix.smartpos.tysmartposapi.modules.upgrade.firmwareupdate;

import android.content.Context;

import com.cylalix.smartpos.tysmartposapi.R;
import com.cylalix.smartpos.tysmartposapi.inner.api.DeviceApi;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeConstant;
import com.cylalix.smartpos.tysmartposapi.modules.upgrade.FirmwareUpgradeListener;
import com.cylalix.smartpos.tysmartposapi.utils.GPMethods;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Loads a firmware image into the security chip for TYUpdate. A main image file is the product
 * number (16 ASCII bytes, zero padded), the version (4 bytes), the CRC-16/CCITT of the code (2
 * bytes), then the code. A child image file is a 5-byte header, the child application id (5
 * bytes), the version (4), the code length (4), a signature flag (1), a 64-byte signature, the
 * CRC (2), then the code. The code goes down in blocks of BLOCK bytes with INS_DOWNLOAD after the
 * area is cleared with INS_CLEAR, and INS_BACKUP copies it to the backup area; target 0 is the
 * main application, 1 the child.
 */
public class AppCtl {

    private static final byte CLA = (byte) 0xF0;
    private static final byte INS_CLEAR = (byte) 0xD0;
    private static final byte INS_DOWNLOAD = (byte) 0xD1;
    private static final byte INS_BACKUP = (byte) 0xD2;
    private static final int BLOCK = 1024;

    private final FirmwareUpgradeListener mListener;
    private final Context mContext;
    private byte[] mainFile;
    private ChildPkg childPkg;
    private byte[] childCode;

    public AppCtl(FirmwareUpgradeListener listener, Context context) {
        mListener = listener;
        mContext = context;
    }

    public void saveFile(byte[] file) {
        mainFile = file;
    }

    public void saveChildAppFile(byte[] file) {
        childPkg = new ChildPkg();
        childPkg.setChildVer(Arrays.copyOfRange(file, 10, 14));
        childPkg.setAppLen(Arrays.copyOfRange(file, 14, 18));
        childPkg.setSignFlag(Arrays.copyOfRange(file, 18, 19));
        childPkg.setSignData(Arrays.copyOfRange(file, 19, 83));
        childPkg.setCodeCrc16(Arrays.copyOfRange(file, 83, 85));
        childCode = Arrays.copyOfRange(file, 85, Math.min(file.length, 85 + GPMethods.bytes2Int(childPkg.getAppLen())));
    }

    /** Whether the main image is made for this terminal's product number. */
    public boolean comparePN(DeviceApi api) {
        if (mainFile == null || mainFile.length < 22) {
            mListener.onError(FirmwareUpgradeConstant.DATA_ERROR, text(R.string.smartpos_error1));
            return false;
        }
        String filePn = new String(mainFile, 0, 16, StandardCharsets.US_ASCII).trim().replace("\0", "");
        if (!filePn.equals(api.getDevicePN())) {
            mListener.onError(FirmwareUpgradeConstant.DATA_ERROR, text(R.string.smartpos_error2) + filePn);
            return false;
        }
        return true;
    }

    /** Whether the image is newer than deviceVersion (hex); tells the listener when it is not. */
    public Boolean compareVersion(String deviceVersion, boolean isMain) {
        String fileVersion = fileVersion(isMain);
        if (fileVersion == null) {
            return false;
        }
        if (fileVersion.compareToIgnoreCase(deviceVersion) > 0) {
            return true;
        }
        if (isMain) {
            mListener.onMainAppNewest();
        } else {
            mListener.onChildAppNewest();
        }
        return false;
    }

    /** Checks the image against its CRC before anything is sent. */
    public boolean Experimental(byte target, DeviceApi api) {
        byte[] code = code(target);
        byte[] crc = target == 0 ? Arrays.copyOfRange(mainFile, 20, 22) : childPkg.getCodeCrc16();
        if (code == null || crc16(code) != GPMethods.bytes2Int(crc)) {
            mListener.onError(FirmwareUpgradeConstant.DATA_ERROR, text(R.string.app_vali));
            return false;
        }
        return true;
    }

    public boolean clearAPP(byte target, DeviceApi api) {
        return send(api, INS_CLEAR, (byte) 0, target, null, R.string.clear_app_backup_area);
    }

    public boolean deviceDownload(byte target, DeviceApi api) {
        byte[] code = code(target);
        int blocks = (code.length + BLOCK - 1) / BLOCK;
        for (int i = 0; i < blocks; i++) {
            byte[] block = Arrays.copyOfRange(code, i * BLOCK, Math.min(code.length, (i + 1) * BLOCK));
            byte p1 = (byte) (i == blocks - 1 ? 0x03 : i == 0 ? 0x01 : 0x02);
            if (!send(api, INS_DOWNLOAD, p1, target, block, R.string.download_firmware_encrypt)) {
                return false;
            }
            mListener.onProgress(target, (i + 1) * 100 / blocks);
        }
        return true;
    }

    public boolean downloadBackupArea(byte target, DeviceApi api) {
        return send(api, INS_BACKUP, (byte) 0, target, null, R.string.download_backup_area);
    }

    public boolean downloadChildBackupArea(DeviceApi api) {
        return downloadBackupArea((byte) 1, api);
    }

    /** Whether the version the chip reports after the update is the image's. */
    public boolean updateAppSucc(String deviceVersion, boolean isMain) {
        String fileVersion = fileVersion(isMain);
        return deviceVersion != null && fileVersion != null && deviceVersion.equalsIgnoreCase(fileVersion);
    }

    private String fileVersion(boolean isMain) {
        if (isMain) {
            return mainFile == null || mainFile.length < 20 ? null
                    : GPMethods.bytesToHexString(Arrays.copyOfRange(mainFile, 16, 20));
        }
        return childPkg == null ? null : GPMethods.bytesToHexString(childPkg.getChildVer());
    }

    private byte[] code(byte target) {
        if (target == 0) {
            return mainFile == null || mainFile.length < 22 ? null : Arrays.copyOfRange(mainFile, 22, mainFile.length);
        }
        return childCode;
    }

    private boolean send(DeviceApi api, byte ins, byte p1, byte p2, byte[] data, int errorText) {
        int lc = data == null ? 0 : data.length;
        byte[] apdu = new byte[5 + (lc > 255 ? 2 : 0) + lc];
        apdu[0] = CLA;
        apdu[1] = ins;
        apdu[2] = p1;
        apdu[3] = p2;
        if (lc > 255) {
            apdu[5] = (byte) (lc >> 8);
            apdu[6] = (byte) lc;
        } else {
            apdu[4] = (byte) lc;
        }
        if (lc > 0) {
            System.arraycopy(data, 0, apdu, apdu.length - lc, lc);
        }
        byte[] response = api.transceive(apdu);
        if (response != null && response.length >= 2 && (response[response.length - 2] & 0xFF) == 0x90
                && response[response.length - 1] == 0) {
            return true;
        }
        mListener.onError(FirmwareUpgradeConstant.UPDATE_DEVICE_FAIL, text(errorText)
                + GPMethods.bytesToHexString(response));
        return false;
    }

    private String text(int id) {
        return mContext.getResources().getString(id);
    }

    /** CRC-16/CCITT-FALSE: polynomial 0x1021, initial value 0xFFFF. */
    static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
