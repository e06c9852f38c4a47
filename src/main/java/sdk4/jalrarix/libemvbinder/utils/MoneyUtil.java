package sdk4.jalrarix.libemvbinder.utils;

import java.math.BigDecimal;

/**
 * Amounts in fen (1/100 yuan) and in yuan.
 */
public class MoneyUtil {

    /**
     * 12345 gives "123.45".
     */
    public static String fen2yuan(long fen) {
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /**
     * Rounds to the nearest fen, so 123.45 (held as 123.4499...) gives 12345.
     */
    public static long yuan2fen(double yuan) {
        return BigDecimal.valueOf(yuan).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
    }
}
