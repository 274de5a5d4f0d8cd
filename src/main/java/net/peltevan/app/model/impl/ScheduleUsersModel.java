/*
 * Implements IScheduleUsersModel by forwarding getUsers to DbHelper's getScheduleUsers, so the
 * query lives in DbHelper and the Observable comes back unchanged; getInstance returns one shared
 * object created when the class loads.
 */
package net.peltevan.app.model.impl;

import java.util.List;

import net.peltevan.app.data.DbHelper;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.model.IScheduleUsersModel;

import rx.Observable;

public class ScheduleUsersModel implements IScheduleUsersModel {

    private static final ScheduleUsersModel ourInstance = new ScheduleUsersModel();

    public static ScheduleUsersModel getInstance() {
        return ourInstance;
    }

    @Override
    public Observable<List<Schedule_user>> getUsers(Schedule schedule) {
        return DbHelper.getInstance().getScheduleUsers(schedule);
    }
}
