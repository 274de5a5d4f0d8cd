/*
 * Runs the network side of the user-info screen: it looks up a user by phone or by scanned value,
 * hands the results to the view, and sends the add-friend request. Each call subscribes on the io
 * scheduler, delivers on the main thread, and is kept in the inherited subscriptions collection.
 * Every request sends the ocKey that the constructor reads from the stored login. attachView must
 * run before any request, since every callback goes through the view.
 */
package net.peltevan.app.frgcontact.frgadduserinfo;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.contact.SearchUserResult;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.LoginDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddUserInfoPresenter extends BaseFrgPresenter {
    private AddUserInfoView mAddUserInfoView;
    private MyDataManager mDataManager;
    /**
     * Stays null when no user id is set at construction, and then requests go out with a null key.
     */
    private String ocKey;

    @Inject
    public AddUserInfoPresenter(MyDataManager dataManager)
    {
        mDataManager = dataManager;
        // Reads only the first row of the login table, so a logged-in user is expected to have at
        // least one stored login.
        if(GlobalBeans.getSelf().getUserId()!=null&&!"".equals(GlobalBeans.getSelf().getUserId())){
            LoginDao loginDao=GlobalBeans.getSelf().getDaoSession().getLoginDao();
            List<Login> logins=loginDao.queryBuilder().list();
            ocKey=logins.get(0).getOcKey();
        }
    }

    public void attachView(AddUserInfoView addUserInfoView){
        mAddUserInfoView=addUserInfoView;
    }

    /**
     * 添加朋友  1:手机添加
     *          2:扫描二维码添加
     */
    public void addFriend() {
        // The branch mirrors the view's initView. An 11-character value took the phone search, so
        // it adds through addFriend; any other value adds through qrscanAddFriend. Both send the
        // user id saved by the view's setData.
        if(mAddUserInfoView.getMobile().length()==11){    //手机添加
            subscriptions.add(mDataManager.addFriend(ocKey,mAddUserInfoView.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result>() {
                @Override
                public void onCompleted() {

                }
                @Override
                public void onError(Throwable e) {
                    ToastUtil.show("请检查网络",mAddUserInfoView.getCtx());
                }
                @Override
                public void onNext(Result result) {
                    // The server's message is shown whatever the outcome; only an error code of 0
                    // goes on.
                    ToastUtil.show(result.getContent(),mAddUserInfoView.getCtx());
                    if(result.getError()==0){
                        // On success, an AsyncEvent with code 1000 and empty strings is posted on
                        // the default EventBus for any subscribers. UserDetailFrg then opens for
                        // the same user id, and this screen closes. The cast needs getCtx to
                        // return an Activity.
                        AsyncEvent asyncEvent=new AsyncEvent(1000,"","");
                        EventBus.getDefault().post(asyncEvent);
                        Bundle bundle=new Bundle();
                        bundle.putString("userId",mAddUserInfoView.getUserId());
                        ActivitySwitcher.startFragment((Activity) mAddUserInfoView.getCtx(),UserDetailFrg.class,bundle);
                        mAddUserInfoView.fragmentFinish();
                    }
                }
            }));
        } else {            //扫码添加
            subscriptions.add(mDataManager.qrscanAddFriend(ocKey,mAddUserInfoView.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Result>() {
                @Override
                public void onCompleted() {

                }
                @Override
                public void onError(Throwable e) {
                    ToastUtil.show("请检查网络",mAddUserInfoView.getCtx());
                }
                @Override
                public void onNext(Result result) {
                    // Same success handling as the phone branch; only the request differs.
                    ToastUtil.show(result.getContent(),mAddUserInfoView.getCtx());
                    if(result.getError()==0){
                        AsyncEvent asyncEvent=new AsyncEvent(1000,"","");
                        EventBus.getDefault().post(asyncEvent);
                        Bundle bundle=new Bundle();
                        bundle.putString("userId",mAddUserInfoView.getUserId());
                        ActivitySwitcher.startFragment((Activity) mAddUserInfoView.getCtx(),UserDetailFrg.class,bundle);
                        mAddUserInfoView.fragmentFinish();
                    }
                }
            }));
        }
    }

    /**
     * 查询用户
     */
    public void searchUser() {
        // A failed lookup shows the same toast as a failed add.
        subscriptions.add(mDataManager.searchUserByMobile(ocKey,mAddUserInfoView.getMobile()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SearchUserResult>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                ToastUtil.show("请检查网络",mAddUserInfoView.getCtx());
            }
            @Override
            public void onNext(SearchUserResult searchUserResult) {
                // Error 0 means a user was found and fills the view, which also stores the user id
                // for addFriend. Any other code only shows the server's message.
                if(searchUserResult.getError()==0){
                    mAddUserInfoView.setData(searchUserResult);
                }else{
                    ToastUtil.show(searchUserResult.getContent(),mAddUserInfoView.getCtx());
                }
            }
        }));
    }

    /**
     * Same flow as searchUser, but sends the passed-in value to the scan lookup instead of the
     * phone search. It is used when that value is not 11 characters long.
     */
    public void qrScanUserInfo() {
        subscriptions.add(mDataManager.qrScanUserInfo(ocKey,mAddUserInfoView.getMobile()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SearchUserResult>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                ToastUtil.show("请检查网络",mAddUserInfoView.getCtx());
            }
            @Override
            public void onNext(SearchUserResult searchUserResult) {
                if(searchUserResult.getError()==0){
                    mAddUserInfoView.setData(searchUserResult);
                }else{
                    ToastUtil.show(searchUserResult.getContent(),mAddUserInfoView.getCtx());

                }
            }
        }));
    }
}
