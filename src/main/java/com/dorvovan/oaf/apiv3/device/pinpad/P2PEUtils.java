package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.oaf.apiv3.device.P2PECardEntryModeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.ManualInputInfoEntity;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEConfiguration;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PECustomizedEncryptionEntity;
import com.dorvovan.oaf.apiv3.hsm.p2pe.P2PEManualEntryTypeEnum;
import com.xinguodu.ddiinterface.Ddi;

/**
 * SRED (P2PE) state of the terminal and the encryption settings for card data. In SRED mode the
 * terminal keeps card data in its secure processor: the reader only reports that it read a card,
 * and the clear data never reaches the app.
 */
public class P2PEUtils {

    private static P2PEConfiguration sConfiguration;

    private P2PEUtils() {
    }

    /**
     * Whether the terminal runs in SRED mode.
     */
    public static boolean isP2PEMode() {
        try {
            return Ddi.ddi_sys_get_sred_state() == 0;
        } catch (Exception | Error e) {
            return false;
        }
    }

    /**
     * Whether the calling app is on the terminal's SRED white list, which sees clear card data.
     */
    public static boolean isAppInWhitelist() {
        try {
            return Ddi.ddi_sys_check_app_sred_whitelist() == 0;
        } catch (Exception | Error e) {
            return false;
        }
    }

    /**
     * Makes the default settings (a new P2PEConfiguration) unless some are set already.
     */
    public static synchronized void initP2peConfiguration() {
        if (sConfiguration == null) {
            sConfiguration = new P2PEConfiguration();
        }
    }

    public static synchronized P2PEConfiguration getP2peConfiguration() {
        return sConfiguration;
    }

    public static synchronized void setP2peConfiguration(P2PEConfiguration configuration) {
        sConfiguration = configuration;
    }

    /**
     * The card data of a swipe or a manual entry in SRED mode: the terminal hands out only what
     * its SRED settings allow, which no driver call of this SDK reads, so there is none.
     */
    public static CardInfoEntity processP2PEGetCardData(P2PECardEntryModeEnum mode, byte[] data) {
        return null;
    }

    public static ManualInputInfoEntity processP2PEGetCardData(P2PEManualEntryTypeEnum type) {
        return null;
    }

    /**
     * Card data enciphered by the rules of the entity, which the secure processor alone can
     * produce; none without SRED mode.
     */
    public static byte[] sredGetCustomizedCipherText(P2PECustomizedEncryptionEntity entity) {
        return null;
    }
}
