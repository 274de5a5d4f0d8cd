/*
 * Callbacks the presenter makes on its screen, implemented by ScheduleHelperFrg.
 */
package net.peltevan.app.im.frgScheduleHelper;

import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.db.Remind;

public interface ScheduleHelperFrgView extends BaseFrgView {
    /**
     * Receives the presenter's own remindList, which later changes are made to in place.
     */
    void getData(List<Remind> reminds);
    void finish();
    /**
     * position is passed back to the presenter's addSchedule when the user confirms.
     */
    void makeAlertDialog(int position,String content);
    void dismissDialog();
    void showMessage(String msg);
    void clear();
    void makeDialog(String content);
    void notifyDataChanged();
    void makeAlready();
}
