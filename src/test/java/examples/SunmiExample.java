package examples;

import android.content.res.Resources;

import com.pos.service.SimCards;
import com.sunmi.idcardservice.IdCardService;
import com.sunmi.idcardservice.MiFareCardAidl;
import com.sunmi.paylib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Runs the jobs of com/sunmi: the remote card service through MiFareCardAidl's proxy, against the
 * stand-in ID-card service as another process would reach it, and the library's strings; prints
 * what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class SunmiExample {

    private static void show(String job, Object result) {
        System.out.println(job + " -> " + result);
    }

    private static String hex(byte[] b, int len) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < len; i++) {
            s.append(String.format("%02X", b[i] & 0xFF));
        }
        return s.toString();
    }

    @Test
    public void run() throws Exception {
        IdCardService service = new IdCardService();
        MiFareCardAidl cards = MiFareCardAidl.Stub.asInterface(service.asRemote());
        show("client", cards.getClass().getSimpleName());

        byte[] type = new byte[2], snr = new byte[4];
        show("Mifare card", cards.rfCard(type, snr) + " type " + hex(type, 2) + " UID " + hex(snr, 4));
        show("authenticate sector 1, key A", cards.rfAuthEntication(0, 1, SimCards.hex("FFFFFFFFFFFF")));
        show("write block 4", cards.rfWrite(4, "SUNMI MIFARE 1K!".getBytes()));
        byte[] block = new byte[16];
        show("read block 4", cards.rfRead(4, block) + " " + new String(block));
        int[] value = new int[1];
        show("value block 5: init 100, +20, -7", cards.rfInitVal(5, 100) + " " + cards.rfIncrement(5, 20) + " "
                + cards.rfDecrement(5, 7) + " -> " + cards.rfReadVal(5, value) + " " + value[0]);
        show("authenticate sector 2 with a wrong key", cards.rfAuthEntication(1, 2, SimCards.hex("A0A1A2A3A4A5")));
        show("halt", cards.rfhalt());

        byte[] atr = new byte[12];
        show("open UnionPay card", cards.openCupCard(new byte[4], atr, new byte[16], new byte[16], new byte[16]) + " ATR " + hex(atr, 12));
        byte[] state = new byte[1];
        show("CPU card state", cards.getCPUCardState(state) + " " + state[0]);
        byte[] select = SimCards.concat(SimCards.hex("00A404000E"), "2PAY.SYS.DDF01".getBytes());
        byte[] recv = new byte[256];
        int[] recvLen = new int[1];
        show("SELECT PPSE", cards.exchangePro(select, select.length, recv, recvLen) + " " + hex(recv, recvLen[0]));

        byte[] id = new byte[8], text = new byte[256], photo = new byte[1024];
        show("read identity card", cards.readNAN(115200, id, text, photo) + " serial " + hex(id, 8));
        show("  text", new String(text, Charset.forName("UTF-16LE")).trim().replaceAll(" +", " | "));
        byte[] name = new byte[30], sex = new byte[2];
        show("social security card", cards.readSBInfo(name, sex) + " " + new String(name, Charset.forName("GBK")).trim()
                + " sex " + new String(sex).trim());
        byte[] em = new byte[5], emid = new byte[10];
        show("EM card", cards.getEMID(em, emid) + " " + hex(em, 5) + " " + new String(emid));
        show("beep", cards.beep(1) + " (beeps: " + service.beeps() + ")");

        Resources res = RuntimeEnvironment.getApplication().getResources();
        show("paylib strings", Arrays.asList(res.getString(R.string.alg_err_nogm), res.getString(R.string.emv_in_process)));
    }
}
