package com.pos.device.emv;

/**
 *
 * @Class: CandidateApp
 * @Description: 候选AID
**/
public final class CandidateApp {

    /**
     * CandidateApp
     *
     **/
    protected CandidateApp() {
        // Protected constructor and setters keep creation and filling inside com.pos.device.emv;
        // callers only read.
        throw new RuntimeException();
    }

    /**
     * getCandidateAppName 获取候选AID的应用名称
     * @return byte[]
     *
     **/
    public final byte[] getCandidateAppName() {
        throw new RuntimeException();
    }

    /**
     * settCandAppName 设置的候选AID的应用程序名称
     * @param candAppName 应用程序名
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
        // Stored through setcFlgAPID as an int but read back as boolean.
        throw new RuntimeException();
    }

    /**
     * setcFlgAPID 设置候选AID的标识，判断候选AID是否支持优先级（LV_TRUE:支持；LV_FALSE:不支持）
     * @param capFlgAPP 标识
     *
     **/
    protected final void setcFlgAPID(int capFlgAPP) {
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
     * @param priority 优先级
     *
     **/
    protected final void setcAPID(int priority) {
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
