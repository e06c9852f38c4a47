/*
 * Supplies the status check view model's key string for Dagger. get() wraps this instance in an
 * args array and calls dispatch, which folds every argument into a selector through wrapping
 * 32-bit arithmetic and picks one of three branches. provideImpl fetches the key from
 * StatusCheckViewModelModules.KeyModule. getImpl and provideProxy call dispatch again with other
 * key pairs and cast what comes back to String. The static counters cbcState and ecbState are
 * shared by every branch: each branch reads one, adds a constant through bitwise identities and
 * stores the sum mod 128 in the other, and the sum's parity picks the path.
 */
package o;

import android.os.SystemClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Random;

/**
 * Dagger factory whose get() ends in StatusCheckViewModelModules.KeyModule.provideStatusCheckViewModelKey() (the
 * status check view model's key). cbcState and ecbState are
 * step counters that each branch advances, and the % 128 keeps them in 0..127 because they start
 * non-negative and only grow.
 */
public final class StatusCheckViewModelKeyFactory implements Factory {
   private static int cbcState = 1;
   private static int ecbState;

   // The key pair selects which implementation runs; the other arguments are noise.
   public static Object dispatch(int key, int jitter, int drift, int keyOffset, Object[] args, int skew, int bias) {
      // notOffset and notSkew build the three bitwise terms orTerm, mixTerm and xorTerm, which
      // enter both stage and selector, so every argument bit can move the result.
      int notOffset = ~keyOffset;
      int notSkew = ~skew;
      int orTerm = key | notOffset | notSkew;
      int mixTerm = ~(notOffset | skew) | ~(notSkew | key);
      int xorTerm = ~(skew | key) | ~(notOffset | ~key | notSkew);
      // All products here and below wrap on int overflow, so selector is exact modulo 2^32 and
      // only its equality with 1 or 2 matters.
      int linear = key + keyOffset + jitter + -160716491 * skew + 1883135422 * drift;
      int square = linear * linear;
      int stage = key * 1975847376 + 750996803 + keyOffset * 1975845642 + orTerm * -867 + mixTerm * 867 + xorTerm * 867 + jitter * 1975846509
            + skew * -526956143 + drift * 972447206 + square * -1341325312;
      int selector = -1835184368 * key - 666828800 + -962678542 * keyOffset + -1711230735 * orTerm + mixTerm * 1711230735 + 1711230735 * xorTerm
            + 748552192 * jitter + -1967783936 * skew + -2092695552 * drift + -870252544 * square + stage * stage * 1929838592;
      // A selector of 1 runs provideImpl, 2 runs provideProxy, and any other value falls through
      // to getImpl; each returns Object for the caller to cast.
      return selector != 1 ? selector != 2 ? getImpl(args) : provideProxy(args)
            : provideImpl(args);
   }

