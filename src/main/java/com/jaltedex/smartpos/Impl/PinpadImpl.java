/*
 * Connects the SDK's Pinpad interface to a remote IPinpad service. startPinInput turns the
 * caller's PIN options and on-screen key layout into AIDL parcelables and relays the service's
 * callbacks to the caller's listener. getPinBlock forwards a PIN-block request. Both take the
 * service manager from the static field filled by getInstance(), so getInstance() must have run
 * while JalteDexSdk held a service manager, or they report 7102.
 */
package com.jaltedex.smartpos.Impl;

import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.pinpad.IKeyRegion;
import com.jaltedex.service.aidl.pinpad.IPinInputListener;
import com.jaltedex.service.aidl.pinpad.IPinOption;
import com.jaltedex.service.aidl.pinpad.IPinpad;
import com.jaltedex.service.aidl.pinpad.IPinpadRegion;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.pinpad.PinInputListener;
import com.jaltedex.smartpos.pinpad.PinOption;
import com.jaltedex.smartpos.pinpad.Pinpad;
import com.jaltedex.smartpos.pinpad.PinpadRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * PinpadImpl密码键盘管理
 */

public class PinpadImpl implements Pinpad {
    /**
     * Written only by getInstance(). startPinInput and getPinBlock read this field rather than
     * asking JalteDexSdk themselves.
     */
    private static IServiceManager iServiceManager;
    private static PinpadImpl instance;

    public PinpadImpl() {
    }


    /**
     * 描述: 开始pin输入
     *
     * @param MksIndex    主密钥索引
     * @param pinOption   pin输入的参数
     * @param pinRegion   pin输入的按键属性
     * @param pinListener 监听回调
     */
    @Override
    public void startPinInput(int MksIndex, PinOption pinOption, PinpadRegion pinRegion, PinInputListener pinListener) throws JalteDexException {
        try {
            IServiceManager iServiceManager = PinpadImpl.iServiceManager;
            if (iServiceManager == null) {
                throw new JalteDexException(7102);
            }

            IPinpad iPinpad = IPinpad.Stub.asInterface(iServiceManager.getPinpad());
            if (iPinpad == null) {
                throw new JalteDexException(7102);
            }
            // pinOption must be non-null. Options are copied one by one, so a new PinOption field
            // reaches the service only once a matching line is added here.
            IPinOption iPinOption = new IPinOption();
            iPinOption.setBeepWhenPressKey(pinOption.isBeepWhenPressKey());
            iPinOption.setConsiderCancelAsBypass(pinOption.isConsiderCancelAsBypass());
            iPinOption.setConsiderClearKeyAsCancel(pinOption.getConsiderClearKeyAsCancel());
            iPinOption.setConsiderTimeoutAsBypass(pinOption.isConsiderTimeoutAsBypass());
            iPinOption.setMaxPinLength(pinOption.getMaxPinLength());
            iPinOption.setMaxWaitingSeconds(pinOption.getMaxWaitingSeconds());
            iPinOption.setOptBehaviorOfBackspace(pinOption.getOptBehaviorOfBackspace());
            iPinOption.setOptPinLenGreaterThanMaxLen(pinOption.getOptPinLenGreaterThanMaxLen());
            iPinOption.setOptPinLenLessThanMinLen(pinOption.getOptPinLenLessThanMinLen());
            iPinOption.setOptZeroPinLen(pinOption.getOptZeroPinLen());
            iPinOption.setPinCacheSeconds(pinOption.getPinCacheSeconds());
            iPinOption.setRandomKeyPad(pinOption.isRandomKeyPad());
            iPinOption.setMinPinLength(pinOption.getMinPinLength());

            IPinpadRegion iPinpadRegion = new IPinpadRegion();
            List<IKeyRegion> funcList = new ArrayList<IKeyRegion>();
            List<IKeyRegion> numList = new ArrayList<IKeyRegion>();

            // pinRegion and its keyboard region must be non-null. The region is rebuilt from its
            // four edges and its region type.
            iPinpadRegion.setKeyboardRegion(new IKeyRegion(
                    pinRegion.getKeyboardRegion().getLeft(),
                    pinRegion.getKeyboardRegion().getTop(),
                    pinRegion.getKeyboardRegion().getRight(),
                    pinRegion.getKeyboardRegion().getBottom(),
                    pinRegion.getKeyboardRegion().getKeyRegionType()));

            // Copies every function key, however many there are; an empty list gives an empty
            // list.
            for (int i = 0; i < pinRegion.getFuncKeyList().size(); ++i) {
                funcList.add(new IKeyRegion(
                        pinRegion.getFuncKeyList().get(i).getLeft(),
                        pinRegion.getFuncKeyList().get(i).getTop(),
                        pinRegion.getFuncKeyList().get(i).getRight(),
                        pinRegion.getFuncKeyList().get(i).getBottom(),
                        pinRegion.getFuncKeyList().get(i).getKeyRegionType()));
            }
            iPinpadRegion.setFuncKeyList(funcList);

            // Copies exactly ten number-key regions, so getNumKeyList() must hold at least ten
            // entries, or List.get throws IndexOutOfBoundsException. Entries after the tenth are
            // ignored.
            for (int i = 0; i < 10; ++i) {
                numList.add(new IKeyRegion(
                        pinRegion.getNumKeyList().get(i).getLeft(),
                        pinRegion.getNumKeyList().get(i).getTop(),
                        pinRegion.getNumKeyList().get(i).getRight(),
                        pinRegion.getNumKeyList().get(i).getBottom(),
                        pinRegion.getNumKeyList().get(i).getKeyRegionType()));
            }
            iPinpadRegion.setNumKeyList(numList);

            // The anonymous Stub forwards each of its three callbacks unchanged to pinListener,
            // which it captures here. A null pinListener fails only when a callback arrives, not
            // at this call.
            iPinpad.startPinInput(MksIndex, iPinOption, iPinpadRegion, new IPinInputListener.Stub() {
                @Override
                public void onStartPinInput(String keyMap) throws RemoteException {
                    pinListener.onStartPinInput(keyMap);
                }

                @Override
                public void onPinResult(int code, int keyValue) throws RemoteException {
                    pinListener.onPinResult(code, keyValue);
                }

                @Override
                public void onKeyEvent(int key, int code) throws RemoteException {
                    pinListener.onKeyEvent(key, code);
                }
            });
        } catch (RemoteException e) {
            // Unlike KeyManagerImpl, a RemoteException here becomes 7102, the same code as a
            // missing service.
            throw new JalteDexException(7102);
        }
    }

