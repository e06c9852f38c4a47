package com.pos.device.emv;

/**
 *
 * @Class: CandidateListApp
 * @Description: 应用列表中的候选AID
**/
public final class CandidateListApp {

    /**
     * CandidateListApp
     *
     **/
    protected CandidateListApp() {
        // Same shape as CandidateApp plus the AID; only com.pos.device.emv or subclasses can
        // create or fill it.
        throw new RuntimeException();
    }

    /**
     * getAID 获取候选AID的AID
     * @return byte[]
     *
     **/
    public final byte[] getAID() {
        // As shown, this getter and every setter here throw RuntimeException.
        throw new RuntimeException();
    }

    /**
     * setAID 设置候选AID的AID
     * @param aid
     *
     **/
    protected final void setAID(byte[] aid) {
        throw new RuntimeException();
    }

    /**
     * gettCandAppName 获取候选AID的应用程序名
     * @return byte[]
     *
     **/
    public final byte[] gettCandAppName() {
        throw new RuntimeException();
    }

    /**
     * settCandAppName 设置的候选AID的应用程序名称
     * @param candAppName 应用程序名称
     *
     **/
    protected final void settCandAppName(byte[] candAppName) {
        throw new RuntimeException();
    }

    /**
     * getSupportPriority 获取候选AID的标识，判断候选AID是否支持优先级（LV_TRUE:支持；LV_FALSE:不支持）
     * @return boolean
     *
     **/
    public final boolean getSupportPriority() {
        throw new RuntimeException();
    }

    /**
     * setcFlgAPID 设置候选AID的标识，判断候选AID是否支持优先级（LV_TRUE:支持；LV_FALSE:不支持）
     * @param flgAPID 标识
     *
     **/
    protected final void setcFlgAPID(int flgAPID) {
        // The flag is set as an int while getSupportPriority returns boolean.
        throw new RuntimeException();
    }

    /**
     * getPriority 获取候选AID的优先级
     * @return int
     *
     **/
    public final int getPriority() {
        throw new RuntimeException();
    }

    /**
     * setcAPID 设置候选AID的优先级
     * @param capp 优先级
     *
     **/
    protected final void setcAPID(int capp) {
        throw new RuntimeException();
    }

    /**
     * toString
     * @return String
     *
     **/
    @Override
    public final String toString() {
        throw new RuntimeException();
    }
}
