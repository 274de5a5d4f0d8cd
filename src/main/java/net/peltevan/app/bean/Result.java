package net.peltevan.app.bean;

/**
 * A server reply: error 0 means success, and content is the text to show.
 */
public class Result {
    /**
     * Filled by Gson; if the field is missing, error stays 0, which reads as success.
     */
    private int error;
    private String content;

    public int getError() {
        return error;
    }

    public String getContent() {
        return content;
    }
}
