package com.common.apiutil.decode;

import android.app.Application;

import com.common.CommonTerminal;
import com.common.apiutil.InternalErrorException;
import com.common.standin.Scanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
	@Test
	public void decodeReadsTheNextCode() throws Exception {
		Application app = CommonTerminal.boot(true);
		new Decode(app);
		Decode.open();
		Scanner.present("ABC-123");
		assertEquals("ABC-123", Decode.read(500));
		assertThrows(Exception.class, () -> Decode.read(20));
		Decode.close();
	}

	@Test
	public void listenersHearTheModuleOnEveryPath() throws Exception {
		List<String> heard = new ArrayList<>();
		Application app = CommonTerminal.boot(true);
		HardReader hard = new HardReader(app);
		hard.setHardReaderListener(data -> heard.add("hard " + new String(data, StandardCharsets.UTF_8).trim()));
		hard.open(9600);
		Scanner.present("one");
		hard.close();
		Scanner.reset();
		DecodeReader service = new DecodeReader(app);
		service.setDecodeReaderListener(data -> heard.add("service " + new String(data, StandardCharsets.UTF_8).trim()));
		service.open(9600);
		Scanner.present("two");
		service.close();
		app = CommonTerminal.boot(false);
		DecodeReader rom = new DecodeReader(app);
		rom.setDecodeReaderListener(data -> heard.add("rom " + new String(data, StandardCharsets.UTF_8).trim()));
		rom.open(9600);
		Scanner.present("three");
		assertEquals(Arrays.asList("hard one", "service two", "rom three"), heard);
	}

	@Test
	public void romReaderWithoutItsServiceIsAnInternalError() {
		Application app = CommonTerminal.boot(false);
		CommonTerminal.unplug("HardReader");
		HardReader2Dept reader = new HardReader2Dept(app);
		assertThrows(InternalErrorException.class, reader::open);
	}

	@Test
	public void softDecoderFindsAQrCodeInAFrameAndAnswersFeatures() throws Exception {
		Application app = CommonTerminal.boot(true);
		BitMatrix matrix = new QRCodeWriter().encode("hello 42", BarcodeFormat.QR_CODE, 120, 120);
		byte[] frame = new byte[160 * 160];
		Arrays.fill(frame, (byte) 0xFF);
		for (int y = 0; y < 120; y++) {
			for (int x = 0; x < 120; x++) {
				if (matrix.get(x, y)) {
					frame[(y + 20) * 160 + x + 20] = 0;
				}
			}
		}
		DecoderUtils decoder = new DecoderUtils(app);
		DecoderUtils.getInstance(app);
		assertEquals(0, decoder.open("160x160"));
		DecoderResult result = decoder.decode(frame, frame.length, 90);
		assertEquals(0, result.getRetVal());
		assertEquals("hello 42", new String(result.getData(), StandardCharsets.UTF_8));
		assertEquals(8, result.getLength());
		assertEquals(1, decoder.getFeature("QR_CODE"));
		assertEquals(0, decoder.getFeature("NO_SUCH_CODE"));
		assertEquals(-1, decoder.generateLicense("a", "b", 1, "c", "d"));
	}
}
