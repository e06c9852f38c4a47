package com.bellevan.library.smartpos.nfcreader;

/**
 * Type en Cartes NFC
 */
public interface NfcCardType {
    /**
     * NFC support carte RF
     */
    int CARD_TYPE_RF = 0x02;
    /**
     * support carte Felica
     */
    int CARD_TYPE_FELICA = 0x04;
    /**
     * Mifare 0 Carte classique
     */
    int CARD_Mifare_M0_C = 0x30;
    /**
     * Mifare 1 S50 carte classique
     */
    int CARD_Mifare_M1_S50 = 0x31;
    /**
     * Mifare 1 S70 carte classique
     */
    int CARD_Mifare_M1_S70 = 0x32;
    /**
     * Mifare 2 carte
     */
    int CARD_Mifare_M2 = 0x33;
    /**
     * Carte CPU NFC Type A
     */
    int CPU_CARD_TYPE_A = 0x40;
    /**
     * Carte CPU NFC Type B
     */
    int CPU_CARD_TYPE_B = 0x80;
    /**
     * Type DESFire
     */
    int CARD_DesFire = 0x34;
    /**
     * Carte NFC TYPE 1
     */
    int CARD_NFC_TYPE_1 = 0x35;
    /**
     * Carte Cipurse
     */
    int CARD_CIPURSE = 0x36;
    /**
     * Carte ISO15693
     */
    int CARD_ISO15693 = 0x37;
    /**
     * Type de carte  Mifare Ultralight
     */
    int CARD_Mifare_M0_EV1 = 0x38;

}