   private static Object getImpl(Object[] args) {
      // args[0] must be a StatusCheckViewModelKeyFactory or the cast throws ClassCastException;
      // get() passes this, while provideViaProxy passes an empty array.
      StatusCheckViewModelKeyFactory engine = (StatusCheckViewModelKeyFactory) args[0];
      int zero = 2 % 2;
      int counter = cbcState;
      int xored = counter ^ 0x11;
      int carry = (counter & 0x11) << 1;
      // xored plus carry is counter + 0x11, written as a carry-save sum; for example cbcState 1
      // gives next 18, so ecbState becomes 18.
      int next = (xored ^ carry) + ((carry & xored) << 1);
      ecbState = next % 128;
      int parity = next % 2;
      Object[] noArgs = new Object[0];
      int totalMemory = (int) Runtime.getRuntime().totalMemory();
      int activeCount = Thread.activeCount();
      int threadId = (int) Thread.currentThread().getId();
      // This nested call uses the same key pair and argument sources as provideViaProxy, and its
      // String is returned unless the check below fires.
      String value = (String) dispatch(1995244547, activeCount, Thread.currentThread().getPriority(), -1995244545, noArgs,
            totalMemory, threadId);
      // Opaque predicate over CPU time and the identity hash
      int cpuTime = (int) android.os.Process.getElapsedCpuTime();
      int notCpu = ~cpuTime;
      int cpuXorA = 0x7977fff7 ^ notCpu;
      int cpuAndA = notCpu & 0x7977fff7;
      int cpuMaskA = ~(cpuAndA & cpuXorA | cpuXorA ^ cpuAndA);
      int cpuXorB = cpuMaskA ^ 0x31528401;
      int cpuAndB = cpuMaskA & 0x31528401;
      int cpuMaskB = cpuAndB & cpuXorB | cpuXorB ^ cpuAndB;
      int cpuAndC = 0xc6ac191e & cpuTime;
      int cpuXorC = ~cpuAndC & (0xc6ac191e | cpuTime);
      int cpuInverse = ~cpuTime;
      int cpuMaskC = ~(cpuAndC & cpuXorC | cpuXorC ^ cpuAndC);
      int cpuAndD = cpuMaskB & cpuMaskC;
      int cpuXorD = (cpuMaskB | cpuMaskC) & ~cpuAndD;
      int cpuScaled = -~-(-((cpuXorD & cpuAndD | cpuXorD ^ cpuAndD) * -68));
      int cpuSumA = ((0x6bfd15ae | cpuScaled) << 1) - (cpuScaled ^ 0x6bfd15ae) - 1;
      int cpuOrE = 0x71769d17 | cpuInverse;
      int cpuSumB = ~(0xc6ac191e & cpuOrE | cpuOrE ^ 0xc6ac191e) * -68;
      int cpuSumOr = cpuSumA | cpuSumB;
      int cpuAndF = 0x3953e6e1 & cpuInverse;
      int cpuXorF = (cpuInverse | 0x3953e6e1) & ~cpuAndF;
      int cpuMaskF = ~(cpuXorF & cpuAndF | cpuXorF ^ cpuAndF);
      int cpuXorG = ~cpuMaskF & 0x71769d17 | 0x8e8962e8 & cpuMaskF;
      int cpuAndG = cpuMaskF & 0x71769d17;
      int cpuScore = (cpuSumOr << 1) - (~(cpuSumB & cpuSumA) & cpuSumOr) + (cpuAndG & cpuXorG | cpuXorG ^ cpuAndG) * 68;
      // The identity hash of the instance in args[0] feeds the second score, so the comparison
      // differs per object as well as per CPU time.
      int identityHashCode = System.identityHashCode(engine);
      int hashAndA = 0xac2f684 & identityHashCode;
      int hashXorA = (0xac2f684 | identityHashCode) & ~hashAndA;
      int hashMaskA = ~(hashXorA & hashAndA | hashXorA ^ hashAndA);
      int hashXorB = ~hashMaskA & 0x15250008 | 0xeadafff7 & hashMaskA;
      int hashAndB = hashMaskA & 0x15250008;
      int hashScaledB = (hashAndB & hashXorB | hashXorB ^ hashAndB) * -140;
      int hashAndC = 0x8899140 & hashScaledB;
      int hashSumC = ((hashScaledB | 0x8899140) & ~hashAndC) - ~-(-(hashAndC << 1)) - 1;
      int hashXorD = ~identityHashCode & 0x1fe7f68c | 0xe0180973 & identityHashCode;
      int hashAndD = 0x1fe7f68c & identityHashCode;
      int hashScaledD = ~(hashAndD & hashXorD | hashXorD ^ hashAndD) * 70;
      int hashSumD = ((hashSumC | hashScaledD) << 1) - (hashSumC ^ hashScaledD);
      int hashXorE = 0x1565448c ^ identityHashCode;
      int hashAndE = identityHashCode & 0x1565448c;
      int hashMaskE = ~(hashAndE & hashXorE | hashXorE ^ hashAndE);
      int hashXorF = ~hashMaskE & 0x1fa7b208 | 0xe0584df7 & hashMaskE;
      int hashAndF = hashMaskE & 0x1fa7b208;
      int hashScaledF = -(-((hashAndF & hashXorF | hashXorF ^ hashAndF) * 70));
      int hashAnd = hashSumD & hashScaledF;
      int hashOr = hashScaledF | hashSumD;
      // The right side is hashAnd + hashOr in xor-plus-carry form; when cpuScore does not exceed
      // it, the division by zero below throws ArithmeticException and value is never returned.
      if (cpuScore <= (hashAnd ^ hashOr) + ((hashOr & hashAnd) << 1)) {
         int crash = 11 / 0;
      }
      return value;
   }

