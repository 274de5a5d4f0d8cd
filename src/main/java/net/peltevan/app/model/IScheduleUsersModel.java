/*
 * Supplies, as an RxJava Observable, the list of Schedule_user entries for a given schedule.
 */
package net.peltevan.app.model;

import java.util.List;

import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.Schedule_user;

import rx.Observable;

public interface IScheduleUsersModel {

    Observable<List<Schedule_user>> getUsers(Schedule schedule);
}
