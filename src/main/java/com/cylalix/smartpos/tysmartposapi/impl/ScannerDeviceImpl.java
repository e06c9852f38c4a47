package com.cylalix.smartpos.tysmartposapi.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.cylalix.smartpos.tysmartposapi.base.BasePos;
import com.cylalix.smartpos.tysmartposapi.inner.helper.ScannerHelper;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScanResult;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScanResultListener;
import com.cylalix.smartpos.tysmartposapi.modules.scanner.ScannerDevice;

import java.lang.reflect.Method;

import guard.ReflectionCache;
import guard.ShiftDecodeState;
import guard.XorDecodeState;

public class ScannerDeviceImpl extends BasePos implements ScannerDevice {

    private static long decodeKey = -6065679590898964040L;

    private final String TAG = "ScannerDeviceImpl";
    private final String SCANNER = "com.cylalix.scan.result";
    private final String TYPE = decodeXor( ( ViewConfiguration.getTouchSlop() >> 8 ) + 29297,
            new char[]{ '\u5821', '\u2a5d', '\ubcc7', '\u0f63' } ).intern();
    private final String RESULT = "result";
    private final ScannerHelper mScannerHelper;
    private ScanResultListener mListener;
    private BroadcastReceiver receiver;

    private static ScannerDeviceImpl scannerDevice;

    private ScannerDeviceImpl() {
        mScannerHelper = new ScannerHelper();
    }

    public static ScannerDeviceImpl getInstance() {
        if( scannerDevice == null ) {
            synchronized ( ScannerDeviceImpl.class ) {
                if( scannerDevice == null ) {
                    scannerDevice = new ScannerDeviceImpl();
                }
            }
        }
        return scannerDevice;
    }

    // 解码混淆的字符串常量
    private static String decodeXor( int seed, char[] data ) {
        try {
            XorDecodeState state = new XorDecodeState();
            state.seed = seed;
            int length = data.length;
            long[] values = new long[length];
            state.index = 0;
            while( state.index < data.length ) {
                int position = state.index;
                char current = data[state.index];
                Object method = ReflectionCache.get( -511584808 );
                if( method == null ) {
                    char id = (char) ( Drawable.resolveOpacity( 0, 0 ) + 6392 );
                    float maxVolume = AudioTrack.getMaxVolume();
                    float minVolume = AudioTrack.getMinVolume();
                    method = ReflectionCache.load( id, ( maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1 ) + 59,
                            13424 - ( minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1 ), -364995096, false, "g",
                            new Class[]{ int.class, Object.class, Object.class } );
                }
                long value = (Long) ( (Method) method ).invoke( null, (int) current, state, state );
                values[position] = value ^ ( decodeKey ^ 0xa100a4d39e0631edL );
                method = ReflectionCache.get( 1122122065 );
                if( method == null ) {
                    char id = (char) ( ( ViewConfiguration.getKeyRepeatTimeout() >> 16 ) + 860 );
                    float pointLength = PointF.length( 0.0F, 0.0F );
                    method = ReflectionCache.load( id, 9 - ( pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1 ),
                            ( ViewConfiguration.getWindowTouchSlop() >> 8 ) + 9833, 1230860641, false, "f",
                            new Class[]{ Object.class, Object.class } );
                }
                ( (Method) method ).invoke( null, state, state );
            }
            char[] chars = new char[length];
            state.index = 0;
            while( state.index < data.length ) {
                chars[state.index] = (char) (int) values[state.index];
                Object method = ReflectionCache.get( 1122122065 );
                if( method == null ) {
                    long packedPosition = ExpandableListView.getPackedPositionForGroup( 0 );
                    char id = (char) ( 860 - ( packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1 ) );
                    int count = 9 - ( ViewConfiguration.getMinimumFlingVelocity() >> 16 );
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ReflectionCache.load( id, count,
                            9834 - ( scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1 ),
                            1230860641, false, "f", new Class[]{ Object.class, Object.class } );
                }
                ( (Method) method ).invoke( null, state, state );
            }
            return new String( chars );
        } catch( Throwable e ) {
            Throwable cause = e.getCause();
            throw sneakyThrow( cause != null ? cause : e );
        }
    }

