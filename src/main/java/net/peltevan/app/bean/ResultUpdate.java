package net.peltevan.app.bean;

import java.util.List;

/**
 * Reply to a schedule upload: the server ids of the new schedules, in the order sent.
 */
public class ResultUpdate extends Result {
    /**
     * Null when the reply has no scheduleId field; index i matches the i-th schedule sent.
     */
    private List<Integer> scheduleId;

    public List<Integer> getScheduleId() {
        return scheduleId;
    }
}
