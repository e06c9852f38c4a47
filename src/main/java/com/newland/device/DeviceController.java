/*
 * Runs a command link to a device over a Transport: connect opens the link and starts a Receiver
 * thread that reads frames from it. One-byte header frames update the shared volatile state and
 * the transaction-held flag, and full data frames become a Response2 left in pendingResponse.
 * Callers such as queryState, startTransaction and executeWithTimeout set state to null, write a
 * frame, then poll until the receiver sets a state or a deadline passes. executeWithTimeout then
 * polls pendingResponse, handing CONTINUE responses to a callback until a final one arrives. The
 * busy, waitingResponse and userCancel flags link these pollers with cancelAndWait and disconnect.
 */
package com.newland.device;

import android.content.Context;
import android.os.SystemClock;

import com.newland.device.util.ByteUtils2;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class DeviceController {

    /**
     * Empty String
     */
    private static final String EMPTY = "";

    /**
     * Debug flag
     */
    private static final boolean DEBUG = false;

    /**
     * Default timeout used by {@link #execute(Frame, ResponseCallback)}, and for the K21's answer to
     * {@link #queryState()} and {@link #startTransaction(long, TimeUnit, TransactionCallback)}
     */
    private static final long DEFAULT_TIMEOUT_SECONDS = 3;

    /**
     * Max wait in seconds for a transaction,
     * 15  minutes
     */
    private static final int MAX_WAIT_SECONDS = 15 * 60;//15minutes

    private static final int STATUS_OK = 0x01;

    private static final int STATUS_BUSY = 0x02;

    private static final int STATUS_FAILED = 0x02;

    private static final int STATUS_PENDING = 0x01;

    private static final int STATUS_DONE = 0x02;

    private static final byte[] STRING_TABLE = new byte[]{};

    private static final int KEY = 0xAA;

    /**
     * Start flag byte
     */
    private static final byte[] STX = new byte[]{0x02};

    private static final byte[] SLASH = new byte[]{0x2F};

    /**
     * End flag byte
     */
    private static final byte[] ETX = new byte[]{0x03};

    private static final int FLAG_H = 0x01;

    /**
     * Width in bytes of the field read after the serial number; it is also subtracted when working
     * out how many content bytes remain in a data frame.
     */
    private static final int LENGTH_FIELD_SIZE = 0x01;

    private static final int FLAG_O = 0x01;

    /**
     * When the first two content bytes of a data frame match these, the receiver marks the
     * response CONTINUE, which executeWithTimeout passes to its callback as an intermediate
     * response instead of returning it.
     */
    private static final byte[] SUCCESS_CODE = new byte[]{0x30, 0x38};


    /**
     * Singleton Controller
     */
    private static DeviceController instance = null;

    /**
     * Current device state
     */
    private volatile DeviceState state = DeviceState.DIS_CONNECTED;

    /**
     * Data transport
     */
    private Transport transport = null;

    /**
     * State data receiver
     */
    private Receiver receiver;

    /**
     * Android application context
     */
    private Context context = null;

    private boolean needPrepare = false;

    /**
     * Response cache
     */
    private Response2 pendingResponse = null;

    /**
     * Callback for transaction state
     */
    private TransactionCallback callback = null;

    /**
     * A busy mark
     */
    private volatile boolean busy = false;

    /**
     * Cancel communication mark
     */
    private volatile boolean userCancel = false;

    /**
     * A wait response mark
     */
    private volatile boolean waitingResponse = false;


    /**
     * Transction hold mark
     */
    private boolean transactionHeld = false;

    /**
     * Background reader started by connect and stopped through setRunning(false) in disconnect; it
     * is the only writer of device state from the device side, and the only producer of
     * pendingResponse.
     */
    class Receiver extends Thread {
        /**
         * Response assembled from the last data frame
         */
        private Response2 response;

        /**
         * Volatile because disconnect clears it from another thread; the read loops check it so
         * the thread can leave without waiting for a frame.
         */
        private volatile boolean running = false;

        /**
         * Per-read timeout used with timeUnit for every transport read in run; short reads let the
         * header loop recheck running often.
         */
        private int timeoutMs = 10;

        private TimeUnit timeUnit = TimeUnit.MILLISECONDS;

        @Override
        public void run() {
            super.run();
            //循环接收数据,直到断开连接
            try {
                // One pass of this loop handles exactly one frame: either a header-only frame that
                // changes state and continues, or a data frame that ends by publishing a response.
                while (running) {
                    // The header buffer starts zeroed and is refilled until it matches STX or one
                    // of the known single-byte frame codes, so unknown bytes are skipped one read
                    // at a time.
                    byte[] stx = new byte[STX.length];
                    while (running &&
                            !(Arrays.equals(stx, STX)
                                    || Arrays.equals(stx, Protocol.FRAME_4)
                                    || Arrays.equals(stx, Protocol.FRAME_20)
                                    || Arrays.equals(stx, Protocol.FRAME_5)
                                    || Arrays.equals(stx, Protocol.FRAME_21)
                                    || Arrays.equals(stx, Protocol.FRAME_19)
                                    || Arrays.equals(stx, Protocol.FRAME_22)
                                    || Arrays.equals(stx, Protocol.FRAME_7)
                                    || Arrays.equals(stx, Protocol.FRAME_6)
                                    || Arrays.equals(stx, Protocol.FRAME_14)
                                    || Arrays.equals(stx, Protocol.FRAME_15)
                                    || Arrays.equals(stx, Protocol.FRAME_16)
                            )) {
                        // Read failures here, including timeouts, are swallowed so the loop simply
                        // polls again while running is true.
                        try {
                            transport.readWithTimeout(stx, timeoutMs, timeUnit);
                        } catch (Exception ex) {
                            // keep polling until a known frame header arrives
                        }
                    }
                    // Set false by disconnect while waiting for a header; leaving here ends the
                    // thread without touching state.
                    if (!running) {
                        break;
                    }
                    // The following header codes carry no body; each only updates state or
                    // transactionHeld and goes back to waiting for the next header.
                    if (Arrays.equals(stx, Protocol.FRAME_4)) {
                        state = DeviceState.HOLD_TRANSACTION;
                        continue;
                    }
                    if (Arrays.equals(stx, Protocol.FRAME_20)) {
                        transactionHeld = true;
                        state = DeviceState.HOLD_TRANSACTION;
                        continue;
                    }
                    // Either of these two codes ends a held transaction, without changing state.
                    if (Arrays.equals(stx, Protocol.FRAME_5) ||
                            Arrays.equals(stx, Protocol.FRAME_21)) {
                        transactionHeld = false;
                        continue;
                    }
                    if (Arrays.equals(stx, Protocol.FRAME_19)) {
                        state = DeviceState.BUSY_IN_TRANSACTION;
                        continue;
                    }
                    // Clears the hold and notifies the callback registered by startTransaction, if
                    // any, that the transaction was aborted.
                    if (Arrays.equals(stx, Protocol.FRAME_22)) {
                        transactionHeld = false;
                        if (callback != null) {
                            callback.onAborted();
                        }
                        decodeDefaultString();
                        continue;
                    }
                    if (Arrays.equals(stx, Protocol.FRAME_14)) {
                        state = DeviceState.PREPARED;
                        continue;
                    }
                    if (Arrays.equals(stx, Protocol.FRAME_7)) {
                        state = DeviceState.BUSY;
                        continue;
                    }
                    if (Arrays.equals(stx, Protocol.FRAME_15)) {
                        state = DeviceState.CONNECT_FAILED;
                        continue;
                    }
                    if (Arrays.equals(stx, Protocol.FRAME_16)) {
                        state = DeviceState.SECURITY_ATTACK;
                        continue;
                    }
                    //数据帧
                    state = DeviceState.PREPARED;
                    // Any other accepted header starts a data frame, so the previous unread
                    // response is discarded before a new one is built.
                    pendingResponse = null;
                    response = new Response2();
                    response.setResultCode(ResultCode.SUCCESS);
                    // This header code is a cancel answer with no body; it yields a USER_CANCEL
                    // response, which executeWithTimeout returns as final.
                    if (Arrays.equals(stx, Protocol.FRAME_6)) {
                        response.setResultCode(ResultCode.USER_CANCEL);
                        response.setState(DeviceState.PREPARED);
                    } else {
                        // Reads the fixed fields in wire order: two length bytes, two serial
                        // bytes, then two one-byte flags; the order must match the device framing
                        // or every later field shifts.
                        byte[] len = new byte[2];
                        transport.readWithTimeout(len, timeoutMs, timeUnit);
                        int frameLength = ByteUtils2.bytesToInt(len, 4);
                        byte[] sn = new byte[2];
                        transport.readWithTimeout(sn, timeoutMs, timeUnit);
                        byte[] field1flag = new byte[LENGTH_FIELD_SIZE];
                        transport.readWithTimeout(field1flag, timeoutMs, timeUnit);
                        byte[] field2flag = new byte[1];
                        transport.readWithTimeout(field2flag, timeoutMs, timeUnit);

                        // The length counts serial, length-size and flag bytes plus content, so
                        // those four are removed; for example a length of 10 leaves 10 - 2 - 1 - 1
                        // = 6 content bytes.
                        int leftBytes = frameLength - 2 /*SN FIELD*/ - LENGTH_FIELD_SIZE /*LENGTH SIZE FIELD*/
                                - 1 /*FLO*/;
                        // The first two content bytes are the result code; with fewer than two
                        // there is nothing to compare, so no response is published.
                        if (leftBytes < 2) {
                            // frame too short to hold a result code, drop it
                            continue;
                        }
                        byte[] content = new byte[leftBytes];
                        transport.readWithTimeout(content, timeoutMs, timeUnit);
                        byte[] rc = new byte[2];
                        // Compares the leading two-byte result code; only a match to SUCCESS_CODE
                        // changes the result from SUCCESS to CONTINUE.
                        System.arraycopy(content, 0, rc, 0, 2);
                        if (Arrays.equals(rc, SUCCESS_CODE)) {
                            response.setResultCode(ResultCode.CONTINUE);
                        }
                        // The end byte and one-byte check value follow the content and are read so
                        // the next header search starts at the right place.
                        byte[] etx = new byte[ETX.length];
                        transport.readWithTimeout(etx, timeoutMs, timeUnit);
                        byte[] lrc = new byte[1];
                        transport.readWithTimeout(lrc, timeoutMs, timeUnit);

                        // Rebuilds the whole frame as received: with 6 content bytes this is 1 + 1
                        // + 2 + 2 + 1 + 6 + 1 + 1 = 15 bytes, matching the nine fixed bytes copied
                        // in below.
                        byte[] data = new byte[
                                STX.length
                                        + LENGTH_FIELD_SIZE
                                        + 2
                                        + 2
                                        + 1
                                        + leftBytes
                                        + etx.length
                                        + 1];
                        // des is the write offset into data; it advances by each field's size so
                        // the fields end up contiguous in wire order.
                        int des = 0;
                        System.arraycopy(stx, 0, data, des, STX.length);
                        des += STX.length;
                        System.arraycopy(len, 0, data, des, 2);
                        des += 2;
                        System.arraycopy(sn, 0, data, des, 2);
                        des += 2;
                        System.arraycopy(field1flag, 0, data, des, LENGTH_FIELD_SIZE);
                        des += LENGTH_FIELD_SIZE;
                        System.arraycopy(field2flag, 0, data, des, 1);
                        des += 1;
                        System.arraycopy(content, 0, data, des, leftBytes);
                        des += leftBytes;
                        System.arraycopy(etx, 0, data, des, etx.length);
                        des += etx.length;
                        System.arraycopy(lrc, 0, data, des, 1);

                        response.setState(DeviceState.PREPARED);
                        response.setData(data);
                    }
                    // Published only after the response is fully built, so executeWithTimeout
                    // never sees a half-filled one.
                    pendingResponse = response;
                }
            } catch (IOException | TimeoutException ex) {
                // receiving stops on a transport error: the link is failed unless it was being stopped
                if (running) {
                    // A transport error while running marks the link failed, which makes
                    // isConnected false and ends any waiting caller's loop; a stop in progress
                    // leaves state untouched.
                    state = DeviceState.CONNECT_FAILED;
                }
            }
        }

        public void setRunning(boolean running) {
            this.running = running;
        }

        private Receiver() {
        }
    }

    /**
     * To stop an execution\transaction.
     */
    public void cancelAndWait() {
        // Does nothing when the link is not usable, so the cancel frame is only written on an open
        // transport.
        try {
            if (!isConnected()) {
                return;
            }
            // Raising userCancel first lets a command waiting in executeWithTimeout return
            // USER_CANCEL; that return also clears the flag, which ends the wait loop below.
            userCancel = true;
            if (busy) {
                // A short pause gives a command already in flight time to reach its wait loop
                // before the cancel frame goes out.
                SystemClock.sleep(10);
            }
            transport.write(Protocol.FRAME_3);
            // Waits only if a command is in flight: up to 22 sleeps of 50 ms, about 1.1 s, or
            // until executeWithTimeout clears userCancel.
            if (busy || waitingResponse) {
                int i = 0;
                while (userCancel) {
                    SystemClock.sleep(50);
                    if (i > 20) {
                        break;
                    }
                    i++;
                }
            }
        } catch (IOException ex) {
            // cancel request could not be written
        } finally {
            // Always cleared on exit so a cancel cannot leak into the next command.
            userCancel = false;
        }
    }

    /**
     * Release current transaction
     */
    public void releaseTransaction() throws LinkException {
        if (!isConnected()) {
            return;
        }
        // No frame is sent unless startTransaction marked a transaction as held; the receiver
        // clears the flag when the device reports the release.
        if (!transactionHeld) {
            return;
        }
        try {
            transport.write(Protocol.FRAME_2);
        } catch (Exception ex) {
            // A failed write marks the link failed instead of throwing.
            state = DeviceState.CONNECT_FAILED;
        }
    }

    /**
     * SPM Query Status
     * Maybe in transation or has been prepared.
     */
    public DeviceState queryState() {
        if (isConnected()) {
            try {
                // While a command is in flight, state belongs to that command, so CMD_INVOKE is
                // returned without querying the device.
                if (busy || waitingResponse) {
                    return DeviceState.CMD_INVOKE;
                }
                // Nulling state before the query frame is written lets awaitState detect the
                // receiver's answer as any non-null value.
                state = null;
                transport.write(Protocol.FRAME_13);
                awaitState();
            } catch (IOException ex) {
                state = DeviceState.CONNECT_FAILED;
            }
        }
        // After a timeout awaitState throws IOException, so the link is marked CONNECT_FAILED and
        // that state is returned.
        return state;
    }

    /**
     * Waits for the receiver to set the state the K21 answers with, at most
     * DEFAULT_TIMEOUT_SECONDS.
     */
    private void awaitState() throws IOException {
        long begin = System.currentTimeMillis();
        // Busy-polls the volatile state without sleeping; isConnected treats null as connected, so
        // other callers see the link as up during the wait.
        while (state == null) {
            if (System.currentTimeMillis() - begin >= TimeUnit.SECONDS.toMillis(DEFAULT_TIMEOUT_SECONDS)) {
                throw new IOException("K21 did not answer!");
            }
        }
    }

    /**
     * To cancel all context request in the transport buffer
     */
    public void abort() {
        if (isConnected()) {
            try {
                // Discards unread input so stale bytes are not read as frames after reconnecting.
                transport.drainInput();
            } catch (IOException ex) {
                // nothing to drain
            }
        }
    }

    /**
     * To disconnected device service.
     * Call when application exit.
     */
    public void disconnect() {
        synchronized (this) {
            if (isConnected()) {
                try {
                    // The receiver is stopped before the cancel and close so it does not treat the
                    // closing transport as a link failure; it exits at its next check of running.
                    receiver.setRunning(false);
                    receiver = null;
                    // Cancels any running command first; state is still connected here, so
                    // cancelAndWait still writes its cancel frame.
                    cancelAndWait();
                    //断开连接
                    transport.write(Protocol.FRAME_9);
                    abort();
                    SystemClock.sleep(100);
                    transport.close();
                    state = DeviceState.DIS_CONNECTED;
                    transactionHeld = false;
                    busy = false;
                    SystemClock.sleep(100);
                } catch (IOException ex) {
                    state = DeviceState.CONNECT_FAILED;
                } finally {
                    // Whatever happened above, the controller ends disconnected with no held
                    // transaction and no busy command, so connect can start again.
                    state = DeviceState.DIS_CONNECTED;
                    transactionHeld = false;
                    busy = false;
                }
            }

        }
    }

    /**
     * To connect device service
     * If corresponding service is already in connect state
     * all operations will be dropped
     */
    public void connect() throws LinkException {
        synchronized (this) {
            if (!isConnected()) {
                try {
                    // The transport's result codes: -2 and -1 are the failure cases checked below,
                    // and any other value counts as connected.
                    int connectResult = transport.connect(context);
                    if (connectResult == -2) {
                        state = DeviceState.SECURITY_ATTACK;
                        throw new LinkException(state, "Device security attack! Need clear security！");
                    }
                    if (connectResult == -1) {
                        state = DeviceState.CONNECT_FAILED;
                        throw new LinkException(state, "Device connect abnoramlity!Try to reboot device!");
                    }
                    // State must be set before the receiver starts so isConnected is true and
                    // callers can send commands at once.
                    state = DeviceState.PREPARED;
                    receiver = new Receiver();
                    receiver.setRunning(true);
                    receiver.start();
                } catch (IOException ex) {
                    state = DeviceState.CONNECT_FAILED;
                    throw new LinkException(state, "Device connect abnoramlity!Try to reboot device!");
                }
            }
        }
    }

    /**
     * A null state counts as connected, which is what callers waiting on the receiver rely on
     * while a query is pending.
     */
    public boolean isConnected() {
        return !(state == DeviceState.DIS_CONNECTED
                || state == DeviceState.SECURITY_ATTACK
                || state == DeviceState.CONNECT_FAILED);
    }


    /**
     * Opens a held transaction on the device: registers the callback, sends a start frame carrying
     * the timeout in seconds, then waits for the receiver's answer, failing if the device is busy
     * or a transaction is already held.
     */
    public void startTransaction(long timeout,
                                 TimeUnit timeUnit,
                                 TransactionCallback tcallback) throws LinkException {
        if (!isConnected()) {
            throw new LinkException(state, "Device is not connected ,pleasy check device status！");
        }
        if (busy) {
            throw new LinkException(DeviceState.CMD_INVOKE, "K21 is busy!");
        }
        try {
            this.callback = tcallback;
            int timeoutSeconds = (int) timeUnit.toSeconds(timeout);
            // Timeouts under one second or over one hour fall back to 15 minutes; for example 90
            // minutes is 5400 s, above 3600, so 900 s is sent.
            if (timeoutSeconds <= 0 || timeoutSeconds > 60 * 60) {
                timeoutSeconds = MAX_WAIT_SECONDS;
            }
            // The seconds go big-endian in two bytes: 900 = 0x0384 gives 0x03 then 0x84; values
            // above 65535 cannot occur after the clamp above.
            byte[] seconds = new byte[2];
            int highbyte = (timeoutSeconds & 0xff00) >> 8;
            seconds[0] = (byte) highbyte;
            seconds[1] = (byte) timeoutSeconds;
            byte[] frame = new byte[3];
            frame[0] = Protocol.FRAME_1[0];
            frame[1] = seconds[0];
            frame[2] = seconds[1];
            // Cleared just before the write so awaitState waits for the device's answer to this
            // frame, not an earlier state.
            state = null;
            transport.write(frame);
            awaitState();
            // A busy answer, or a hold already reported through the receiver, means the device
            // cannot take a new transaction; a non-busy answer marks it held.
            if (state == DeviceState.BUSY ||
                    state == DeviceState.BUSY_IN_TRANSACTION ||
                    transactionHeld) {
                throw new LinkException(state, "K21 is busy, try latter！");
            }
            //Keep transaction
            transactionHeld = true;
        } catch (IOException ex) {
            state = DeviceState.CONNECT_FAILED;
            throw new LinkException(state, ex.getMessage());
        }

    }

    /**
     * To execute a command request with the default timeout.
     *
     * @param frame    a serial of command frame.
     * @param callback receives intermediate responses
     * @return the final response
     */
    public Response2 execute(Frame frame,
                             ResponseCallback callback) {
        return executeWithTimeout(frame, DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS, callback);
    }

    /**
     * To execute a command request with the given timeout.
     *
     * @param frame    a serial of command frame.
     * @param timeout  maximum time to wait
     * @param timeUnit {@link TimeUnit}
     * @param callback receives intermediate responses
     * @return the final response
     */
    public Response2 executeWithTimeout(Frame frame,
                                        long timeout,
                                        TimeUnit timeUnit,
                                        ResponseCallback callback) {
        // Bad arguments and a closed link return a FAILED response instead of throwing, so callers
        // always get a Response2.
        if (frame == null || timeUnit == null || timeUnit.toMillis(timeout) < 1) {
            return new Response2(state, ResultCode.FAILED, null,
                    new Throwable("Parameter is not currect!"));
        }
        if (!isConnected()) {
            return new Response2(state, ResultCode.FAILED, null,
                    new Throwable("Device not connected to service!"));
        }
        Date begin = new Date();
        begin.setTime(System.currentTimeMillis());
        // One deadline measured from begin covers waiting for a free slot, resending while the
        // device is busy, and waiting for the final response.
        long timeoutMs = timeUnit == TimeUnit.MILLISECONDS ? timeout : timeUnit.toMillis(timeout);
        synchronized (this) {
            // First gives another command or a pending cancel up to 20 × 10 ms = 200 ms to finish;
            // any remaining busy wait below is bounded by the caller's timeout.
            int count = 20;
            while (busy || userCancel) {
                SystemClock.sleep(10);
                count--;
                if (count <= 0) {
                    break;
                }
            }
            count = 0;
            while (busy) {
                if (!isConnected()) {
                    return new Response2(state, ResultCode.USER_CANCEL, null,
                            new Throwable("K21 disconnected!"));
                }
                if (System.currentTimeMillis() - begin.getTime() >= timeoutMs) {
                    return new Response2(DeviceState.CMD_INVOKE, ResultCode.FAILED, null,
                            new Throwable("K21 is busy!"));
                }
                SystemClock.sleep(30);
                count++;
            }
            //写数据
            byte[] dataCmd = frame.getData();
            // Only frames with 0x02 first and 0x03 second-to-last are sent, the layout STX, body,
            // ETX, then one check byte; anything else returns PACKAGE_ERROR without writing.
            if (dataCmd != null &&
                    dataCmd.length >= 2 &&
                    dataCmd[0] == 0x02 &&
                    dataCmd[dataCmd.length - 2] == 0x03) {
                while (isConnected()) {
                    try {
                        //每一次发送命令所有状态都被重置
                        pendingResponse = null;
                        state = null;
                        transport.write(dataCmd);
                        // Marks a command in flight so queryState and cancelAndWait know a
                        // response is awaited.
                        waitingResponse = true;
                        while (state == null) {
                            //Waiting for state changed.
                            if (!isConnected()) {
                                busy = false;
                                waitingResponse = false;
                                //对上层返回用户取消
                                return new Response2(state, ResultCode.USER_CANCEL, null,
                                        new Throwable("K21 disconnected!"));
                            }
                            if (userCancel) {
                                busy = false;
                                waitingResponse = false;
                                userCancel = false;
                                return new Response2(DeviceState.CMD_INVOKE, ResultCode.USER_CANCEL, null,
                                        new Throwable("K21 usercancel!"));
                            }
                            if (System.currentTimeMillis() - begin.getTime() >= timeoutMs) {
                                busy = false;
                                waitingResponse = false;
                                return new Response2(DeviceState.CMD_INVOKE, ResultCode.FAILED, null,
                                        new Throwable("Device is not prepared!"));
                            }
                            SystemClock.sleep(5);
                        }
                        // A busy answer means the device did not accept the command; the outer
                        // loop writes it again every 30 ms until the deadline or a cancel.
                        if (state == DeviceState.BUSY ||
                                state == DeviceState.BUSY_IN_TRANSACTION) {
                            //如果设备状态忙
                            //在TimeOut范围内,不断重试
                            if (userCancel) {
                                busy = false;
                                waitingResponse = false;
                                userCancel = false;
                                return new Response2(DeviceState.CMD_INVOKE, ResultCode.USER_CANCEL, null,
                                        new Throwable("K21 usercancel!"));
                            }
                            if (System.currentTimeMillis() - begin.getTime() >= timeoutMs) {
                                busy = false;
                                waitingResponse = false;
                                return new Response2(state, ResultCode.FAILED, null,
                                        new Throwable("Device is not prepared!"));
                            }
                            SystemClock.sleep(30);
                            count++;
                            continue;
                        } else {
                            // Any other state means the device took the command; busy stays true
                            // until a final response or failure is returned.
                            waitingResponse = false;
                            busy = true;
                            break;
                        }
                    } catch (IOException ex) {
                        busy = false;
                        waitingResponse = false;
                        return new Response2(state == null ? DeviceState.CMD_INVOKE : state, ResultCode.FAILED, null,
                                ex);
                    }
                }
                // The send loop only ends without a break when the link dropped, so this reports
                // it as a cancel.
                if (!isConnected()) {
                    busy = false;
                    return new Response2(state, ResultCode.USER_CANCEL, null,
                            new Throwable("K21 disconnected!"));
                }
            } else {
                busy = false;
                return new Response2(state, ResultCode.PACKAGE_ERROR, null,
                        new Throwable("Data is not currect!"));
            }
        }
        //等待应答正常
        Response2 response = null;
        // Polls pendingResponse every 2 ms: CONTINUE responses go to the callback and are
        // consumed, and the first other result code ends the wait as the final response.
        while (true) {
            if (!isConnected()) {
                busy = false;
                return new Response2(state, ResultCode.USER_CANCEL, null,
                        new Throwable("K21 disconnected!"));
            }
            if (userCancel) {
                busy = false;
                userCancel = false;
                return new Response2(state, ResultCode.USER_CANCEL, null,
                        new Throwable("K21 usercancel!"));
            }
            response = pendingResponse;
            if (response != null) {
                if (response.getResultCode() != ResultCode.CONTINUE) {
                    pendingResponse = null;
                    break;
                }
                if (callback != null) callback.onResponse(response);
                pendingResponse = null;
            } else {
                SystemClock.sleep(2);
            }
            // The deadline is checked after each poll, so an intermediate response arriving late
            // is still passed on before the timeout ends the wait.
            if (System.currentTimeMillis() - begin.getTime() >= timeoutMs) {
                response = null;
                break;
            }
        }
        // On timeout the device is told to cancel; busy is still true here, so cancelAndWait may
        // poll for about 1.1 s before returning, and any response that arrives meanwhile is
        // discarded.
        if (response == null) {
            response = new Response2(DeviceState.PREPARED, ResultCode.FAILED, null,
                    new Throwable("Time out!"));
            //Cancel this transaction;
            cancelAndWait();
            SystemClock.sleep(30);
            pendingResponse = null;
        }
        // Cleared only after the final response is taken, which lets the next caller's busy wait
        // proceed.
        busy = false;
        return response;
    }

    /**
     * Calls decodeString with offset -1 and a zero seed and size, and returns the String it stores
     * in the one-element result array.
     */
    static String decodeDefaultString() {
        byte offset = (byte) -1;
        byte seed = (byte) (offset + 1);
        Object[] result = new Object[1];
        decodeString(offset, seed, (byte) seed, result);
        return (String) result[0];
    }

    /**
     * A null context returns null without creating anything; the first non-null context fixes the
     * shared instance, and later contexts are ignored.
     */
    public static DeviceController getInstance(Context context) {
        synchronized (DeviceController.class) {
            if (context == null) {
                return null;
            }
            if (instance == null) {
                instance = new DeviceController(context);
            }
            return instance;
        }
    }

    /**
     * The transport is created here but not opened; connect must be called before any command.
     */
    private DeviceController(Context context) {
        this.context = context;
        transport = new LocalSocketChannel();
    }

    /**
     * Builds size * 3 + 1 bytes: each byte is a running value, updated by adding the next table
     * entry at an increasing index; the bytes are passed to the String(byte[], int hibyte)
     * constructor and stored in out[0].
     */
    private static void decodeString(short offset, short seed, byte size, Object[] out) {
        int index = offset + 4;
        int length = size * 3 + 1;
        byte[] table = STRING_TABLE;
        int value = seed * 3 + 103;
        byte[] chars = new byte[length];
        int pos;
        if (table == null) {
            pos = 0;
            value = index + value;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            chars[pos] = (byte) value;
            if (next == length) {
                out[0] = new String(chars, 0);
                return;
            }
            index++;
            byte delta = table[index];
            pos = next;
            value = delta + value;
        }
    }

    private void clearState() {

    }
}
