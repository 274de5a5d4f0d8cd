package net.peltevan.app.event;

/**
 * EventBus message between screens; type says what happened (2 login, 4 schedule saved, 6 logout,
 * ...), and ocKey and msg carry its values.
 */
public class AsyncEvent {
    private final int type;
    /**
     * Public and mutable, unlike type; the two-argument constructor leaves ocKey null.
     */
    public String ocKey;
    public String msg;

    public AsyncEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public AsyncEvent(int type, String ocKey, String msg) {
        this(type, msg);
        this.ocKey = ocKey;
    }

    public int getType() {
        return type;
    }

    public String getOcKey() {
        return ocKey;
    }
}