   private static Object provideProxy(Object[] args) {
      int zero = 2 % 2;
      // -2 - ~x equals x - 1, so next is cbcState + 55; with cbcState 1 that is 56, which is even.
      int next = -2 - ~(cbcState + 56);
      ecbState = next % 128;
      // Only the even-parity path returns a String; the odd path calls dispatch too but then
      // dereferences null and throws.
      if (next % 2 == 0) {
         Object[] noArgs = new Object[0];
         int priority = Thread.currentThread().getPriority();
         int threadId = (int) Thread.currentThread().getId();
         int uptime = (int) SystemClock.uptimeMillis();
         return (String) dispatch(-975044949, threadId, Thread.currentThread().getPriority(), 975044950, noArgs, priority,
               uptime);
      }
      Object[] noArgs = new Object[0];
      int priority = Thread.currentThread().getPriority();
      int threadId = (int) Thread.currentThread().getId();
      int uptime = (int) SystemClock.uptimeMillis();
      String value = (String) dispatch(-975044949, threadId, Thread.currentThread().getPriority(), 975044950, noArgs, priority,
            uptime);
      ((Object) null).hashCode();
      throw null;
   }

   private static Object provideImpl(Object[] args) {
      int zero = 2 % 2;
      int counter = ecbState;
      int masked = counter & 0x49;
      // Through ~-y = y - 1 this reduces to (counter & 0x49) + (counter | 0x49), which is counter
      // + 73; ecbState 0 gives cbcState 73.
      int next = masked - ~-(-(counter ^ 0x49 | masked)) - 1;
      cbcState = next % 128;
      int parity = next % 2;
      // checkNotNullFromProvides throws NullPointerException if the provider method returns null,
      // so this branch returns a non-null String.
      String value = Preconditions.checkNotNullFromProvides(StatusCheckViewModelModules.KeyModule.provideStatusCheckViewModelKey());
      int counterB = ecbState;
      int xoredB = counterB ^ 0x19;
      int doubled = (counterB & 0x19 | xoredB) << 1;
      int negated = -xoredB;
      // (doubled & negated) + (doubled | negated) is doubled + negated, that is 2(counterB | 0x19)
      // - (counterB ^ 0x19), or counterB + 25; ecbState 18 gives cbcState 43.
      int nextB = (doubled & negated) + (doubled | negated);
      cbcState = nextB % 128;
      int parityB = nextB % 2;
      return value;
   }

   /**
    * Calls dispatch with the same key pair as getImpl's nested call, passing no instance.
    */
   private static String provideViaProxy() {
      Object[] noArgs = new Object[0];
      int totalMemory = (int) Runtime.getRuntime().totalMemory();
      int activeCount = Thread.activeCount();
      int threadId = (int) Thread.currentThread().getId();
      return (String) dispatch(1995244547, activeCount, Thread.currentThread().getPriority(), -1995244545, noArgs, totalMemory,
            threadId);
   }

   @Override
   public final Object get() {
      // args[0] must be this instance, since getImpl casts it to StatusCheckViewModelKeyFactory.
      Object[] args = {this};
      // These runtime values go into the selector arithmetic, as do the fixed key pair and args.
      int nextInt = new Random().nextInt();
      int myUid = android.os.Process.myUid();
      int maxMemory = (int) Runtime.getRuntime().maxMemory();
      Object result;
      Object value = result = dispatch(1016293668, myUid, (int) Runtime.getRuntime().freeMemory(), -1016293668, args,
            nextInt, maxMemory);
      Object copy = (Object) result;
      return value;
   }

   /**
    * Uses the same key pair and argument sources as provideProxy's nested call, with an empty args
    * array.
    */
   public static String provideString() {
      Object[] noArgs = new Object[0];
      int priority = Thread.currentThread().getPriority();
      int threadId = (int) Thread.currentThread().getId();
      int uptime = (int) SystemClock.uptimeMillis();
      return (String) dispatch(-975044949, threadId, Thread.currentThread().getPriority(), 975044950, noArgs, priority, uptime);
   }
}
