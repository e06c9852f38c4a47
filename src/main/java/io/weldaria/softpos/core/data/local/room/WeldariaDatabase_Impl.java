/*
 * Implements the Room database for two DAOs. createOpenHelper wires a reflectively built delegate
 * and two decoded hashes into RoomOpenHelper. createInvalidationTracker watches two decoded table
 * names, and clearAllTables empties the data inside one transaction. The DAOs are created lazily
 * under a lock. A group of static accessors exposes the base class's callback list and database
 * fields, directly or through dispatch. SQL text, names and hashes are rebuilt at call time by
 * decodeChars and decodeBytes. The static counters stateA and stateB are shared by almost every
 * method, so their values depend on the order of earlier calls.
 */
package io.weldaria.softpos.core.data.local.room;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import runtime.CipherState;
import runtime.ReflectionCache;

/**
 * Concrete database class. Unchecked warnings are suppressed because reflective results are cast
 * to raw Constructor, Method, Class, List and Map types. Deprecation is suppressed because
 * decodeBytes uses the hibyte String constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeldariaDatabase_Impl extends WeldariaDatabase {
  // Counters stepped only by decodeChars. Each update stores a sum modulo 128, so the values stay
  // in 0..127, and the parity of the sum picks between branches there.
  private static int decodeStateA;
  private static int decodeStateB = 1;
  // Delta source for decodeBytes. Its entries are added to a running byte value, one per output
  // byte after the first.
  private static final byte[] COPY_POOL = {};
  private static final int BYTE_SEED;
  // Counters shared by the accessors, overrides and helpers. Most methods add a constant to one
  // counter and store the result modulo 128 in the other, so both stay in 0..127.
  private static int stateA;
  private static int stateB;
  // Digraph table for decodeChars. Each entry is passed through a reflectively resolved char
  // mapping before use, and cells are addressed as row * width + column.
  private static char[] bootstrap;
  // Seed from which decodeChars derives the table width, using the same mapping it applies to the
  // table entries.
  private static char gridSize;
  // Lazily created DAO. The field is volatile so that the unlocked first read in
  // deviceInfoItemsDao sees a fully built object once another thread has stored it under the lock.
  private volatile Object _deviceInfoItemsDao;

  // Same lazy, volatile pattern as the field above, filled by developmentSettingsDao.
  private volatile Object _developmentSettingsDao;

  static {
    BYTE_SEED = 28;
    // The counters start at 0 and 1, so the first getCallbacks call stores (1 + 45) % 128 = 46
    // into stateA.
    stateA = 0;
    stateB = 1;
    bootstrap = new char[]{};
    gridSize = '(';
  }

  // Picks one of the callback accessors from a value mixed out of the arguments.
  public static Object dispatch(int noiseA, int noiseB, int keyA, int noiseC, Object[] args, int noiseD, int keyB) {
    int notKeyA = ~keyA;
    int notKeyB = ~keyB;
    int eitherNot = notKeyA | notKeyB;
    // By De Morgan, termA equals keyA & keyB & ~noiseD and termC equals keyA & keyB & noiseD.
    // Together they split the common bits of the two keys by the bits of noiseD.
    int termA = ~(eitherNot | noiseD);
    int notNoiseD = ~noiseD;
    int termB = ~(notKeyA | keyB) | ~(notKeyB | notNoiseD) | ~(notKeyB | keyA);
    int termC = ~(notNoiseD | eitherNot);
    // Every sum and product here is int arithmetic and wraps silently on overflow, as Java
    // defines, so the result stays deterministic for the same inputs.
    int sum = keyA + keyB + noiseA + 1938118820 * noiseB + -1869228383 * noiseC;
    int square = sum * sum;
    int mixed = keyA * 647972376 - 1941852458 + keyB * 647972376 + termA * 1702 + termB * 851 + termC * 851
        + noiseA * 647973227 + noiseB * -1260466036 + noiseC * 1557372491 + square * 1239351296;
    int selector = keyA * -1046486968 + 2037645312 + -1046486968 * keyB + 1604861810 * termA
        + termB * -1345052743 + -1345052743 * termC + 1903427584 * noiseA + -1907359744 * noiseB
        + 1374945280 * noiseC + 1516044288 * square + mixed * mixed * 490405888;
    // Selector 1 goes to resolveCallbacks, 2 to unpackCallbacks, and any other value to
    // extractCallbacks. Each of them returns mCallbacks of args[0], so the branch chosen does not
    // change which list comes back.
    return selector != 1 ? selector != 2 ? extractCallbacks(args) : unpackCallbacks(args)
        : resolveCallbacks(args);
  }

  // Exposes the base class's protected mCallbacks to code outside it. The field reference itself
  // is returned, so changes made through it are seen by the database.
  public static List getCallbacks(WeldariaDatabase_Impl impl) {
    int zero = 2 % 2;
    int next = stateB + 45;
    stateA = next % 128;
    int parity = next % 2;
    List<? extends RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
    if (parity != 0) {
      throw null;
    }
    int step = stateB + 33;
    stateA = step % 128;
    int stepParity = step % 2;
    return mCallbacks;
  }

  // Forwards an opened database to the base class's internalInitInvalidationTracker so the tracker
  // can attach to it, stepping the counters around the call.
  public static void initInvalidationTracker(WeldariaDatabase_Impl impl, SupportSQLiteDatabase database) {
    int zero = 2 % 2;
    int next = stateA + 41;
    stateB = next % 128;
    int parity = next % 2;
    impl.internalInitInvalidationTracker(database);
    int step = stateB + 1;
    stateA = step % 128;
    if (step % 2 != 0) {
      int failure = 29 / 0;
    }
  }

  // Stores the given database in the base class's mDatabase field and returns the same reference,
  // so a caller can assign and use it in one expression.
  public static SupportSQLiteDatabase setDatabase(WeldariaDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
    int zero = 2 % 2;
    int next = stateA + 119;
    stateB = next % 128;
    int parity = next % 2;
    impl.mDatabase = mDatabase;
    if (parity == 0) {
      int failure = 54 / 0;
    }
    int step = stateB + 77;
    stateA = step % 128;
    if (step % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return mDatabase;
  }

  // Another route to mCallbacks. It differs from getCallbacks only in the constants added to
  // stateB.
  public static List getCallbackList(WeldariaDatabase_Impl impl) {
    int zero = 2 % 2;
    int next = stateB + 39;
    stateA = next % 128;
    int parity = next % 2;
    List<? extends RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
    int step = stateB + 85;
    stateA = step % 128;
    int stepParity = step % 2;
    return mCallbacks;
  }

  // Returns mCallbacks like the accessors above, after stepping stateA from stateB + 75 and then
  // stateB + 41.
  public static List callbacksOf(WeldariaDatabase_Impl impl) {
    int zero = 2 % 2;
    int next = stateB + 75;
    stateA = next % 128;
    int parity = next % 2;
    List<? extends RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
    if (parity != 0) {
      throw null;
    }
    int step = stateB + 41;
    stateA = step % 128;
    if (step % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return mCallbacks;
  }

  // Returns mCallbacks, updating stateA twice from stateB; only the second update remains.
  public static List readCallbacks(WeldariaDatabase_Impl impl) {
    int zero = 2 % 2;
    int next = stateB + 71;
    stateA = next % 128;
    int parity = next % 2;
    List<? extends RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
    int step = stateB + 63;
    stateA = step % 128;
    if (step % 2 != 0) {
      int failure = 84 / 0;
    }
    return mCallbacks;
  }

  // Reads stateA and writes stateB, then reads the new stateB to write stateA, before handing back
  // mCallbacks.
  public static List fetchCallbacks(WeldariaDatabase_Impl impl) {
    int zero = 2 % 2;
    int next = stateA + 83;
    stateB = next % 128;
    int parity = next % 2;
    List<? extends RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
    if (parity == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    int step = stateB + 59;
    stateA = step % 128;
    if (step % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return mCallbacks;
  }

  // Returns mCallbacks after two counter steps, starting from stateA + 13.
  public static List loadCallbacks(WeldariaDatabase_Impl impl) {
    int zero = 2 % 2;
    int next = stateA + 13;
    stateB = next % 128;
    int parity = next % 2;
    List<? extends RoomDatabase.Callback> mCallbacks = impl.mCallbacks;
    int step = stateB + 85;
    stateA = step % 128;
    int stepParity = step % 2;
    return mCallbacks;
  }

  // Target of dispatch for every selector other than 1 and 2. args[0] must be a
  // WeldariaDatabase_Impl, or the cast throws ClassCastException.
  private static Object extractCallbacks(Object[] args) {
    WeldariaDatabase_Impl database = (WeldariaDatabase_Impl) args[0];
    int zero = 2 % 2;
    int next = stateA + 91;
    stateB = next % 128;
    int parity = next % 2;
    List<? extends RoomDatabase.Callback> mCallbacks = database.mCallbacks;
    int step = stateA + 79;
    stateB = step % 128;
    if (step % 2 == 0) {
      int failure = 48 / 0;
    }
    return mCallbacks;
  }

  // Target of dispatch for selector 1. It writes stateA from stateB, then writes stateB from the
  // new stateA.
  private static Object resolveCallbacks(Object[] args) {
    WeldariaDatabase_Impl database = (WeldariaDatabase_Impl) args[0];
    int zero = 2 % 2;
    int next = stateB + 17;
    stateA = next % 128;
    int parity = next % 2;
    List<? extends RoomDatabase.Callback> mCallbacks = database.mCallbacks;
    int step = stateA + 65;
    stateB = step % 128;
    if (step % 2 == 0) {
      throw null;
    }
    return mCallbacks;
  }

  // Target of dispatch for selector 2. Like the other two targets, it takes its database from
  // args[0].
  private static Object unpackCallbacks(Object[] args) {
    WeldariaDatabase_Impl database = (WeldariaDatabase_Impl) args[0];
    int zero = 2 % 2;
    int next = stateA + 17;
    stateB = next % 128;
    int parity = next % 2;
    List<? extends RoomDatabase.Callback> mCallbacks = database.mCallbacks;
    int step = stateB + 23;
    stateA = step % 128;
    if (step % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return mCallbacks;
  }

  // Builds the SQLite open helper. The delegate supplies the create and open hooks, and the two
  // decoded strings are the hashes RoomOpenHelper checks against the schema stored in the file.
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    try {
      int zero = 2 % 2;
      RoomOpenHelper.Delegate delegate;
      try {
        // The Class array passed to resolve declares the constructor as (WeldariaDatabase_Impl,
        // int), so args holds this first and the int 22 second.
        Object[] args = new Object[2];
        args[1] = 22;
        args[0] = this;
        // A constructor already cached under this key is used directly. Otherwise resolve is
        // called with the key and the parameter types.
        Object cached = ReflectionCache.lookup(-807316487);
        delegate = (RoomOpenHelper.Delegate) ((Constructor) (cached == null
            ? ReflectionCache.resolve((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 39665),
            View.resolveSize(0, 0) + 62, KeyEvent.normalizeMetaState(0) + 7345, -1000465463, false, null,
            new Class[]{WeldariaDatabase_Impl.class, int.class}) : cached)).newInstance(args);
      } catch (Throwable e) {
        // Reflective construction wraps errors thrown inside the constructor. The cause is
        // rethrown so callers see the delegate's own exception, and the wrapper is thrown only
        // when it has no cause.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      int identityLength = 32 - ExpandableListView.getPackedPositionType(0L);
      char[] identityChars = {};
      byte identityOffset = (byte) (Gravity.getAbsoluteGravity(0, 0) + 16);
      Object[] identityOut = new Object[1];
      decodeChars(identityLength, identityChars, identityOffset, identityOut);
      // intern returns the pooled canonical String, so repeated opens share one instance of each
      // hash.
      String identityHash = ((String) identityOut[0]).intern();
      int legacyLength = 32 - (ViewConfiguration.getScrollBarSize() >> 8);
      char[] legacyChars = {};
      byte legacyOffset = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 63);
      Object[] legacyOut = new Object[1];
      decodeChars(legacyLength, legacyChars, legacyOffset, legacyOut);
      String legacyHash = ((String) legacyOut[0]).intern();
      // RoomOpenHelper serves as the SQLite callback. It runs the delegate's create, open and
      // migration hooks and compares the identity hash first, then the legacy hash.
      RoomOpenHelper helper = new RoomOpenHelper(configuration, delegate, identityHash, legacyHash);
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
          .name(configuration.name).callback(helper).build();
      // The helper comes from the factory in DatabaseConfiguration, so the configured SQLite
      // backend decides the concrete type.
      SupportSQLiteOpenHelper openHelper = configuration.sqliteOpenHelperFactory.create(helperConfiguration);
      int next = stateB + 117;
      stateA = next % 128;
      int parity = next % 2;
      return openHelper;
    } catch (Throwable undeclared) {
      // rethrow lets checked Throwables from reflection leave a method that declares none, without
      // wrapping them.
      throw rethrow(undeclared);
    }
  }

  // Creates the tracker for two tables whose names are decoded on each call. No shadow tables or
  // views are registered, so both maps stay empty with an initial capacity of 0.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    int zero = 2 % 2;
    HashMap<String, String> shadowTables = new HashMap<>(0);
    HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    int firstLength = 19 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
    char[] firstChars = {};
    float distance = PointF.length(0.0F, 0.0F);
    byte firstOffset = (byte) ((distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 11);
    String[] tableNames = new String[2];
    Object[] firstOut = new Object[1];
    decodeChars(firstLength, firstChars, firstOffset, firstOut);
    tableNames[0] = ((String) firstOut[0]).intern();
    int secondLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 10;
    char[] secondChars = {};
    byte secondOffset = (byte) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 8);
    Object[] secondOut = new Object[1];
    decodeChars(secondLength, secondChars, secondOffset, secondOut);
    tableNames[1] = ((String) secondOut[0]).intern();
    // Observers registered on the tracker are told when writes touch either table in tableNames.
    InvalidationTracker tracker = new InvalidationTracker(this, shadowTables, viewTables, tableNames);
    int next = stateA + 25;
    stateB = next % 128;
    int parity = next % 2;
    return tracker;
  }

  // Empties the data inside one transaction, then runs a follow-up query and, when no transaction
  // is open, one more statement. The follow-up work runs on both the success path and the failure
  // path.
  @Override
  public final void clearAllTables() {
    int zero = 2 % 2;
    // Blocking database work is rejected on the main thread before getWritableDatabase can open,
    // create or migrate the file.
    super.assertNotMainThread();
    SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      int firstLength = 33 - Color.argb(0, 0, 0, 0);
      char[] firstChars = {};
      byte firstOffset = (byte) (60 - TextUtils.indexOf("", "", 0, 0));
      Object[] firstOut = new Object[1];
      decodeChars(firstLength, firstChars, firstOffset, firstOut);
      // The two decoded statements run in order inside the transaction. If either fails,
      // setTransactionSuccessful is skipped, so endTransaction rolls both back.
      writableDatabase.execSQL(((String) firstOut[0]).intern());
      int secondLength = AndroidCharacter.getMirror('0') - 24;
      char[] secondChars = {};
      float distance = PointF.length(0.0F, 0.0F);
      byte secondOffset = (byte) (51 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1));
      Object[] secondOut = new Object[1];
      decodeChars(secondLength, secondChars, secondOffset, secondOut);
      writableDatabase.execSQL(((String) secondOut[0]).intern());
      super.setTransactionSuccessful();
    } catch (Throwable e) {
      // On failure the transaction is ended first, which rolls it back because it was never marked
      // successful. The same cleanup as the success path then runs before the original error is
      // rethrown.
      super.endTransaction();
      int queryLength = 26 - TextUtils.indexOf("", '0', 0, 0);
      char[] queryChars = {};
      long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
      byte queryOffset = (byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 95);
      Object[] queryOut = new Object[1];
      decodeChars(queryLength, queryChars, queryOffset, queryOut);
      // The cursor is closed at once because only the query's side effect is needed, and closing
      // it releases its resources.
      writableDatabase.query(((String) queryOut[0]).intern()).close();
      // The last statement runs only when this connection holds no transaction. For example, when
      // a caller's own transaction is still open, it is skipped.
      if (!writableDatabase.inTransaction()) {
        int statementLength = 5 - TextUtils.indexOf("", '0', 0, 0);
        char[] statementChars = {};
        long uptimeMillis = SystemClock.uptimeMillis();
        byte statementOffset = (byte) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 41);
        Object[] statementOut = new Object[1];
        decodeChars(statementLength, statementChars, statementOffset, statementOut);
        writableDatabase.execSQL(((String) statementOut[0]).intern());
        int next = stateA + 35;
        stateB = next % 128;
        int parity = next % 2;
      }
      throw e;
    }
    // On the success path, ending the transaction commits it because setTransactionSuccessful has
    // already been called.
    super.endTransaction();
    int queryLength = 27 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
    char[] queryChars = {};
    byte queryOffset = (byte) (96 - TextUtils.indexOf("", "", 0, 0));
    Object[] queryOut = new Object[1];
    decodeChars(queryLength, queryChars, queryOffset, queryOut);
    writableDatabase.query(((String) queryOut[0]).intern()).close();
    // The parity of stateB + 21 picks which length and offset the final statement is decoded with.
    if (!writableDatabase.inTransaction()) {
      int next = stateB + 21;
      stateA = next % 128;
      Object statement;
      if (next % 2 != 0) {
        float distance = PointF.length(2.0F, 0.0F);
        int statementLength = (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 2;
        char[] statementChars = {};
        byte statementOffset = (byte) (43 % TextUtils.getOffsetAfter("", 1));
        Object[] statementOut = new Object[1];
        decodeChars(statementLength, statementChars, statementOffset, statementOut);
        statement = statementOut[0];
      } else {
        float distance = PointF.length(0.0F, 0.0F);
        int statementLength = 6 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1);
        char[] statementChars = {};
        byte statementOffset = (byte) (TextUtils.getOffsetAfter("", 0) + 42);
        Object[] statementOut = new Object[1];
        decodeChars(statementLength, statementChars, statementOffset, statementOut);
        statement = statementOut[0];
      }
      writableDatabase.execSQL(((String) statement).intern());
    }
    int step = stateB + 15;
    stateA = step % 128;
    int stepParity = step % 2;
  }

  // Maps each of two resolved classes to the value returned by a static no-argument method found
  // reflectively. Room reads this map to learn the converter classes each DAO needs.
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    try {
      int zero = 2 % 2;
      AbstractMap converters = new HashMap<>();
      char typeChar = (char) (-1 - ImageFormat.getBitsPerPixel(0));
      long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
      Class firstKey = (Class) ReflectionCache.resolveClass(typeChar,
          10 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
          7039 - AndroidCharacter.getMirror('0'));
      Object firstValue;
      try {
        // The method is taken from the cache when present. Otherwise its name is rebuilt by
        // decodeBytes and passed to resolve with an empty parameter list.
        Object method = ReflectionCache.lookup(-72330029);
        if (method == null) {
          char methodChar = (char) (20567 - View.combineMeasuredStates(0, 0));
          int methodLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 14;
          long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
          int methodOffset = 7001 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
          byte nameSeed = (byte) (COPY_POOL[12] - 1);
          byte nameSeedCopy = (byte) nameSeed;
          Object[] nameOut = new Object[1];
          decodeBytes(nameSeed, nameSeedCopy, (byte) nameSeedCopy, nameOut);
          method = ReflectionCache.resolve(methodChar, methodLength, methodOffset, -267445021, false,
              (String) nameOut[0], new Class[0]);
        }
        // invoke with a null target calls the static method, and a null argument array counts as
        // no arguments.
        firstValue = ((Method) method).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // HashMap.put replaces on a duplicate key, so if both keys resolve to the same class only
      // the second value is kept.
      converters.put(firstKey, firstValue);
      Class secondKey = (Class) ReflectionCache.resolveClass((char) (KeyEvent.keyCodeFromString("") + 28244),
          11 - Color.blue(0), TextUtils.lastIndexOf("", '0') + 7417);
      Object secondValue;
      try {
        Object method = ReflectionCache.lookup(-788306479);
        if (method == null) {
          long uptimeMillis = SystemClock.uptimeMillis();
          char methodChar = (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
          int methodLength = 11 - ImageFormat.getBitsPerPixel(0);
          int methodOffset = View.combineMeasuredStates(0, 0) + 7427;
          byte nameSeed = (byte) (COPY_POOL[12] - 1);
          byte nameSeedCopy = (byte) nameSeed;
          Object[] nameOut = new Object[1];
          decodeBytes(nameSeed, nameSeedCopy, (byte) nameSeedCopy, nameOut);
          method = ReflectionCache.resolve(methodChar, methodLength, methodOffset, -625201695, false,
              (String) nameOut[0], new Class[0]);
        }
        // The same lookup, decode and invoke steps as for the first entry, using its own cache
        // key.
        secondValue = ((Method) method).invoke(null, null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      converters.put(secondKey, secondValue);
      int next = stateA + 121;
      stateB = next % 128;
      if (next % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return converters;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // No auto-migration specs are needed, so a new empty set is returned on each call.
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    int zero = 2 % 2;
    HashSet set = new HashSet<>();
    int next = stateA + 63;
    stateB = next % 128;
    int parity = next % 2;
    return set;
  }

  // Both branches build an empty fixed-size list, so the given spec map is never read and no
  // auto-migrations apply. Callers cannot add to the list because Arrays.asList rejects add.
  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    int zero = 2 % 2;
    int next = stateA + 95;
    stateB = next % 128;
    List list = next % 2 == 0 ? Arrays.asList(new Migration[0]) : Arrays.asList(new Migration[0]);
    int step = stateB + 121;
    stateA = step % 128;
    int parity = step % 2;
    return list;
  }

  // Decodes an obfuscated string through a digraph lookup table, then XORs every char.
  private static void decodeChars(int length, char[] arg, byte offset, Object[] out) {
    try {
      int zero = 2 % 2;
      // CipherState holds the current pair index and, for each pair, its two chars and their rows
      // and columns. The reflective helpers below receive it and update it.
      CipherState state = new CipherState();
      char[] table = bootstrap;
      Throwable failure;
      decode: {
        // Entries are mapped into a new array, so bootstrap itself is never changed. A null table
        // skips this step and is used as it is.
        if (table != null) {
          int tableLength = table.length;
          char[] decodedTable = new char[tableLength];
          for (int position = 0; position < tableLength; position++) {
            char entry = table[position];
            char decodedEntry;
            try {
              Object[] callArgs = {(int) entry};
              Object method = ReflectionCache.lookup(217411128);
              if (method == null) {
                char seedChar = (char) (ViewConfiguration.getTapTimeout() >> 16);
                int seedLength = 20 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                method = ReflectionCache.resolve(seedChar, seedLength,
                    9232
                    - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                    122299912, false, "", new Class[]{int.class});
              }
              decodedEntry = (Character) ((Method) method).invoke(null, callArgs);
            } catch (Throwable e) {
              // A failure is recorded and the labelled block is left, so it is unwrapped in one
              // place at the end.
              failure = e;
              break decode;
            }
            decodedTable[position] = decodedEntry;
          }
          table = decodedTable;
        }
        // The grid width comes from gridSize through the same mapping, and every row-major index
        // below depends on it.
        char widthSeed = gridSize;
        char width;
        try {
          Object[] callArgs = {(int) widthSeed};
          Object method = ReflectionCache.lookup(217411128);
          width = (Character) ((Method) (method == null
              ? ReflectionCache.resolve((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
              20 - KeyEvent.getDeadChar(0, 0), TextUtils.lastIndexOf("", '0', 0) + 9232, 122299912, false,
              "", new Class[]{int.class}) : method)).invoke(null, callArgs);
        } catch (Throwable e) {
          failure = e;
          break decode;
        }
        char[] result = new char[length];
        int limit;
        // An odd length leaves the final char without a partner. On the even-counter branch limit
        // becomes length - 1, so a length of 7 gives pairs starting at 0, 2 and 4.
        if (length % 2 != 0) {
          int next = decodeStateB + 39;
          decodeStateA = next % 128;
          if (next % 2 != 0) {
            limit = length + 94;
            result[limit] = (char) (arg[limit] - offset);
          } else {
            limit = length - 1;
            result[limit] = (char) (arg[limit] - offset);
          }
        } else {
          limit = length;
        }
        // Pairs are processed only when the limit exceeds 1. state.index points at the first char
        // of the current pair.
        if (limit > 1) {
          int next = decodeStateB + 113;
          decodeStateA = next % 128;
          if (next % 2 != 0) {
            state.index = 1;
          } else {
            state.index = 0;
          }
          while (state.index < limit) {
            state.first = arg[state.index];
            state.second = arg[state.index + 1];
            // A doubled char has no distinct pair of cells, so both chars are only shifted back by
            // offset.
            if (state.first == state.second) {
              int step = decodeStateA + 89;
              decodeStateB = step % 128;
              int parity = step % 2;
              result[state.index] = (char) (state.first - offset);
              result[state.index + 1] = (char) (state.second - offset);
            } else {
              int check;
              try {
                // The result of this call, which gets state and width, is compared with
                // state.secondColumn to pick the case. The row and column fields read below are
                // those held in state after the call.
                Object[] callArgs = new Object[13];
                callArgs[12] = state;
                callArgs[11] = (int) width;
                callArgs[10] = state;
                callArgs[9] = state;
                callArgs[8] = (int) width;
                callArgs[7] = state;
                callArgs[6] = state;
                callArgs[5] = (int) width;
                callArgs[4] = state;
                callArgs[3] = state;
                callArgs[2] = (int) width;
                callArgs[1] = state;
                callArgs[0] = state;
                Object method = ReflectionCache.lookup(1422310402);
                if (method == null) {
                  long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                  method = ReflectionCache.resolve((char) (55669
                      - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                      Gravity.getAbsoluteGravity(0, 0) + 56,
                      19756 - View.resolveSizeAndState(0, 0, 0), 1601827890, false, "",
                      new Class[]{Object.class, Object.class, int.class, Object.class,
                      Object.class, int.class, Object.class, Object.class, int.class,
                      Object.class, Object.class, int.class, Object.class});
                }
                check = (Integer) ((Method) method).invoke(null, callArgs);
              } catch (Throwable e) {
                failure = e;
                break decode;
              }
              // Same-column case: the first index comes from a second reflective call, and the
              // second is computed row-major. For example, row 2, column 3 and width 5 give 13.
              if (check == state.secondColumn) {
                int firstIndex;
                try {
                  Object[] callArgs = new Object[11];
                  callArgs[10] = state;
                  callArgs[9] = (int) width;
                  callArgs[8] = state;
                  callArgs[7] = (int) width;
                  callArgs[6] = (int) width;
                  callArgs[5] = state;
                  callArgs[4] = state;
                  callArgs[3] = (int) width;
                  callArgs[2] = (int) width;
                  callArgs[1] = state;
                  callArgs[0] = state;
                  Object method = ReflectionCache.lookup(-1337618216);
                  if (method == null) {
                    char seedChar = (char) TextUtils.getTrimmedLength("");
                    float distance = PointF.length(0.0F, 0.0F);
                    method = ReflectionCache.resolve(seedChar, 42 - (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1),
                        ExpandableListView.getPackedPositionType(0L) + 22771, -1141188376,
                        false, "",
                        new Class[]{Object.class, Object.class, int.class, int.class,
                        Object.class, Object.class, int.class, int.class, Object.class,
                        int.class, Object.class});
                  }
                  firstIndex = (Integer) ((Method) method).invoke(null, callArgs);
                } catch (Throwable e) {
                  Throwable cause = e.getCause();
                  if (cause != null) {
                    throw cause;
                  }
                  throw e;
                }
                int secondIndex = state.secondRow * width + state.secondColumn;
                result[state.index] = table[firstIndex];
                result[state.index + 1] = table[secondIndex];
              } else if (state.firstRow == state.secondRow) {
                // Same-row case: both columns move one cell left with wrap-around. Adding width -
                // 1 instead of subtracting 1 keeps the value non-negative, so column 0 with width
                // 5 gives (0 + 4) % 5 = 4.
                state.firstColumn = (state.firstColumn + width - 1) % width;
                state.secondColumn = (state.secondColumn + width - 1) % width;
                int firstIndex = state.firstRow * width + state.firstColumn;
                int secondIndex = state.secondRow * width + state.secondColumn;
                result[state.index] = table[firstIndex];
                result[state.index + 1] = table[secondIndex];
              } else {
                // Otherwise the pair spans a rectangle, and each char takes the cell in its own
                // row and the other char's column. Rows 1 and 3 with columns 0 and 2 at width 5
                // give indices 7 and 15.
                int firstIndex = state.firstRow * width + state.secondColumn;
                int secondIndex = state.secondRow * width + state.firstColumn;
                result[state.index] = table[firstIndex];
                result[state.index + 1] = table[secondIndex];
              }
            }
            state.index += 2;
          }
        }
        // The XOR with 0x359a is applied to every char of the result, including those from the
        // offset-only cases.
        for (int position = 0; position < length; position++) {
          result[position] ^= 0x359a;
        }
        out[0] = new String(result);
        return;
      }
      // This point is reached only through break decode. The recorded error's cause is thrown when
      // it has one, otherwise the error itself.
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Uses double-checked locking. The unlocked read returns an existing instance cheaply, and the
  // check is repeated under the lock so two racing threads build only one DAO.
  @Override
  public final Object developmentSettingsDao() {
    try {
      if (this._developmentSettingsDao != null) {
        return this._developmentSettingsDao;
      }
      Object instance;
      synchronized (this) {
        if (this._developmentSettingsDao == null) {
          Object dao;
          try {
            // The resolved constructor takes a RoomDatabase, so this database is its only
            // argument.
            Object[] args = {this};
            Object cached = ReflectionCache.lookup(555225171);
            dao = ((Constructor) (cached == null
                ? ReflectionCache.resolve((char) (20567 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                (ViewConfiguration.getTapTimeout() >> 16) + 14, Color.alpha(0) + 7000, 715610211, false,
                null, new Class[]{RoomDatabase.class}) : cached)).newInstance(args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          this._developmentSettingsDao = dao;
        }
        // Reading the field inside the lock returns whichever instance this thread or another one
        // stored.
        instance = this._developmentSettingsDao;
      }
      return instance;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Same lazy pattern as developmentSettingsDao, with its own field and constructor key.
  @Override
  public final Object deviceInfoItemsDao() {
    try {
      if (this._deviceInfoItemsDao != null) {
        return this._deviceInfoItemsDao;
      }
      Object instance;
      synchronized (this) {
        if (this._deviceInfoItemsDao == null) {
          Object dao;
          try {
            Object[] args = {this};
            Object cached = ReflectionCache.lookup(2000803989);
            dao = ((Constructor) (cached == null
                ? ReflectionCache.resolve((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                12 - (ViewConfiguration.getPressedStateDuration() >> 16),
                7427 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 2097057957, false, null,
                new Class[]{RoomDatabase.class}) : cached)).newInstance(args);
          } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
              throw cause;
            }
            throw e;
          }
          this._deviceInfoItemsDao = dao;
        }
        instance = this._deviceInfoItemsDao;
      }
      return instance;
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Hands the callback list to code outside the class through dispatch. The two keys sum to 2,
  // while the noise arguments come from thread, process, memory and random values and so vary
  // between calls.
  static List access$3300(WeldariaDatabase_Impl impl) {
    Object[] args = {impl};
    int noise = new Random().nextInt();
    return (List) dispatch((int) Thread.currentThread().getId(),
        (int) android.os.Process.getStartElapsedRealtime(), 565701079, (int) Runtime.getRuntime().totalMemory(),
        args, noise, -565701077);
  }

  // Same route as access$3300, with keys that sum to 0 and noise taken from CPU time, clocks and
  // memory.
  static List access$3400(WeldariaDatabase_Impl impl) {
    Object[] args = {impl};
    int noise = (int) Runtime.getRuntime().maxMemory();
    return (List) dispatch((int) android.os.Process.getElapsedCpuTime(), (int) SystemClock.elapsedRealtime(),
        -1483160606, (int) SystemClock.uptimeMillis(), args, noise, 1483160606);
  }

  // Same route again, with keys that sum to 1 and a fresh random value as the first noise
  // argument.
  static List access$3500(WeldariaDatabase_Impl impl) {
    Object[] args = {impl};
    int noise = (int) Runtime.getRuntime().totalMemory();
    return (List) dispatch(new Random().nextInt(), (int) android.os.Process.getStartUptimeMillis(), -900140552,
        (int) Runtime.getRuntime().freeMemory(), args, noise, 900140553);
  }

  // Rebuilds a byte string by accumulating deltas from COPY_POOL.
  private static void decodeBytes(int count, short seed, byte start, Object[] out) {
    // The first pool index read is 4 - 2 * start, so start 1 begins at index 2.
    int index = 4 - start * 2;
    byte[] pool = COPY_POOL;
    // The first output byte is seed * 2 + 115 truncated to a byte, so seed 0 gives 115.
    int value = seed * 2 + 115;
    int doubled = count * 2;
    // The output always has count * 2 + 39 bytes, so count 0 gives 39, and last is the index of
    // the final byte.
    byte[] result = new byte[doubled + 39];
    int last = doubled + 38;
    decode: {
      int delta;
      int position;
      if (pool == null) {
        delta = last;
        position = 0;
      } else {
        int current = 0;
        result[current] = (byte) value;
        position = current + 1;
        if (current == last) {
          break decode;
        }
        delta = pool[index];
      }
      while (true) {
        index++;
        // Each following byte is the previous value plus the current delta minus 8, so 115 with a
        // delta of 10 gives 117. The loop stops right after writing index last.
        value = value + delta - 8;
        int current = position;
        result[current] = (byte) value;
        position = current + 1;
        if (current == last) {
          break;
        }
        delta = pool[index];
      }
    }
    // The two-argument byte constructor used here takes a high byte of 0, so each byte becomes a
    // char in 0..255, with negative bytes mapping to 128..255.
    out[0] = new String(result, 0);
  }

  // Throws the given Throwable unchanged. T is inferred as RuntimeException at each call, so
  // checked exceptions need no declaration, and the return type lets callers write throw
  // rethrow(e) to end a path.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
