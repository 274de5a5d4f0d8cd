/*
 * Callbacks that MessageFrgPresenter uses to show or hide unread counts and fill the helper entry.
 */
package net.peltevan.app.frgmessage;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface MessageView  extends BaseFrgView{

    void getData(int unread);
    void jumpScheduleHelper();
    void fillHelperData(String content, String time);
    void hideUnread();
}
