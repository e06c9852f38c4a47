/*
 * Connects to a separate face-recognition service and exposes it through FaceDevice: model setup,
 * starting and stopping detection, and the service version. The first initModel call binds the
 * service, and the model is set up in onServiceConnected using the bundle and listener stored just
 * before. Later calls set it up directly on the existing controller. Setup and detection results
 * arrive asynchronously through service callbacks, and resultConvert maps each code before the
 * caller's listener sees it. The instance fields are shared by the connection callbacks and all
 * public methods, so startFaceDetect and getVersion only work once the connection has set
 * mController.
 */
package com.dorvovan.oaf.apiv3.facedetect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.dorvovan.common.LogUtils;
import com.dorvovan.face.FaceController;
import com.dorvovan.face.OnDetectListener;
import com.dorvovan.face.OnInitListener;
import com.dorvovan.face.entity.ResultInfo;

public class FaceDeviceImpl implements FaceDevice {

    /**
     * These are the result codes as the face service reports them; resultConvert turns each one
     * into the code returned to callers.
     */
    private static final int SUCCESS = 0;
    private static final int FAILURE = -1;              //功能开启失败
    private static final int PARAM_ERROR = -2;          //参数错误
    private static final int OTHER_ERROR = -3;          //其他异常
    private static final int TIME_OUT = -5;
    private static final int USER_EXIT = -4;            //用户退出
    private static final int CALL_FREQUENTLY = -6;      //调用太频繁
    private static final int SDK_NOT_LOADED = -7;       //人脸识别SDK未加载
    private static final int FACE_SERVICE_UNBIND = -8;  //人脸识别服务未绑定

    private Context mContext;
    private FaceController mController;
    private Bundle mBundle;
    private OnFaceDetectListener mDetectListener;
    /**
     * This is set after a successful bindService and cleared whenever the code unbinds, so
     * stopFaceDetect only calls unbindService while a binding exists.
     */
    private boolean mIsBindServiceSuccess;

    public FaceDeviceImpl(Context context) {
        LogUtils.error("FaceDeviceImpl");
        mContext = context.getApplicationContext();
    }

    @Override
    public void initModel(Bundle bundle, OnFaceDetectListener listener) {
        // Both arguments are required; if either is null, nothing is stored and no callback fires.
        if (bundle != null && listener != null) {
            mBundle = bundle;
            mDetectListener = listener;
        } else {
            LogUtils.error("参数错误");
            return;
        }

        LogUtils.debug("绑定并初始化人脸服务");
        // With no controller yet, this starts binding and leaves model setup to
        // onServiceConnected, which reads the mBundle and mDetectListener stored above.
        if (mController == null) {
            if (mContext == null) {
                mDetectListener.onInitResult(FAILURE);
                return;
            }
            Intent intent = new Intent();
            intent.setClassName("com.dorvovan.face", "com.dorvovan.face.core.service.FaceDetectService");
            intent.setAction("com.dorvovan.face.core.service.face.recognition.service");
            mIsBindServiceSuccess = mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            LogUtils.error("绑定人脸服务：{}", mIsBindServiceSuccess);
            // A failed bind is reported at once; after a successful bind, the setup result arrives
            // later through onInitListener.
            if (!mIsBindServiceSuccess) {
                mDetectListener.onInitResult(FAILURE);
            }
        } else {
            try {
                LogUtils.info("开始初始化模型");
                // Already bound, so initialize directly. A RemoteException here is reported to the
                // listener as FAILURE.
                int initResult = mController.initModel(mBundle, onInitListener);
                LogUtils.info("初始化模型：{}", initResult);
            } catch (RemoteException e) {
                mDetectListener.onInitResult(FAILURE);
            }
        }
    }

