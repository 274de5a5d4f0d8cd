/*
 * Builds a list of UserDetailBean from the local User_user and User tables and hands it to the
 * search view. Attaching a view starts the load. On an io thread it reads every User_user row,
 * looks up the User row for each row's attention id, and merges the two into beans. The list is
 * then delivered to getAllContects on the main thread. The background job reads
 * mSearchContectsView, so attachView assigns it before starting the job.
 */
package net.peltevan.app.frgcontact.frgsearchcontacts;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.UserDetailBean;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.User;
import net.peltevan.app.db.UserDao;
import net.peltevan.app.db.User_user;
import net.peltevan.app.db.User_userDao;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchContectsPresenter extends BaseFrgPresenter {

    private MyDataManager mDataManager;
    private SearchContectsView mSearchContectsView;
    @Inject
    public SearchContectsPresenter(MyDataManager dataManager) {
        mDataManager = dataManager;
    }

    public void attachView(SearchContectsView searchContectsView) {
        this.mSearchContectsView=searchContectsView;
        getContectsFromLocal();
    }
    public void getContectsFromLocal(){
        Observable.create(new Observable.OnSubscribe<List<UserDetailBean>>() {
            @Override
            public void call(Subscriber<? super List<UserDetailBean>> subscriber) {
                User_userDao user_userDao= GlobalBeans.getSelf().getDaoSession().getUser_userDao();
                List<Integer> attentionIds=new ArrayList<>();
                List<User_user> userUsers=user_userDao.queryBuilder().list();
                List<UserDetailBean> users=new ArrayList<>();
                boolean readContactsPermission=mSearchContectsView.getReadContactsPermission();
                // Keyed by attention id. If two rows share id 5 with nicknames "Ann" and then
                // "Bo", attentionIds holds 5 twice and the map keeps "Bo", so two beans both named
                // "Bo" are built.
                Map<Integer,String> attentions=new ArrayMap<Integer,String>();
                for(int i=0;i<userUsers.size();i++){
                    int attentionid=userUsers.get(i).getAttentionId();
                    attentionIds.add(attentionid);
                    attentions.put(attentionid,userUsers.get(i).getNickName());
                }
                UserDao userDao=GlobalBeans.getSelf().getDaoSession().getUserDao();
                UserDetailBean userDetailBean;
                for(int i=0;i<attentionIds.size();i++){
                    // One query per attention id. Ids with no User row are skipped, and only the
                    // first match is used.
                    List<User> list=userDao.queryBuilder().where(UserDao.Properties.UserId.eq(attentionIds.get(i))).list();
                    if(list.size()>0){
                        User user=list.get(0);
                        userDetailBean=new UserDetailBean();
                        userDetailBean.setMobile(user.getMobile());
                        userDetailBean.setUserName(user.getUserName());
                        // The nickname comes from the User_user row, while mobile, name, id and
                        // avatar come from User.
                        userDetailBean.setNickName(attentions.get(attentionIds.get(i)));
                        userDetailBean.setUserId(user.getUserId());
                        userDetailBean.setAvatarImg(user.getAvatarImg());
                        // With contacts permission every matched user is kept. Without it, only
                        // users whose isRegistered is 1 are kept; for example, a user with
                        // isRegistered 0 is dropped.
                        if(readContactsPermission){
                            users.add(userDetailBean);
                        }else {
                            if(list.get(0).getIsRegistered()==1){
                                users.add(userDetailBean);
                            }
                        }
                    }
                }
                // The list is emitted once, and onCompleted is never called.
                subscriber.onNext(users);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<UserDetailBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in the queries is only printed. The view gets no callback and
                        // keeps its empty list.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<UserDetailBean> users) {
                        mSearchContectsView.getAllContects(users);
                    }
                });

    }
}
