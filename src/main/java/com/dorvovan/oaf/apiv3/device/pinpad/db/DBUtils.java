package com.dorvovan.oaf.apiv3.device.pinpad.db;

import com.dorvovan.oaf.apiv3.device.pinpad.db.bean.KeyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The key index table, one row per logical master key index, shared by every DBUtils of the
 * process. Rows are stored and handed out as copies, so a change to a returned KeyBean is kept
 * only once it is passed to addKey.
 */
public class DBUtils {

    private static final Map<Integer, KeyBean> TABLE = new TreeMap<>();

    /**
     * Inserts the row, or replaces the row of the same master key index.
     */
    public void addKey(KeyBean keyBean) {
        synchronized (TABLE) {
            TABLE.put(keyBean.getmKeyIndex(), keyBean.copy());
        }
    }

    /**
     * The row of the master key index, or null.
     */
    public KeyBean queryBymKeyIndex(int mKeyIndex) {
        synchronized (TABLE) {
            KeyBean bean = TABLE.get(mKeyIndex);
            return bean == null ? null : bean.copy();
        }
    }

    public List<KeyBean> queryAllMkey() {
        List<KeyBean> list = new ArrayList<>();
        synchronized (TABLE) {
            for (KeyBean bean : TABLE.values()) {
                list.add(bean.copy());
            }
        }
        return list;
    }

    /**
     * Returns the number of rows deleted, 0 or 1.
     */
    public int deleteBymKeyIndex(int mKeyIndex) {
        synchronized (TABLE) {
            return TABLE.remove(mKeyIndex) == null ? 0 : 1;
        }
    }

    /**
     * Deletes every row.
     */
    public void deleteKey() {
        synchronized (TABLE) {
            TABLE.clear();
        }
    }

    /**
     * Ends this handle's use of the table; the rows stay.
     */
    public void close() {
    }
}