    @Override
    public int startFaceDetect(OnFaceDetectListener listener) {
        // If there is no controller, no listener or a remote failure, the raw -1 is returned
        // without conversion, and it equals FAILURE anyway.
        int startResult = -1;
        try {
            if (mController == null || listener == null) {
                return startResult;
            }

            LogUtils.info("--------------- 开始调用人脸识别 ----------------");
            // The return value only says whether detection started; the detection outcome goes to
            // the listener passed here, not to mDetectListener.
            startResult = mController.startDetect(new OnDetectListener.Stub() {
                @Override
                public void onDetectResult(int result, ResultInfo resultInfo) throws RemoteException {
                    LogUtils.error("人脸识别返回结果码：{}", result);
                    if (listener != null) {
                        listener.onDetectResult(resultConvert(result), resultInfo);
                    }
                }
            });
            LogUtils.error("开始启动人脸识别：{}", startResult);
            // For example, a start code of -5 (TIME_OUT) is returned as -3.
            return resultConvert(startResult);
        } catch (RemoteException e) {
        }
        return startResult;
    }

    @Override
    public void stopFaceDetect() {
        // If stopDetect throws, mController and mDetectListener stay set, but the unbind below
        // still runs.
        try {
            if (mController != null) {
                mController.stopDetect();
            }
            mController = null;
            mDetectListener = null;
        } catch (RemoteException e) {
        }

        if (mIsBindServiceSuccess) {
            mContext.unbindService(connection);
            mIsBindServiceSuccess = false;
        }
    }

    @Override
    public String getVersion() {
        if (mController == null) {
            return null;
        }

        try {
            return mController.getVersionName();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * This callback is shared by bindService and both unbind calls, so the same instance must be
     * passed each time.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            IBinder.DeathRecipient deadthRecipent = new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    LogUtils.error("set mCameraDecode = null");
                    mController = null;
                }
            };
            try {
                // If the service process dies, mController is dropped so later calls treat the
                // service as unavailable; a failure to register this is ignored.
                service.linkToDeath(deadthRecipent, 0);
            } catch (RemoteException e) {

            }
            mController = FaceController.Stub.asInterface(service);
            LogUtils.info("------------ 人脸服务绑定成功 ------------");
            mIsBindServiceSuccess = true;

            try {
                LogUtils.info("开始初始化模型");
                // This uses the bundle that initModel stored before it started binding.
                int initResult = mController.initModel(mBundle, onInitListener);
                LogUtils.error("初始化模型：{}", initResult);
            } catch (RemoteException e) {
                if (mDetectListener != null) {
                    mDetectListener.onInitResult(FAILURE);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.info("------------ 人脸服务已断开 ------------");
            // The connection is unbound and state is cleared, so the next initModel call binds
            // again from scratch.
            mContext.unbindService(connection);
            mIsBindServiceSuccess = false;

            mController = null;
            mDetectListener = null;
        }
    };

    /**
     * Both setup paths in initModel use this callback, so each setup result is converted the same
     * way before it reaches mDetectListener.
     */
    private OnInitListener.Stub onInitListener = new OnInitListener.Stub() {
        @Override
        public void onInitResult(int result) throws RemoteException {
            LogUtils.error("人脸服务初始化结果回调：{}", result);
            if (mDetectListener != null) {
                mDetectListener.onInitResult(resultConvert(result));
            }
        }
    };

    // Maps face service result codes to API result codes
    private int resultConvert(int apiResult) {
        // Any code that is not listed, including FAILURE itself, maps to -1; for example,
        // USER_EXIT (-4) becomes -3001 and OTHER_ERROR (-3) becomes -3999.
        int result = FAILURE;
        switch (apiResult) {
            case SUCCESS:
                result = 0;
                break;
            case PARAM_ERROR:
                result = -2;
                break;
            case OTHER_ERROR:
                result = -3999;
                break;
            case TIME_OUT:
                result = -3;
                break;
            case USER_EXIT:
                result = -3001;
                break;
            case CALL_FREQUENTLY:
                result = -3002;
                break;
            case SDK_NOT_LOADED:
                result = -3003;
                break;
            case FACE_SERVICE_UNBIND:
                result = -3004;
                break;
            default:
                break;
        }
        return result;
    }
}
