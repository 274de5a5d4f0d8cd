/*
 * Contract the edit fragment fulfils for EditPresenter. setData receives the loaded schedule, both
 * addresses, its rule and its linked users; getCtx supplies the context for toasts; fragmentFinish
 * closes the screen after a successful server delete.
 */
package net.peltevan.app.frgschedule.frgedit;

import android.content.Context;

import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.db.Address;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.Schedule_rule;
import net.peltevan.app.db.User;

public interface EditView extends BaseFrgView {
    void getScheduleId();
    void setData(Schedule schedule,Address addressFrom,Address addressTo,Schedule_rule schedule_rule,List<User> lsuser);
    Context getCtx();
    void fragmentFinish();
}
