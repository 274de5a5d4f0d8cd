/*
 * Sends the contact form through MyDataManager.contactUs and reports the result to the attached
 * ContactUsView. The request runs on the io scheduler, its callbacks on the main thread, and its
 * subscription is added to the inherited subscriptions collection.
 */
package net.peltevan.app.frguser.contactus;

import javax.inject.Inject;

import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.user.EditBody;
import net.peltevan.app.data.MyDataManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactUsPresenter extends BaseFrgPresenter {

    ContactUsView contactUsView;
    MyDataManager dataManager;

    public void attachView(ContactUsView contactUsView) {
        this.contactUsView = contactUsView;
    }

    @Inject
    public ContactUsPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * attachView must have been called before this, since every callback uses contactUsView.
     */
    void loadRetrofit(String ocKey, String content, String nickName) {
        subscriptions.add(dataManager.contactUs(ocKey, content, nickName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EditBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error, whatever its cause, shows the same network-failure message
                        // and leaves the screen open.
                        contactUsView.showMessage("请求失败！请检查网络连接！");
                    }

                    @Override
                    public void onNext(EditBody editBody) {
                        // The returned content text is shown for every result; only an error value
                        // of 0 also closes the screen, so any other value keeps the form for
                        // another try.
                        contactUsView.showMessage(editBody.getContent());
                        if (editBody.getError() == 0) {
                            contactUsView.finish();
                        }
                    }
                }));

    }
}
