package app;

import kotlin.jvm.functions.Function1;

/**
 * A list whose rows are clicked through ItemClickListener.
 */
public interface ItemList {
    /** A row: a click hands the row's payload to the callback the row was bound with. */
    interface Entry {
        @SuppressWarnings("unchecked")
        static Object dispatch(int noise1, int keyA, int keyB, int noise2, int noise3, int noise4, Object[] args) {
            return ((Function1<Object, Object>) args[1]).invoke(args[2]);
        }
    }
}
