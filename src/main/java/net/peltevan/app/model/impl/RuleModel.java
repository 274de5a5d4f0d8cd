/*
 * Implements IRuleModel by passing the schedule straight to the DbHelper singleton and returning
 * its Observable unchanged; getInstance hands out one shared RuleModel created when the class
 * loads.
 */
package net.peltevan.app.model.impl;

import net.peltevan.app.data.DbHelper;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.model.IRuleModel;

import rx.Observable;

public class RuleModel implements IRuleModel {
    private static final RuleModel ourInstance = new RuleModel();

    public static RuleModel getInstance() {
        return ourInstance;
    }

    @Override
    public Observable<Schedule_rule> getSchedule_rule(Schedule schedule) {
        return DbHelper.getInstance().getSchedule_rule(schedule);
    }
}
