package net.peltevan.app.bean;

import java.util.List;

/**
 * The schedule helper's reminds, newest first.
 */
public class ScheduleHelperBean extends Result {
    /**
     * Null when the reply carries no reminds.
     */
    private List<RemindsBean> reminds;

    public List<RemindsBean> getReminds() {
        return reminds;
    }

    public static class RemindsBean {
        /**
         * All fields stay strings as sent. For milliseconds, parse addTime and multiply by 1000,
         * e.g. "1500000000" gives 1500000000000.
         */
        private String remindId;
        private String content;
        /** Seconds. */
        private String addTime;
        /** RemindData's JSON. */
        private String data;

        public String getRemindId() {
            return remindId;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getData() {
            return data;
        }
    }
}
