package net.peltevan.app.bean.schedule;

import net.peltevan.app.bean.ResultUpdate;

/**
 * Reply to adding schedules: their server ids, in the order sent.
 */
public class AddScheduleResult extends ResultUpdate {
}