    @Override
    public void startScan( Bundle bundle, ScanResultListener listener ) {
        mListener = listener;
        if( receiver != null ) {
            getContext().getApplicationContext().unregisterReceiver( receiver );
        }
        receiver = new TYBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction( SCANNER );
        getContext().getApplicationContext().registerReceiver( receiver, filter );
        try {
            //判断是否存在对应包
            Intent intent = new Intent();
            //二维模块服务进程com.whty.smartpos.tycodescan.ScanActivity
            if( checkApkExist( getContext(), "com.cylalix.smartpos.tycodescan" ) ) {
                intent.setAction( Intent.ACTION_MAIN );
                intent.setClassName( "com.cylalix.smartpos.tycodescan",
                        "com.cylalix.smartpos.tycodescan.ScanActivity" );
                intent.putExtra( "SCAN_CAMERA_ID", bundle.getInt( "SCAN_CAMERA_ID" ) );
                intent.putExtra( "preview", bundle.getBoolean( "preview" ) );

                intent.putExtra( "isFullScreenScan", bundle.getBoolean( "isFullScreenScan" ) );
                intent.putExtra( "isShowIcon", bundle.getBoolean( "isShowIcon" ) );
                intent.putExtra( "isShowTest", bundle.getBoolean( "isShowTest" ) );
                intent.putExtra( "isShowCamaraIcon", bundle.getInt( "isShowCamaraIcon" ) );
                intent.putExtra( decodeXor( View.resolveSizeAndState( 0, 0, 0 ) + 29297,
                                new char[]{ '\u5821', '\u2a5d', '\ubcc7', '\u0f63' } ).intern(),
                        bundle.getString( decodeXor( ( ViewConfiguration.getKeyRepeatTimeout() >> 16 ) + 29297,
                                new char[]{ '\u5821', '\u2a5d', '\ubcc7', '\u0f63' } ).intern() ) );
                intent.putExtra( "amount", bundle.getString( "amount" ) );
                intent.putExtra( "color", bundle.getInt( "color" ) );
                intent.putExtra( "isFlashOn", bundle.getBoolean( "isFlashOn" ) );
            } else if( checkApkExist( getContext(), "com.cylalix.sycodescan" ) ) {//二维模块服务进程com.whty.sycodescan.ScanActivity
                intent.setAction( Intent.ACTION_MAIN );
                intent.setClassName( "com.cylalix.sycodescan",
                        "com.cylalix.sycodescan.ScanActivity" );
                intent.putExtra( "SCAN_CAMERA_ID", bundle.getInt( "SCAN_CAMERA_ID" ) );
            } else {
                intent.setAction( "com.google.zxing.client.android.SCAN" );
                intent.putExtra( "SCAN_CAMERA_ID", bundle.getInt( "SCAN_CAMERA_ID" ) );
                intent.putExtra( "SCAN_WIDTH", 500 );
                intent.putExtra( "SCAN_HEIGHT", 700 );
                intent.putExtra( "RESULT_DISPLAY_DURATION_MS", 500L );
            }
            if( !( getContext() instanceof Activity ) ) {//srevice 中startActivity,不然会报错
                //非Activity Context中启动Activity 必须加FLAG_ACTIVITY_NEW_TASK
                intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                getContext().startActivity( intent );
            } else {
                ( (Activity) getContext() ).startActivityForResult( intent, 102 );
            }
        } catch( Exception e ) {
            if( receiver != null ) {
                getContext().getApplicationContext().unregisterReceiver( receiver );
                receiver = null;
            }
            ScanResult result = new ScanResult();
            result.setResultCode( -3 );
            if( mListener != null ) mListener.onScanResult( result );
        }
    }

    private boolean checkApkExist( Context context, String apkName ) {
        if( null == apkName || "".equals( apkName ) ) {
            return false;
        } else {
            try {
                context.getPackageManager().getApplicationInfo( apkName, 8192 );
                return true;
            } catch( PackageManager.NameNotFoundException ex ) {
                return false;
            }
        }
    }

    @Override
    public void stopScan() {
    }

    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T {
        throw (T) thrown;
    }

