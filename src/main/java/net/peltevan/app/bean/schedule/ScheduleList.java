package net.peltevan.app.bean.schedule;

import java.util.List;

import net.peltevan.app.bean.Result;
import net.peltevan.app.db.Address;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.db.User;

/**
 * The server's schedules for a day: each with its place, participants and repeat rule, in the
 * fields of the local tables. Only DbUtil.saveLocalData reads it.
 */
public class ScheduleList extends Result {
    /**
     * Null when the reply has no schedules field; nothing here defaults it.
     */
    private List<ScheduleBean> schedules;

    public List<ScheduleBean> getSchedules() {
        return schedules;
    }

    /**
     * Extends the table row so the server's fields map straight onto Schedule; the extra fields
     * hold the joined rows.
     */
    public static class ScheduleBean extends Schedule {
        private Address addressTo;
        private Schedule_rule rule;
        private List<UserBean> users;

        public Address getAddressTo() {
            return addressTo;
        }

        public Schedule_rule getRule() {
            return rule;
        }

        public List<UserBean> getUsers() {
            return users;
        }
    }

    /**
     * A participant; isConfirmed is 1 once the participant has taken the schedule.
     */
    public static class UserBean extends User {
        /**
         * An Integer rather than an int, so a missing value stays null instead of reading as 0.
         */
        private Integer isConfirmed;

        public Integer getIsConfirmed() {
            return isConfirmed;
        }
    }
}
