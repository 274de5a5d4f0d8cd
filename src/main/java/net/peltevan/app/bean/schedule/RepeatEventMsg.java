package net.peltevan.app.bean.schedule;

/**
 * EventBus message with the chosen repeat: frequency 9 none, 0 day, 1 week, 2 month, 3 year, and
 * the end date ("yyyy-M-d").
 */
public class RepeatEventMsg {
    /**
     * 9 means no repeat and is not a count; the repeating choices are 0 to 3.
     */
    private final int frequency;
    /**
     * The pattern "yyyy-M-d" leaves month and day without zero padding.
     */
    private final String endTime;

    public RepeatEventMsg(int frequency, String endTime) {
        this.frequency = frequency;
        this.endTime = endTime;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getEndTime() {
        return endTime;
    }
}
