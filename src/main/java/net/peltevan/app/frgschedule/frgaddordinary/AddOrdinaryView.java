/*
 * Contract the presenter uses to drive the add-schedule screen. The getters expose the entered
 * name, position, time, participants and repeat label, and the setters fill in time and name. The
 * jump methods open the three pickers, and ifViewNotNull reports whether anything has been
 * entered.
 */
package net.peltevan.app.frgschedule.frgaddordinary;

import android.content.Context;

import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.bean.schedule.SelectListUser;

public interface AddOrdinaryView extends BaseFrgView {

    void saveSchedule();//保存行程
    void back();
    void fragmentFinish();//关闭本页面

    boolean ifViewNotNull();

    Context getContext();

    void setTime(String time);
    void setScheduleName(String scheduleName);
    String getScheduleName();
    String getSchedulePosition();
    String getTime();
    List<SelectListUser> getScheduleUsers();
    String getRepeat();


    void jumpSelectPosition();//跳转到选择地点界面
    void jumpSelectUsers();//跳转到选择用户界面
    void jumpSelectRepeat();//跳转到重复周期选择界面


}
