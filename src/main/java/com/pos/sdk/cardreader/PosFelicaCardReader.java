/*
 * Client-side wrapper that forwards FeliCa card operations over Binder to a service interface
 * taken from the binder given at construction. open must succeed first: it records success in
 * mDeviceOpened. Every other device call in this class returns -1 or null without contacting the
 * service while that flag is false, and open refuses a second call until close succeeds. The
 * list-taking commands wrap each byte[] in a PosByteArray before the remote call, and Parameters
 * carries reader settings as a flattened string in both directions. Any RemoteException is
 * swallowed and surfaces as -1 or null.
 */
package com.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.pos.sdk.PosLog;
import com.pos.sdk.utils.PosByteArray;
import com.pos.sdk.utils.PosParameters;

import java.util.ArrayList;
import java.util.List;

public class PosFelicaCardReader {

    private static final String TAG = "PosFelicaCardReader";

	public static final int FELICA_SYS_CODE_SIZE = 2;
	public static final int FELICA_REQ_DATA_SIZE = 2;
	public static final int FELICA_ID_SIZE = 8;
	public static final int FELICA_PM_SIZE = 8;
	public static final int FELICA_NODE_SIZE = 2;
	public static final int FELICA_BLKN_SIZE_S = 2;
	public static final int FELICA_BLKN_SIZE_L = 3;
	public static final int FELICA_SFLAG_SIZE = 1;
	public static final int FELICA_CNT_SIZE = 1;
	public static final int FELICA_CODE_SIZE = 1;
	public static final int FELICA_BLOCK_SIZE = 16;

    /**
     * Proxy from Stub.asInterface, which yields null for a null binder; that is why each public
     * method throws NullPointerException when this is null instead of returning -1.
     */
    private IPosFelicaCardReaderImpl mCardReader;
    /**
     * Local Binder created once per instance and handed to the service by both open and close, so
     * the service sees the same token for the whole session.
     */
    private IBinder mCb;
    /**
     * True only from a 0 result of open until a 0 result of close; each device operation in this
     * class checks it before calling the service.
     */
    private boolean mDeviceOpened;

    protected PosFelicaCardReader(IBinder binder) {
        mCardReader = IPosFelicaCardReaderImpl.Stub.asInterface(binder);
        mDeviceOpened = false;
        mCb = new Binder();
    }

    public int open() {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (mDeviceOpened) {
            PosLog.e(TAG, "open:: device is already opened!");
            return -1;
        }

        try {
            ret = mCardReader.open(mCb);
            // The flag changes only on a 0 result. A nonzero code, or a RemoteException that
            // leaves ret at -1, keeps the reader closed, so open can simply be called again.
            mDeviceOpened = (ret == 0);
        } catch (RemoteException e) {

        }
        return ret;
    }

    public int setParameters(Parameters parameters){
        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if( !mDeviceOpened ){
            PosLog.e(TAG, "setParameters:: device is not opened!");
            return -1;
        }

        try{
            // Settings travel as the string produced by flatten. A null parameters argument throws
            // NullPointerException here, because only RemoteException is caught.
            return mCardReader.setParameters(parameters.flatten());
        }
        catch(RemoteException e){
            return -1;
        }
    }

    public Parameters getParameters(){
        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if( !mDeviceOpened ){
            PosLog.e(TAG, "getParameters:: device is not opened!");
            return null;
        }

        try{
            // The service returns the same string form that setParameters sends, and a fresh
            // Parameters is filled from it by unflatten. The result therefore reflects the
            // service's current settings, not any earlier local object.
            String str = mCardReader.getParameters();
            Parameters parameters = new Parameters();
            parameters.unflatten(str);
            return parameters;
        }
        catch (RemoteException e){
            return null;
        }
    }

    public int detect() {
        // Shortest form: time slot 0, then the defaults supplied by detect(int).
        return (detect(0));
    }

    public int detect(int TimeSlot) {
        // Defaults for the short overloads are system code bytes 0xFF 0xFF and request code 0x01,
        // so detect() ends up as detect({0xFF,0xFF}, 1, 0). The byte request code widens to the
        // int parameter.
        byte sys_code[] = {(byte)0xFF, (byte)0xFF};
        byte requrst_code = 0x01;

        return (detect(sys_code, requrst_code, TimeSlot));
    }