    /**
     * 描述: 转加密pin
     *
     * @param keyGroup     主密钥索引
     * @param keyIndex     密钥索引
     * @param keyAlg       算法
     * @param mode         模式
     * @param pan          输出缓冲区，不能为空
     * @param randomNumLen 输出长度，不能为空
     * @return 状态码
     */
    @Override
    public int getPinBlock(int keyGroup, int keyIndex, int keyAlg, int mode,
                           String pin, byte[] pinMaxLen, int pinBlockLen, byte[] pan, int[] randomNumLen) {
        int retCode = -1;
        try {
            IServiceManager iServiceManager = PinpadImpl.iServiceManager;
            if (iServiceManager == null) {
                return 7102;
            }

            IPinpad iPinpad = IPinpad.Stub.asInterface(iServiceManager.getPinpad());
            if (iPinpad == null) {
                return 7102;
            }
            // A null pan or randomNumLen gives 7101. This check comes after the service lookups,
            // so 7102 wins when both apply.
            if (pan == null || randomNumLen == null ) {
                return 7101;
            }
            // A fixed 0 is inserted as the fifth argument, between mode and pin. All other
            // arguments are forwarded unchanged, and a RemoteException leaves the -1 default.
            retCode = iPinpad.getPinBlock(keyGroup, keyIndex, keyAlg, mode, 0, pin, pinMaxLen, pinBlockLen, pan, randomNumLen);
        } catch (RemoteException e) {
        }
        return retCode;
    }


    /**
     * Creates the shared instance once under the class lock. On every call it also refreshes the
     * static service manager from JalteDexSdk, so calling it again after the SDK's manager changes
     * lets later PIN calls use the new one.
     */
    public static PinpadImpl getInstance() {
        synchronized (PinpadImpl.class) {
            if (instance == null) {
                instance = new PinpadImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }
}
