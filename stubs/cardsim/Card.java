package cardsim;

/**
 * Stand-in hardware: a contactless card of the simulated reader's field (ISO 14443 type A). It
 * answers the anticollision with its UID, ATQA and SAK; a halted card answers only a wake-up.
 */
public abstract class Card {

	protected final byte[] uid;
	protected final byte[] atqa;
	protected final int sak;
	boolean halted;

	protected Card(byte[] uid, byte[] atqa, int sak) {
		this.uid = uid.clone();
		this.atqa = atqa.clone();
		this.sak = sak;
	}

	public byte[] uid() {
		return uid.clone();
	}

	/** Called when the card is selected: it starts unauthenticated. */
	protected void reset() {
	}
}