    public int detect(byte Sys_Code[], int requrst_code, int TimeSlot) {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "detect:: device is not opened!");
            return -1;
        }

        try {
            // The service's result is returned unchanged; if the call throws RemoteException, ret
            // keeps its initial -1.
            ret = mCardReader.detect(Sys_Code, requrst_code, TimeSlot);
        } catch (RemoteException e) {

        }
        return ret;
    }

    public PosCardReaderInfo getCardReaderInfo() {
        PosCardReaderInfo info = null;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "getCardReaderInfo:: device is not opened!");
            return null;
        }

        try {
            // info stays null when the remote call throws, so a null result means either the
            // reader is closed or the call failed.
            info = mCardReader.getCardReaderInfo();
        } catch (RemoteException e) {

        }

        return info;
    }

    /**
     * Request service providing service existence test and node key version
     * acquiring.
     *
     * @param idm
     *            [IN] manufacturer parameter of FeliCa.
     * @param nodeCodes
     *            [IN] area/service code list(bytes).
     * @param response
     *            [OUT] response data.
     * @return 0:successful;other:fail.
     */
    public int requestService(byte[] idm, List<byte[]> nodeCodes, PosByteArray response) {
        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "requestService:: device is not opened!");
            return -1;
        }

        try {
            // Each code becomes a PosByteArray spanning its full length, and an empty list is
            // forwarded as an empty list. A null list or null element throws NullPointerException
            // out of this method, since only RemoteException is caught.
            List<PosByteArray> codes = new ArrayList<PosByteArray>();
            for (byte[] b : nodeCodes)
                codes.add(new PosByteArray(b, b.length));
            return mCardReader.requestService(idm, codes, response);
        } catch (RemoteException e) {
        }
        return -1;
    }

    /**
     * Read block(s) without security.
     *
     * @param idm
     *            [IN] manufacturer parameter of FeliCa.
     * @param serviceCodes
     *            [IN] service code list(bytes).
     * @param blockList
     *            [IN] block list.
     * @param response
     *            [OUT] response data of this method.
     * @return 0:OK;other:fail.
     */
    public int readNoSecure(byte[] idm, List<byte[]> serviceCodes, List<byte[]> blockList,
            PosByteArray response) {
        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "readNoSecure:: device is not opened!");
            return -1;
        }

        try {
            // Service codes and block list entries are wrapped into two separate lists, each
            // keeping the caller's order.
            List<PosByteArray> sc = new ArrayList<PosByteArray>();
            for (byte[] b : serviceCodes)
                sc.add(new PosByteArray(b, b.length));

            List<PosByteArray> bl = new ArrayList<PosByteArray>();
            for (byte[] b : blockList)
                bl.add(new PosByteArray(b, b.length));

            return mCardReader.readNoSecure(idm, sc, bl, response);
        } catch (RemoteException e) {
        }
        return -1;
    }

    /**
     * Write block(s) without security.
     *
     * @param idm
     *            [IN] manufacturer parameter of FeliCa.
     * @param serviceCodes
     *            [IN] service code list(bytes).
     * @param blockList
     *            [IN] block list.
     * @param blockData
     *            [IN] block data list.
     * @param response
     *            [OUT] response data of this method.
     * @return 0:OK;other:fail.
     */
    public int writeNoSecure(byte[] idm, List<byte[]> serviceCodes, List<byte[]> blockList,
            List<byte[]> blockData, PosByteArray response) {
        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "writeNoSecure:: device is not opened!");
            return -1;
        }

        try {
            List<PosByteArray> sc = new ArrayList<PosByteArray>();
            for (byte[] b : serviceCodes)
                sc.add(new PosByteArray(b, b.length));

            List<PosByteArray> bl = new ArrayList<PosByteArray>();
            for (byte[] b : blockList)
                bl.add(new PosByteArray(b, b.length));

            // Block data is wrapped the same way as the codes and block list. All three lists
            // reach the service in caller order, and their sizes are not compared here.
            List<PosByteArray> bd = new ArrayList<PosByteArray>();
            for (byte[] b : blockData)
                bd.add(new PosByteArray(b, b.length));

            return mCardReader.writeNoSecure(idm, sc, bl, bd, response);
        } catch (RemoteException e) {
        }
        return -1;
    }

    public int transmitCmd(byte[] command, PosByteArray response) {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitCmd:: device is not opened!");
            return -1;
        }

        try {
            // The command and the response holder pass straight through, and the service fills
            // response. A RemoteException returns -1 and leaves response untouched by this method.
            ret = mCardReader.transmitCmd(command, response);
        } catch (RemoteException e) {

        }

        return ret;
    }

    public int transmitRawCmd(byte[] command, PosByteArray response) {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "transmitRawCmd:: device is not opened!");
            return -1;
        }

        try {
            // Same forwarding and failure handling as transmitCmd, but to the service's raw entry
            // point.
            ret = mCardReader.transmitRawCmd(command, response);
        } catch (RemoteException e) {

        }

        return ret;
    }

    public int removeCard() {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "removeCard:: device is not opened!");
            return -1;
        }

        try {
            // The service's removeCard result is returned unchanged; a RemoteException yields -1.
            ret = mCardReader.removeCard();
        } catch (RemoteException e) {

        }
        return ret;
    }

    public int close() {
        int ret = -1;

        if (null == mCardReader)
            throw (new NullPointerException("mCardReader is null!!"));

        if (!mDeviceOpened) {
            PosLog.e(TAG, "close:: device is not opened!");
            return -1;
        }

        try {
            ret = mCardReader.close(mCb);
            // Only a 0 result marks the reader closed. A nonzero result or a RemoteException keeps
            // mDeviceOpened true, so the session stays usable and close may be called again.
            mDeviceOpened = (ret == 0 ? false : true);
        } catch (RemoteException e) {

        }
        return ret;
    }

    //set&get parameter about felica
    public static class Parameters extends PosParameters {
        //felica type
        public static final String KEY_TYPE = "felica-type";
        //felica card rate
        public static final String KEY_CARD_RATE = "felica-card-rate";
        //felica reader rate
        public static final String KEY_READER_RATE = "felica-reader-rate";
        //felica frame mode
        public static final String KEY_FRAME_MODE = "felica-frame-mode";
        //felica frame wait time
        public static final String KEY_FRAME_WAIT_TIME = "felica-frame-wait-time";
        //felica frame guard time
        public static final String KEY_FRAME_GUARD_TIME = "felica-frame-guard-time";
        //felica frame size
        public static final String KEY_FRAME_SIZE = "felica-frame-size";
        //felica crc enable
        public static final String KEY_CRC_ENABLE = "felica-crc-enable";

        /**
         * Each setter stores a value under one of the KEY_ strings, and the paired getter reads it
         * back with getInt, or with getBoolean for the CRC flag. The values reach the service only
         * when this object is passed to setParameters.
         */
        public void setType(int type){
            set(KEY_TYPE, type);
        }

        public int getType(){
            return getInt(KEY_TYPE);
        }

        public void setReaderRate(int rate){
            set(KEY_READER_RATE, rate);
        }

        public int getReaderRate(){
            return getInt(KEY_READER_RATE);
        }

        public void setCardRate(int rate){
            set(KEY_CARD_RATE, rate);
        }

        public int getCardRate(){
            return getInt(KEY_CARD_RATE);
        }

        public void setFrameMode(int mode){
            set(KEY_FRAME_MODE, mode);
        }

        public int getFrameMode(){
            return getInt(KEY_FRAME_MODE);
        }

        public void setFrameWaitTime(int waitTime){
            set(KEY_FRAME_WAIT_TIME, waitTime);
        }

        public int getFrameWaitTime(){
            return getInt(KEY_FRAME_WAIT_TIME);
        }

        public void setFrameGuardTime(int guardTime){
            set(KEY_FRAME_GUARD_TIME, guardTime);
        }

        public int getFrameGuardTime(){
            return getInt(KEY_FRAME_GUARD_TIME);
        }

        public void setFrameSize(int frameSize){
            set(KEY_FRAME_SIZE, frameSize);
        }

        public int getFrameSize(){
            return getInt(KEY_FRAME_SIZE);
        }

        /**
         * CRC enable is the only boolean setting, so it is stored with the boolean overload of
         * set.
         */
        public void setCrcEnable(boolean enable){
            set(KEY_CRC_ENABLE, enable);
        }

        public boolean getCrcEnable(){
            return getBoolean(KEY_CRC_ENABLE);
        }
    }
}
