package net.peltevan.app.bean.schedule;

/**
 * EventBus message to the visible add page: "save", "back" or "saveEdit".
 */
public class AddContaintActionEventMsg {
    private final String action;

    /**
     * action is compared as text, so senders and pages must use the same spelling.
     */
    public AddContaintActionEventMsg(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
