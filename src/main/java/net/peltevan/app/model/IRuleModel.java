/*
 * Supplies, as an RxJava Observable, the Schedule_rule record for a given schedule.
 */
package net.peltevan.app.model;

import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.Schedule_rule;

import rx.Observable;

public interface IRuleModel {

    Observable<Schedule_rule> getSchedule_rule(Schedule schedule);
}
