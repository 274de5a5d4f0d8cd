/*
 * Contract the schedule fragment implements for ScheduleFrgPresenter, which drives the list,
 * refresh state, display mode, navigation and messages through it.
 */
package net.peltevan.app.frgschedule;

import android.view.View;

import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.db.Schedule;

public interface ScheduleView extends BaseFrgView {

    void showPop();

    void noNet();

    void makeAlertDialog(int position);

    void jumpToday();

    void refreshData(String ocKey);

    void onRefreshCompleted();

    void showCalendar();

    /**
     * Receives the displayed date, or zeros after a delete.
     */
    void notifyDataChanged(int year, int month, int day);

    void completeMode();

    void simpleMode();

    void hidePerson();

    void showPerson();

    void edit();

    void jumpAdd(View v);

    void jumpToEdit(Long id);//editflag=1时点击日程跳转到编辑日程页面

    /**
     * Receives the presenter's list object once, in onCreate.
     */
    void getListData(List<Schedule> schedules);

    /**
     * True selects completeMode and false selects simpleMode.
     */
    boolean getModeFlag();

    //editflag=0时点击日程跳转到群组聊天页面，替代详情
    void notEditGo(String roomId, String brief);

    void hideDialog();

    void showMessage(String message);

}
