package cardsim;

/**
 * Stand-in hardware: a contactless card with the ISO 14443-4 transport. After RATS it answers with
 * its ATS; the reader carries each information field (a command) to process() and its answer
 * back, chaining long fields. In a contact slot the same card answers reset with its ATR.
 */
public abstract class IsoDepCard extends Card {

	protected IsoDepCard(byte[] uid, int sak) {
		super(uid, new byte[]{0x44, 0x03}, sak);
	}

	/** The answer to RATS (TL first). */
	public abstract byte[] ats();

	/** The answer to a contact reset. */
	public abstract byte[] atr();

	/** Processes one command and returns the answer. */
	public abstract byte[] process(byte[] command);
}
