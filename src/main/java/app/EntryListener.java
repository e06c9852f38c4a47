/*
 * Callback contract that receives one Entry per call to onEntry.
 */
package app;

import model.ParcelableItem.Entry;

public interface EntryListener {
    void onEntry(Entry entry);
}
