/*
 * Loads the schedule helper's reminders for the key held in GlobalBeans and shows them on the
 * attached MessageView. The first reminder's content and time fill the helper entry. Each reminder
 * is passed to DbUtil.saveRemind, and each non-null return counts as unread. The count is stored
 * in the unRead field, which addUnread then increments one step at a time. attachView must be
 * called before a load returns or addUnread runs.
 */
package net.peltevan.app.frgmessage;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.ScheduleHelperBean;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.util.DateUtil;
import net.peltevan.app.util.DbUtil;
import net.peltevan.app.util.ListUtil;
import net.peltevan.app.util.TypeSafer;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageFrgPresenter  extends BaseFrgPresenter{


    MyDataManager dataManager;
    MessageView messageView;
    /**
     * Shared by loadScheduleHelper and addUnread; it is reset when a load returns reminders and when
     * the schedule helper is opened.
     */
    int unRead;

    @Inject
    public MessageFrgPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(MessageView messageView) {
        this.messageView = messageView;
    }

    /**
     * Starts one schedule helper load.
     */
    public void onCreate() {
        loadScheduleHelper();
    }
    public void loadScheduleHelper() {

        dataManager.getScheduleHelper(GlobalBeans.getSelf().getOcKey()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ScheduleHelperBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

            }

            @Override
            public void onNext(ScheduleHelperBean scheduleHelperBean) {
                // This local counter shadows the field, so the field is changed only through
                // MessageFrgPresenter.this.
                int unRead = 0;
                // An empty list or a null first reminder shows fixed placeholder text with an
                // empty time and leaves the field unchanged.
                if (!ListUtil.isEmpty(scheduleHelperBean.getReminds()) && scheduleHelperBean.getReminds().get(0) != null) {
                    // The first reminder's addTime is parsed by TypeSafer.parseLong and formatted
                    // by DateUtil.getDateHelper.
                    messageView.fillHelperData(scheduleHelperBean.getReminds().get(0).getContent(),DateUtil.getDateHelper(TypeSafer.parseLong(scheduleHelperBean.getReminds().get(0).getAddTime())));
                    for (ScheduleHelperBean.RemindsBean remindsBean : scheduleHelperBean.getReminds()
                            ) {
                        // A new DbUtil is made for each reminder. For example, three reminders
                        // where two saves return non-null give a count of 2.
                        if (new DbUtil().saveRemind(remindsBean)!=null){
                            unRead++;
                        }
                    }
                    // A count of zero hides the unread display instead of showing 0.
                    if (unRead > 0) {
                        messageView.getData(unRead);
                    }
                    else {
                        MessageFrgPresenter.this.unRead = 0;
                        messageView.hideUnread();
                    }
                    // Replaces the field with this load's count, which discards any earlier
                    // addUnread increments.
                    MessageFrgPresenter.this.unRead = unRead;
                }
                else{
                    messageView.fillHelperData("暂无日程", "");
                }

            }
        });
    }

    /**
     * For example, a field value of 2 becomes 3, and getData(3) is called.
     */
    public void addUnread(){
        unRead++;
        messageView.getData(unRead);
    }
}
