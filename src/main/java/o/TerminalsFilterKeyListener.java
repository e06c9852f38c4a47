/*
 * Forwards key events to TerminalsFragment.dispatch, then runs a long chain of bit arithmetic on
 * this listener's identity hash and the key code before returning the dispatch result. Two static
 * counters shared by all instances are stepped modulo 128 before the call.
 */
package o;

import io.weldaria.softpos.ui.terminal.TerminalsFragment;
import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Key listener that passes the fragment, filter, key code and event to
 * TerminalsFragment.dispatch and returns its result as the handled flag.
 */
public final class TerminalsFilterKeyListener implements View.OnKeyListener {
    private TerminalsFragment fragment;
    private Function1 filter;
    private static int secondaryCounter;
    private static int primaryCounter = 1;

    public TerminalsFilterKeyListener(TerminalsFragment fragment, Function1 filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        int remainder = 2 % 2;
        int counter = primaryCounter;
        int common = counter & 0x2b;
        int doubled = (counter ^ 0x2b | common) << 1;
        int negated = -((counter | 0x2b) & ~common);
        // doubled is 2*(counter|0x2b) and negated is -(counter^0x2b), and 2*(a|b) - (a^b) equals a
        // + b. So sum is counter + 0x2b, which gives 44 from the initial 1.
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        secondaryCounter = sum % 128;
        int parity = sum % 2;
        Object[] args = {fragment, filter, keyCode, keyEvent};
        int activeCount = Thread.activeCount();
        // The result is cast to Boolean and unboxed, so a null return from dispatch raises
        // NullPointerException.
        boolean handled = (Boolean) TerminalsFragment.dispatch(849340209, -849340185, args,
                (int) Runtime.getRuntime().freeMemory(), (int) Thread.currentThread().getId(),
                Thread.currentThread().getPriority(), activeCount);
        // From here on, the values depend only on the identity hash and keyCode, and their only
        // use is the comparison before the return.
        int hash = System.identityHashCode(this);
        int notHash = ~hash;
        // ~hash & (notHash | hash) is just ~hash, since the second operand has every bit set.
        int inverted = ~hash & (notHash | hash);
        int invertedMasked = inverted & 0xc3a5fd3e;
        int hashOutsideMask = ~((inverted | 0xc3a5fd3e) & ~invertedMasked | invertedMasked);
        int keyOverlap = 0x28500280 & hashOutsideMask;
        int keyDifference = (hashOutsideMask | 0x28500280) & ~keyOverlap;
        // Int arithmetic wraps modulo 2^32, so the products may overflow and the identities still
        // hold exactly; -(-x) is x and (a & b | a ^ b) is a | b.
        int firstProduct = -(-((keyDifference & keyOverlap | keyDifference ^ keyOverlap) * -712));
        // (a & b) + (a | b) equals a + b, so this adds the constant to firstProduct.
        int firstSum = (0xa71565ba & firstProduct) + (firstProduct | 0xa71565ba);
        int widened = 0xd42f0073 ^ notHash | 0xd42f0073 & notHash;
        int widenedXor = widened ^ 0xc3a5fd3e;
        int widenedAnd = widened & 0xc3a5fd3e;
        int widenedComplement = ~(widenedAnd & widenedXor | widenedXor ^ widenedAnd);
        int hashComplement = ~(hash | 0xebf5ffbe);
        int complementAnd = widenedComplement & hashComplement;
        int complementXor = (hashComplement | widenedComplement) & ~complementAnd;
        int secondProduct = (complementXor & complementAnd | complementXor ^ complementAnd) * -712;
        int productAnd = firstSum & secondProduct;
        int productOr = secondProduct | firstSum;
        // The same 2*(a|b) - (a^b) identity gives secondSum = firstSum + secondProduct.
        int secondSum = ((productAnd | productOr) << 1) - (productOr ^ productAnd);
        int flipped = 0x3c5a02c1 & notHash | ~notHash & 0xc3a5fd3e;
        int invertedAnd = notHash & 0xc3a5fd3e;
        int flippedComplement = ~(flipped & invertedAnd | flipped ^ invertedAnd);
        int thirdProduct = -(-((flippedComplement & 0xd42f0073 | 0xd42f0073 ^ flippedComplement) * 712));
        int totalAnd = secondSum & thirdProduct;
        int totalOr = thirdProduct ^ secondSum | totalAnd;
        // The sum is written as xor plus shifted carry, so hashTotal = secondSum + thirdProduct.
        int hashTotal = (totalAnd ^ totalOr) + ((totalOr & totalAnd) << 1);
        // The key side mirrors the hash side and is built only from keyCode.
        int keyXor = 0x3198ec4 ^ keyCode;
        int notKey = ~keyCode;
        int keyAnd = 0x3198ec4 & keyCode;
        int keyComplement = ~(keyXor & keyAnd | keyXor ^ keyAnd);
        int keyMaskAnd = 0x58267131 & keyComplement;
        int keyMaskXor = (keyComplement | 0x58267131) & ~keyMaskAnd;
        int keyProduct = -(-((keyMaskXor & keyMaskAnd | keyMaskXor ^ keyMaskAnd) * 345));
        int keyOffsetAnd = 0x528faee0 & keyProduct;
        int keyOffsetSum = keyOffsetAnd + (keyProduct ^ 0x528faee0 | keyOffsetAnd);
        int invertedKey = ~keyCode;
        int invertedKeyAnd = 0x3198ec4 & invertedKey;
        int invertedKeyXor = (0x3198ec4 | invertedKey) & ~invertedKeyAnd;
        int keyInside = ~(invertedKeyXor & invertedKeyAnd | invertedKeyXor ^ invertedKeyAnd);
        int insideAnd = keyInside & 0x1090600;
        int insideXor = (keyInside | 0x1090600) & ~insideAnd;
        int insideProduct = (insideXor & insideAnd | insideXor ^ insideAnd) * 345;
        int partialAnd = keyOffsetSum & insideProduct;
        // ~y equals -y - 1, so this is partialAnd + (insideProduct ^ keyOffsetSum | partialAnd),
        // which by the same identity is keyOffsetSum + insideProduct.
        int partialSum = partialAnd - ~(insideProduct ^ keyOffsetSum | partialAnd) - 1;
        int keyMatch = notKey & 0xa7d98ece | 0x58267131 & keyCode;
        int keyOutside = keyCode & 0xa7d98ece;
        int outsideProduct = ~(keyOutside & keyMatch | keyMatch ^ keyOutside) * 345;
        // finalXor and finalCarry are the sum bits and carries of outsideProduct + partialSum, and
        // the comparison adds them back together.
        int finalXor = ~outsideProduct & partialSum | ~partialSum & outsideProduct;
        int finalCarry = (outsideProduct & partialSum) << 1;
        // Opaque check: both sides always evaluate to the same fixed values
        if (hashTotal > (finalXor ^ finalCarry) + ((finalCarry & finalXor) << 1)) {
            ((Object) null).hashCode();
            throw null;
        }
        return handled;
    }
}
