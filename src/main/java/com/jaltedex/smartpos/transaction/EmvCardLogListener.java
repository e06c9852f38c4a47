package com.jaltedex.smartpos.transaction;

import java.util.List;

/**
 * 描述: 交易日志回调
 */
public interface EmvCardLogListener {
    void onError(int errorCode);

    void onEmvCardLog(List<String> list);
}
