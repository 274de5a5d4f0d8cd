/*
 * Presenter for the user edit fragment. It picks the screen mode from the view's title and runs
 * the three network calls: change user name, request a verification code, change mobile number.
 * Each call subscribes on the io scheduler and delivers on the main thread. The server's content
 * text is always shown to the user. An error code of 0 triggers the view's local update and then
 * finish(). attachView must be called before onCreate or any request, because every callback goes
 * through userEditView.
 */
package net.peltevan.app.frguser.useredit;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.api.RxService;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.user.EditBody;
import net.peltevan.app.data.MyDataManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserEditFrgPresenter extends BaseFrgPresenter {

    private MyDataManager dataManager;

    private UserEditView userEditView;

    /**
     * Set in onCreate and used only to build the QR code URL; the request methods take ocKey as a
     * parameter instead.
     */
    private String ocKey;

    @Inject
    public UserEditFrgPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(UserEditView userEditView) {
        this.userEditView = userEditView;
    }

    public void onCreate() {
        this.ocKey = GlobalBeans.getSelf().getOcKey();
        initMode();
    }

    private void initMode() {
        // Matches the title exactly. For example, "我的二维码" shows the QR section and loads baseUrl +
        // "api.php?do=userinfo&act=qrcode&ocKey=" + ocKey. Any other title hits default and leaves
        // the sections as the layout declared them.
        switch (userEditView.getTitle()) {
            case "修改用户名":
                userEditView.showUserName();
                break;
            case "我的二维码":
                userEditView.showQRCode();
                userEditView.fillPic(RxService.baseUrl() + "api.php?do=userinfo&act=qrcode&ocKey=" + ocKey);
                break;
            case "手机号":
                userEditView.showMobile();
                break;
            default:
                break;
        }

    }

    // 修改用户名
    public void loadRetrofit(String ocKey, String userName) {
        dataManager.editUserName(ocKey, userName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EditBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing failure gets a fixed message; the server's
                        // content is not shown in this case.
                        userEditView.showMessage("修改失败，请检查网络");
                    }

                    @Override
                    public void onNext(EditBody editBody) {
                        // The server text is shown for both success and failure; only error == 0
                        // goes on to the local update and closes the screen.
                        userEditView.showMessage(editBody.getContent());
                        if (editBody.getError() == 0) {
                            userEditView.sendSuccess();
                            userEditView.finish();
                        }
                    }
                });
    }

    // 获取验证码
    public void loadVerifiRetrofit(String ocKey, String mobile) {
        dataManager.getVerification(ocKey, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EditBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        userEditView.showMessage("请求失败，请检查网络");
                    }

                    @Override
                    public void onNext(EditBody editBody) {
                        // Requesting a code only shows the server message; the screen stays open,
                        // and no state changes whatever the error value.
                        userEditView.showMessage(editBody.getContent());
                    }
                });
    }

    // 修改手机号
    public void editMobileRetrofit(String ocKey, String mobile, String verification) {
        dataManager.editMobile(ocKey, mobile, verification)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EditBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        userEditView.showMessage("修改失败，请检查网络");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(EditBody editBody) {
                        userEditView.showMessage(editBody.getContent());
                        // On success the view updates the stored mobile number before finish() is
                        // requested.
                        if (editBody.getError() == 0) {
                            userEditView.sendSuccessMobile();
                            userEditView.finish();
                        }
                    }
                });
    }
}