    class TYBroadcastReceiver extends BroadcastReceiver {

        public static final int TYPE_RESULT = 10;
        public static final int TYPE_FINISH = 11;
        public static final int TYPE_TIMEOUT = 12;
        public static final int TYPE_ERR = 13;

        private static int charKey = 936972883;

        // 解码混淆的字符串常量
        private static String decodeShifted( int length, int shift, int offset, char[] data, boolean reverse ) {
            try {
                ShiftDecodeState state = new ShiftDecodeState();
                char[] chars = new char[length];
                state.index = 0;
                while( state.index < length ) {
                    state.current = data[state.index];
                    chars[state.index] = (char) ( offset + state.current );
                    int position = state.index;
                    char current = chars[position];
                    int key = charKey;
                    Object method = ReflectionCache.get( -1163330779 );
                    if( method == null ) {
                        method = ReflectionCache.load( (char) ExpandableListView.getPackedPositionGroup( 0L ), Color.red( 0 ) + 32,
                                Color.rgb( 0, 0, 0 ) + 16800471, -1323846891, false, "p",
                                new Class[]{ int.class, int.class } );
                    }
                    chars[position] = (Character) ( (Method) method ).invoke( null, (int) current, key );
                    method = ReflectionCache.get( -537762497 );
                    if( method == null ) {
                        float fraction = TypedValue.complexToFraction( 0, 0.0F, 0.0F );
                        method = ReflectionCache.load( (char) ( fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1 ),
                                View.MeasureSpec.getMode( 0 ) + 33, TextUtils.lastIndexOf( "", '0' ) + 14305, -733139697,
                                false, "u", new Class[]{ Object.class, Object.class } );
                    }
                    ( (Method) method ).invoke( null, state, state );
                }
                if( shift > 0 ) {
                    state.shift = shift;
                    char[] copy = new char[length];
                    System.arraycopy( chars, 0, copy, 0, length );
                    System.arraycopy( copy, 0, chars, length - state.shift, state.shift );
                    System.arraycopy( copy, state.shift, chars, 0, length - state.shift );
                }
                if( reverse ) {
                    char[] reversed = new char[length];
                    state.index = 0;
                    while( state.index < length ) {
                        reversed[state.index] = chars[length - state.index - 1];
                        Object method = ReflectionCache.get( -537762497 );
                        if( method == null ) {
                            method = ReflectionCache.load( (char) ( ViewConfiguration.getScrollBarFadeDuration() >> 16 ),
                                    33 - ( ViewConfiguration.getDoubleTapTimeout() >> 16 ),
                                    View.resolveSize( 0, 0 ) + 14304, -733139697, false, "u",
                                    new Class[]{ Object.class, Object.class } );
                        }
                        ( (Method) method ).invoke( null, state, state );
                    }
                    chars = reversed;
                }
                return new String( chars );
            } catch( Throwable e ) {
                Throwable cause = e.getCause();
                throw sneakyThrow( cause != null ? cause : e );
            }
        }

        @Override
        public void onReceive( Context context, Intent intent ) {
            if( !SCANNER.equals( intent.getAction() ) ) return;
            int type = intent.getIntExtra( decodeShifted( 4 - ( ViewConfiguration.getKeyRepeatDelay() >> 16 ),
                    ExpandableListView.getPackedPositionChild( 0L ) + 3, 197 - TextUtils.indexOf( "", '0', 0 ),
                    new char[]{ '\t', '\u0004', '\ufff5', '\0' }, true ).intern(), 0 );
            ScanResult result = new ScanResult();
            switch( type ) {
                case TYPE_RESULT:
                    result.setResultCode( 0 );
                    result.setQrContent( intent.getStringExtra( RESULT ) );
                    break;
                case TYPE_FINISH:
                    result.setResultCode( -1 );
                    break;
                case TYPE_TIMEOUT:
                    result.setResultCode( -2 );
                    break;
                default:
                    result.setResultCode( -3 );
                    break;
            }
            if( mListener != null ) mListener.onScanResult( result );
            if( receiver == this ) {
                context.getApplicationContext().unregisterReceiver( this );
                receiver = null;
            }
        }
    }
}
