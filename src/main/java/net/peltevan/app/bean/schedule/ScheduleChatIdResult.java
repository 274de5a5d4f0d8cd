package net.peltevan.app.bean.schedule;

import net.peltevan.app.bean.Result;

/**
 * The numeric id of a schedule's group chat.
 */
public class ScheduleChatIdResult extends Result {
    /**
     * Held as a string, the form the RongIM group chat calls take.
     */
    private String chatId;

    public String getChatId() {
        return chatId;
    }
}
