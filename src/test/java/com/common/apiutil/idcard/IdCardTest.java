package com.common.apiutil.idcard;

import android.app.Application;
import android.graphics.Bitmap;

import com.common.CommonTerminal;
import com.common.apiutil.TimeoutException;
import com.common.apiutil.multireader.MultiReader;
import com.common.entity.IdentityMsg;
import com.common.standin.IdModule;
import com.common.standin.RfCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IdCardTest {
	private static void card(String name) {
		byte[] photo = new byte[1024];
		photo[33] = (byte) 200;
		IdModule.present(name, "2", "03", "19851231", "上海市黄浦区人民大道200号", "310101198512311234", "上海市公安局",
				"20150101", "20350101", photo, null);
	}

	@Test
	public void serviceIdCardReadsTheCardAndItsPhoto() throws Exception {
		Application app = CommonTerminal.boot(true);
		card("李四");
		new IdCard(app);
		IdCard.open(IdCard.READER_VID_SMALL, IdCard.READER_PID_SMALL);
		IdentityMsg msg = IdCard.checkIdCard(500);
		assertEquals("李四", msg.getName());
		assertEquals("310101198512311234", msg.getNo());
		Bitmap photo = IdCard.decodeIdCardImage(IdCard.getIdCardImage());
		assertEquals(0xFFC8C8C8, photo.getPixel(1, 1));
	}

	@Test
	public void serviceFaultsSurfaceAsTheLibrarysExceptions() throws Exception {
		Application app = CommonTerminal.boot(true);
		new IdCard(app);
		IdCard.open();
		assertThrows(TimeoutException.class, () -> IdCard.checkIdCard(30));
		assertThrows(ImageDecodeException.class, () -> IdCard.decodeIdCardImage(new byte[10]));
		assertThrows(com.common.apiutil.DeviceNotFoundException.class, () -> IdCard.open(1, 2));
	}

	@Test
	public void decodeIdCardBaseInfoDecodesTheWireFrame() {
		CommonTerminal.boot(false);
		card("王小明");
		IdModule.open();
		IdModule.find();
		IdModule.select();
		IdentityMsg msg = IdCard.decodeIdCardBaseInfo(IdModule.read(false));
		assertEquals("王 小 明 ", msg.getName());
		assertEquals("女 / F", msg.getSex());
		assertEquals("回", msg.getNation());
		assertEquals("1985.12.31", msg.getBorn());
		assertEquals("上海市黄浦区人民大道200号", msg.getAddress());
		assertEquals("310101198512311234", msg.getNo());
		assertEquals("2015.01.01 - 2035.01.01", msg.getPeriod());
		assertEquals(1024, msg.getHead_photo().length);
	}

	@Test
	public void decodeIdCardBaseInfoKeepsOnlyTheLeadingAddressAndRefusesOtherLengths() {
		CommonTerminal.boot(false);
		IdModule.present("Anna", "1", "99", "20000229", "深圳市福田区1号 Block B", "440304200002291234", "深圳市公安局",
				"20200101", "20300101", null, null);
		IdModule.open();
		IdModule.find();
		IdModule.select();
		byte[] frame = IdModule.read(false);
		IdentityMsg msg = IdCard.decodeIdCardBaseInfo(frame);
		assertEquals("深圳市福田区1号", msg.getAddress());
		assertEquals("其他", msg.getNation());
		assertEquals("Anna", msg.getName().trim());
		assertNull(IdCard.decodeIdCardBaseInfo(Arrays.copyOf(frame, 1296)));
		assertNull(IdCard.decodeIdCardBaseInfo(null));
	}

	@Test
	public void t2oReaderWorksOnTheServiceAppAndOnTheLocalUsbDriver() {
		for (boolean service : new boolean[]{true, false}) {
			Application app = CommonTerminal.boot(service);
			card("赵六");
			T2OReader reader = new T2OReader(app);
			reader.openReader(app);
			IdentityMsg msg = reader.checkIDCard();
			assertEquals("赵六", msg.getName());
			assertEquals(1024, reader.getIDImage(msg).length);
			RfCard.presentMifare(new byte[]{1, 2, 3, 4});
			assertEquals("01020304", reader.readUIDTypeA());
			assertEquals(true, reader.passwordCheckTypeA("FFFFFFFFFFFF", "01020304"));
			assertEquals(false, reader.passwordCheckTypeA("000000000000", "01020304"));
			reader.closeReader();
		}
	}

	@Test
	public void t2oReaderOpensTheWayItIsAskedTo() {
		Application app = CommonTerminal.boot(true);
		T2OReader reader = new T2OReader(app);
		assertTrue(reader.openReader(app, T2OReader.T2OREADER_USB));
		assertFalse(reader.openReader(app, T2OReader.T2OREADER_SERIAL));
		reader.closeReader();
	}

	@Test
	public void checkIdIcReportsAnIdCardOrElseTheContactlessCard() {
		Application app = CommonTerminal.boot(false);
		T2OReader reader = new T2OReader(app);
		reader.openReader(app);
		RfCard.presentMifare(new byte[]{9, 9, 9, 9});
		List<String> events = new ArrayList<>();
		reader.checkID_IC(new ReadCallBack() {
			@Override
			public void checkIDSuccess(IdentityMsg msg) {
				events.add("id " + msg.getName());
			}

			@Override
			public void checkIDfailed() {
				events.add("no id");
			}

			@Override
			public void checkICSuccess(String data) {
				events.add("ic " + data);
			}

			@Override
			public void checkICfailed() {
				events.add("no ic");
			}
		});
		assertEquals(Arrays.asList("no id", "ic 09090909"), events);
	}

	@Test
	public void multiReaderReadsTheCardAndTheContactlessUid() {
		Application app = CommonTerminal.boot(true);
		card("钱七");
		MultiReader reader = new MultiReader(app);
		reader.openReader(app);
		IdentityMsg msg = reader.checkIDCard(false);
		assertEquals("钱七", msg.getName());
		assertEquals(1024, reader.getIDImage(msg).length);
		RfCard.presentCpu(new byte[]{5, 6, 7, 8}, new com.common.standin.CardOs(new byte[]{1}, new byte[0]));
		assertEquals("CPU", reader.readUIDType(false).getCardType());
		assertEquals("6F0384010190 00".replace(" ", ""), RfCard.hex(reader.sendAPDU(new byte[]{0, (byte) 0xA4, 4, 0, 1, 1})));
	}
}
