package net.peltevan.app.bean;

/**
 * EventBus message from the WeChat reply screen; code 1 carries the sign-in code in msg.
 */
public class EventMsg {
    private final int code;
    private final String msg;

    /**
     * Both fields are fixed at construction, so a posted message cannot change under its
     * subscribers.
     */
    public EventMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
