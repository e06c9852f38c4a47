package com.dorvovan.oaf.apiv3.device.scanner;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import com.dorvovan.cameradecode.aidl.CameraDecode;
import com.dorvovan.cameradecode.aidl.OnDecodeListener;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public interface Scanner {

    void initScanner(ScannerCfgEntity scannerCfgEntity, OnScannerListener listener);

    int startScan(int timeoutSec, OnScannerListener listener);

    void stopScan();

    String decode(byte[] data, int width, int height);

    String decode(Set<SymbolEnum> symbolEnums, byte[] data, int width, int height);

    void closeDecoder();
}
