/*
 * Operations the conversation presenter calls on its screen: header title, icon and schedule or
 * mission panel, navigation to details, and toasts.
 */
package net.peltevan.app.im.actconversation;

import net.peltevan.app.base.baseact.BaseActView;

public interface ConversationActView extends BaseActView{

    void fillScheduleData(String title, String time, String place);

    void showSchedule();

    void changeTitle(String title);
    void hideSchedule();
    void changeRightIcon(int id);
    void fillMissionData(String title, String time);

    void jumpUserDetail();
    void jumpGroupDetail();

    void showMessage(String msg);

    void end();
    void goThere();
     void jumpDetails();
}
