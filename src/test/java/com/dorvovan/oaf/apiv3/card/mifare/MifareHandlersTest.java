package com.dorvovan.oaf.apiv3.card.mifare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.dorvovan.TestTerminal;
import com.dorvovan.common.ByteUtils;
import com.xinguodu.ddiinterface.DdiDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MIFARE Classic, MIFARE Plus and DESFire cards through their handlers. */
@RunWith(RobolectricTestRunner.class)
public class MifareHandlersTest {
    private static final byte[] UID = ByteUtils.hexString2ByteArray("04A1B2C3");
    private Application app;
    private DdiDevice terminal;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        terminal = DdiDevice.reset();
    }

    private static AuthEntity auth(int block, String key) {
        AuthEntity a = new AuthEntity();
        a.keyType = M1KeyTypeEnum.KEYTYPE_A;
        a.uid = ByteUtils.byteArray2HexString(UID);
        a.blkNo = block;
        a.pwd = ByteUtils.hexString2ByteArray(key);
        return a;
    }

    @Test
    public void classicBlocksNeedTheSectorKeyAndValuesAdd() throws Exception {
        terminal.tap(DdiDevice.Card.mifareClassic1k(UID));
        assertNotNull(TestTerminal.searchRf(app));
        M1CardHandlerImpl m1 = new M1CardHandlerImpl(app);
        assertNotEquals(0, m1.authority(auth(4, "A0A1A2A3A4A5")));
        assertEquals(0, m1.authority(auth(4, "FFFFFFFFFFFF")));
        BlockEntity value = new BlockEntity();
        value.blkNo = 5;
        value.setBlkValue(100);
        assertEquals(0, m1.writeBlockValue(value));
        BlockEntity inc = new BlockEntity();
        inc.blkNo = 5;
        inc.desBlkNo = 6;
        inc.operType = M1CardOperTypeEnum.INCREMENT;
        inc.setBlkValue(20);
        assertEquals(0, m1.operateBlock(inc));
        BlockEntity backup = new BlockEntity();
        backup.blkNo = 5;
        backup.desBlkNo = 6;
        backup.operType = M1CardOperTypeEnum.BACKUP;
        assertEquals(0, m1.operateBlock(backup));
        BlockEntity result = new BlockEntity();
        result.blkNo = 6;
        assertEquals(0, m1.readBlockValue(result));
        assertEquals(120, result.getBlkValue());
    }

    @Test
    public void plusBlocksAreWrittenAfterTheAesAuthentication() throws Exception {
        terminal.tap(DdiDevice.Card.mifareClassic1k(UID));
        assertNotNull(TestTerminal.searchRf(app));
        M1PlusCardHandlerImpl plus = new M1PlusCardHandlerImpl(app);
        assertEquals(0, plus.MPInit(3));
        assertEquals(0, plus.MPAuthFirst((short) 8, ByteUtils.hexString2ByteArray("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"), 0));
        byte[] data = ByteUtils.hexString2ByteArray("CAFEBABECAFEBABECAFEBABECAFEBABE");
        assertEquals(0, plus.MPWrite((short) 8, 1, 0, 0, data));
        assertArrayEquals(data, plus.MPRead((short) 8, 1, 0, 0, 0));
    }

    @Test
    public void desfireApplicationFilesAreWrittenAndRead() throws Exception {
        terminal.tap(DdiDevice.Card.desfire(ByteUtils.hexString2ByteArray("04112233445566")));
        assertNotNull(TestTerminal.searchRf(app));
        DesfireHandlerImpl des = new DesfireHandlerImpl(app);
        assertNotEquals(0, des.authenticate((byte) 0, ByteUtils.hexString2ByteArray("0102030405060708")));
        assertEquals(0, des.authenticate((byte) 0, new byte[8]));
        ApplicationEntity application = new ApplicationEntity();
        application.setAid(ByteUtils.hexString2ByteArray("010203"));
        application.setMasterKeySetting((byte) 0x0F);
        application.setNumberOfKey((byte) 1);
        application.setKeyType(KeyTypeEnum.TDES);
        assertEquals(0, des.createApplication(application));
        assertEquals(0, des.selectApplication(ByteUtils.hexString2ByteArray("010203")));
        assertEquals(0, des.authenticate((byte) 0, new byte[8]));
        DataFileEntity file = new DataFileEntity();
        file.setFileSize(32);
        assertEquals(0, des.createStdDataFile((byte) 1, file));
        assertEquals(0, des.writeData((byte) 1, (byte) 0, 0, "hello".getBytes()));
        assertArrayEquals("hello".getBytes(), des.readData((byte) 1, (byte) 0, 0, 5));
        RecordFileEntity log = new RecordFileEntity();
        log.setRecordSize(4);
        log.setMaxNumberOfRecords(3);
        assertEquals(0, des.createLinearRecordFile((byte) 2, log));
        assertEquals(0, des.writeRecord((byte) 2, (byte) 0, 0, 4, "ab12".getBytes()));
        assertEquals(0, des.commitTransaction());
        assertArrayEquals("ab12".getBytes(), des.readRecords((byte) 2, (byte) 0, 0, 4, 1));
    }
}
