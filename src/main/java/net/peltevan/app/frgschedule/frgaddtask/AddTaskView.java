/*
 * Screen contract for the presenter: it gives the context for toasts and dialogs, the task rows
 * and list setup, and closes the screen.
 */
package net.peltevan.app.frgschedule.frgaddtask;

import android.content.Context;

import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.bean.schedule.AddTaskBean;

public interface AddTaskView extends BaseFrgView
{

    Context getContext();

    void setAdapter();
    List<AddTaskBean> getTasks();

    void addEmptyTask();

    void saveSchedule();
    void back();

    boolean ifViewNotNull();
    void fragmentFinish();
}
