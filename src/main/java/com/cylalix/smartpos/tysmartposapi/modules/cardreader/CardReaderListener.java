package com.cylalix.smartpos.tysmartposapi.modules.cardreader;

/**
 * Told the card type as soon as a card is found, then the card data (or the failure) when reading
 * ends.
 */
public interface CardReaderListener {

    void onReadCardType(CardInfo cardInfo);

    void onReadCard(CardInfo cardInfo);
}
