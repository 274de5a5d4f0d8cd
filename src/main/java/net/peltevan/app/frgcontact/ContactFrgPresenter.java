package net.peltevan.app.frgcontact;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.ArrayMap;
import android.util.Base64;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.UserDetailBean;
import net.peltevan.app.bean.contact.ContectsList;
import net.peltevan.app.bean.contact.GroupList;
import net.peltevan.app.bean.contact.SyncContactsResult;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Chat_group;
import net.peltevan.app.db.Chat_groupDao;
import net.peltevan.app.db.LocalContacts;
import net.peltevan.app.db.LocalContactsDao;
import net.peltevan.app.db.User;
import net.peltevan.app.db.UserDao;
import net.peltevan.app.db.User_user;
import net.peltevan.app.db.User_userDao;
import net.peltevan.app.util.CharacterParser;
import net.peltevan.app.util.ContactsPinyinComparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ContactFrgPresenter extends BaseFrgPresenter {

    private MyDataManager mDataManager;
    private ContactView contactView;


    @Inject
    public ContactFrgPresenter(MyDataManager mDataManager) {
        this.mDataManager = mDataManager;

    }

    public void attachView(ContactView contactView) {
        this.contactView = contactView;
    }

    public void showContacts() {
        getContectsFromLocal();
        getGroupsFromLocal();
    }

    public void getContectsFromLocal() {
        Observable.create(new Observable.OnSubscribe<List<UserDetailBean>>() {
            @Override
            public void call(Subscriber<? super List<UserDetailBean>> subscriber) {
                User_userDao user_userDao = GlobalBeans.getSelf().getDaoSession().getUser_userDao();

                List<Integer> attentionids = new ArrayList<>();
                List<User_user> user_users = user_userDao.queryBuilder().list();//直接从数据库从那两张表中查数据
                List<UserDetailBean> users = new ArrayList<>();
                Map<Integer, String> maps = new ArrayMap<>();
                //给attentionids赋值
                boolean isGranted = contactView.getReadContactsPermission();
                // Each relation row contributes its AttentionId; the map keeps that row's
                // NickName, and a later row with the same AttentionId overwrites the earlier
                // nickname.
                for (int i = 0; i < user_users.size(); i++) {
                    int attentionId = user_users.get(i).getAttentionId();
                    attentionids.add(attentionId);
                    maps.put(attentionId, user_users.get(i).getNickName());
                }

                UserDao userDao = GlobalBeans.getSelf().getDaoSession().getUserDao();
                //如果是我的好友
                for (int i = 0; i < attentionids.size(); i++) {
                    // Relation rows with no matching User row are skipped, so a friend only
                    // appears after their User record has been saved.
                    List<User> user = userDao.queryBuilder().where(UserDao.Properties.UserId.eq(attentionids.get(i))).list();
                    if (user.size() > 0) {
                        User u = user.get(0);
                        UserDetailBean userDetailBean = new UserDetailBean();
                        userDetailBean.setMobile(u.getMobile());
                        userDetailBean.setUserName(u.getUserName());
                        userDetailBean.setNickName(maps.get(attentionids.get(i)));
                        userDetailBean.setUserId(u.getUserId());
                        userDetailBean.setAvatarImg(u.getAvatarImg());
                        //设置Sortkey
                        char headChar;
                        // An empty nickname falls back to the user name for the sort letter; a
                        // null nickname does not match "" and is passed to getSelling as is.
                        if ("".equals(userDetailBean.getNickName())) {
                            // substring(0, 1) throws if getSelling returns an empty string, which
                            // would end this emission through onError.
                            headChar = CharacterParser.getInstance().getSelling(userDetailBean.getUserName()).toUpperCase().substring(0, 1).charAt(0);
                        } else {
                            headChar = CharacterParser.getInstance().getSelling(userDetailBean.getNickName()).toUpperCase().substring(0, 1).charAt(0);
                        }


                        //不是字母
                        if (isNumber(headChar)) {
                            headChar = '#';
                        }
                        userDetailBean.setSortLetters(String.valueOf(headChar));
                        // With the read-contacts permission every matched friend is listed;
                        // without it only users whose IsRegistered is 1 are shown.
                        if (isGranted) {
                            users.add(userDetailBean);
                        } else {
                            if (user.get(0).getIsRegistered() == 1) {
                                users.add(userDetailBean);
                            }
                        }
                    }
                }

                // Sorting happens after every sort letter is set, because the comparator orders by
                // those letters.
                Collections.sort(users, new ContactsPinyinComparator());
                System.out.println(users);

                // onNext is emitted once and onCompleted is never called, so the subscriber only
                // sees the list.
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
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<UserDetailBean> userDetailBeen) {
                        // Delivered on the main thread, so the view can update its adapter
                        // directly.
                        if (userDetailBeen != null) {
                            contactView.setContactsAdapter(userDetailBeen);
                        }
                    }
                });
    }

    /**
     * Returns the first pinyin letter (uppercase) of the name as a char code, or '#' when it is a
     * digit; for example "张三" gives 'Z'.
     */
    public int getUserNameSelling(String nickname) {
        char headChar = CharacterParser.getInstance().getSelling(nickname).toUpperCase().substring(0, 1).charAt(0);
        String s;
        //不是字母
        if (isNumber(headChar)) {
            s = "#";
        } else {
            s = String.valueOf(headChar);
        }
        return s.charAt(0);
    }

    public boolean isNumber(char ch) {
        return ch == '0' || ch == '1' || ch == '2'
                || ch == '3' || ch == '4' || ch == '5'
                || ch == '6' || ch == '7' || ch == '8'
                || ch == '9';
    }

    public void getGroupsFromLocal() {
        Observable.create(new Observable.OnSubscribe<List<Chat_group>>() {
            @Override
            public void call(Subscriber<? super List<Chat_group>> subscriber) {
                Chat_groupDao chat_groupDao = GlobalBeans.getSelf().getDaoSession().getChat_groupDao();
                // Only groups with IsHidden equal to 0 are listed.
                List<Chat_group> chat_groupList = chat_groupDao.queryBuilder().where(Chat_groupDao.Properties.IsHidden.eq(0)).list();
                subscriber.onNext(chat_groupList);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Chat_group>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<Chat_group> chat_groups) {
                        if (chat_groups != null) {
                            contactView.setGroupAdapter(chat_groups);
                        }
                    }
                });
    }

    /**
     * state is not read. Both the network call and the database writes run on the io scheduler,
     * never on the main thread.
     */
    public void getContectsFromNet(String state) {
        String ockey = GlobalBeans.getSelf().getOcKey();
        mDataManager.getContects(ockey).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<ContectsList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ContectsList contectsList) {

                        // Any error code other than 0 leaves the local tables untouched.
                        if (contectsList.getError() == 0) {

                            User_userDao user_userDao = GlobalBeans.getSelf().getDaoSession().getUser_userDao();
                            List<ContectsList.FriendListBean> list = contectsList.getFriendList();

                            // The whole relation table is cleared first, so friends removed on the
                            // server disappear locally.
                            user_userDao.deleteAll();
                            for (int i = 0; i < list.size(); i++) {
                                ContectsList.FriendListBean bean = list.get(i);

                                User_user user_user = new User_user();

                                user_user.setAttentionId(bean.getAttentionId());
                                user_user.setIsSpecial(bean.getIsSpecial());
                                user_user.setAddTime(bean.getAddTime());
                                user_user.setNickName(bean.getNickName());
                                //删除和插入
                                List<User_user> user_users = user_userDao.queryBuilder().where(User_userDao.Properties.AttentionId.eq(user_user.getAttentionId())).list();
                                user_userDao.deleteInTx(user_users);
                                user_userDao.insert(user_user);

                                ContectsList.FriendListBean.UserInfoBean userInfoBean = bean.getUserInfo();
                                User user = new User();
                                user.setUserId(userInfoBean.getUserId());
                                user.setUserName(userInfoBean.getUserName());
                                user.setMobile(userInfoBean.getMobile());
                                user.setEmail(userInfoBean.getEmail());
                                user.setSex(userInfoBean.getSex());
                                user.setAvatarImg(userInfoBean.getAvatarImg());
                                user.setAvatarImg_b(userInfoBean.getAvatarImg_b());
                                user.setAvatarImg_s(userInfoBean.getAvatarImg_s());
                                user.setSignature(userInfoBean.getSignature());
                                user.setAddTime(userInfoBean.getAddTime());

                                user.setIsRegistered(userInfoBean.getIsRegistered());
                                // The User row is replaced, not merged, so fields missing from
                                // this response are lost.
                                saveUser(user);
                            }
                            // Reloads from the database so the view sees the data just written.
                            getContectsFromLocal();
                        }
                    }
                });
    }

    /**
     * state is not read.
     */
    public void getGroupsFromNet(String state) {
        String ockey = GlobalBeans.getSelf().getOcKey();
        mDataManager.getGroups(ockey).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<GroupList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }


                    @Override
                    public void onNext(GroupList groupList) {

                        if (groupList.getError() == 0) {

                            Chat_groupDao chat_groupDao = GlobalBeans.getSelf().getDaoSession().getChat_groupDao();


                            // Clears every group before reinserting, so groups dropped on the
                            // server are removed.
                            chat_groupDao.deleteAll();
                            List<GroupList.GroupListBean> list = groupList.getGroupList();
                            for (int i = 0; i < list.size(); i++) {
                                GroupList.GroupListBean groupListBean = list.get(i);
                                Chat_group chat_group = new Chat_group();
                                chat_group.setChatId(groupListBean.getChatId());
                                chat_group.setTitle(groupListBean.getTitle());
                                chat_group.setImgName(groupListBean.getImgName());
                                chat_group.setIsHidden(groupListBean.getIsHidden());
                                chat_groupDao.insert(chat_group);

                                //刷新融云缓存
                                String title;
                                // A null title is shown as "未命名" in the RongIM cache, but the
                                // stored row keeps the null.
                                if (chat_group.getTitle() == null) {
                                    title = "未命名";
                                } else {
                                    title = chat_group.getTitle();
                                }

                                Uri imgName;
                                // A null image name becomes an empty Uri rather than null.
                                if (chat_group.getImgName() == null) {
                                    imgName = Uri.parse("");
                                } else {
                                    imgName = Uri.parse(chat_group.getImgName());
                                }
                                Group group = new Group(String.valueOf(chat_group.getChatId()), title, imgName);

                                RongIM.getInstance().refreshGroupInfoCache(group);


                                List<GroupList.GroupListBean.UsersBean> usersBeanList = groupListBean.getUsers();

                                // Group members are saved to the User table too, overwriting any
                                // existing row with the same id.
                                for (int j = 0; j < usersBeanList.size(); j++) {
                                    GroupList.GroupListBean.UsersBean usersBean = usersBeanList.get(j);
                                    User user = new User();
                                    user.setUserId(usersBean.getUserId());
                                    user.setUserName(usersBean.getUserName());
                                    user.setMobile(usersBean.getMobile());
                                    user.setEmail(usersBean.getEmail());
                                    user.setSex(usersBean.getSex());
                                    user.setAvatarImg(usersBean.getAvatarImg());
                                    user.setAvatarImg_b(usersBean.getAvatarImg_b());
                                    user.setAvatarImg_s(usersBean.getAvatarImg_s());
                                    user.setSignature(usersBean.getSignature());
                                    user.setAddTime(usersBean.getAddTime());

                                    user.setIsRegistered(usersBean.getIsRegistered());

                                    saveUser(user);
                                }
                            }
                            // Refreshes the group list from the database once every group has been
                            // written.
                            getGroupsFromLocal();
                        }
                    }
                });
    }

    //查询了就删除在插入
    private void saveUser(User user) {
        UserDao userDao = GlobalBeans.getSelf().getDaoSession().getUserDao();
        synchronized (this) {
            List<User> userlist = userDao.queryBuilder().where(UserDao.Properties.UserId.eq(user.getUserId())).list();
            userDao.deleteInTx(userlist);
            userDao.insert(user);
        }
    }

    /**
     * Reads the phone book, stores new mobile numbers, then uploads every row not yet uploaded and
     * marks the ones the server accepts.
     */
    public void uploadLocalContacts() {
        Observable.create(new Observable.OnSubscribe<List<LocalContacts>>() {
            @Override
            public void call(Subscriber<? super List<LocalContacts>> subscriber) {
                List<LocalContacts> contacts = new ArrayList<>();
                LocalContactsDao localContactsDao = GlobalBeans.getSelf().getDaoSession().getLocalContactsDao();

                List<LocalContacts> list = localContactsDao.queryBuilder().list();

                ContentResolver resolver = DaoApp.getAppContext().getContentResolver();
                //得到游标
                Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        null, null, null);

                if (cursor.moveToFirst()) {
                    //获取联系人姓名索引
                    int indexName = cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    //获取联系人电话索引
                    int indexPhone = cursor
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                    do {

                        //获取电话号码
                        String phoneNumber = cursor.getString(indexPhone);
                        // Normalises the number, e.g. "+86 138-0000-0000" becomes "13800000000".
                        phoneNumber = phoneNumber.replace("-", "").replace(" ", "").replace("+86", "").replace("+", "");
                        //获取姓名
                        String name = cursor.getString(indexName);
                        if (list.size() != 0) {
                            boolean exist = false;
                            for (int i = 0; i < list.size(); i++) {
                                // When the table is not empty, a number that does not start with
                                // "1" is treated as existing and skipped. When the table is empty,
                                // every number is inserted, including ones that don't start with
                                // "1".
                                if (phoneNumber.equals(list.get(i).getMobile()) || (!phoneNumber.startsWith("1"))) {
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                LocalContacts localContacts = new LocalContacts();
                                localContacts.setName(name);
                                localContacts.setMobile(phoneNumber);
                                localContacts.setIsUpload(0);
                                contacts.add(localContacts);
                                localContactsDao.insert(localContacts);
                            }
                        } else {
                            LocalContacts localContacts = new LocalContacts();
                            localContacts.setName(name);
                            localContacts.setMobile(phoneNumber);
                            localContacts.setIsUpload(0);
                            contacts.add(localContacts);
                            localContactsDao.insert(localContacts);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // With nothing new and nothing left from earlier runs there is no emission.
                if (contacts.size() > 0 || localContactsDao.queryBuilder().where(LocalContactsDao.Properties.IsUpload.eq(0)).count() > 0) {
                    subscriber.onNext(contacts);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<List<LocalContacts>, List<LocalContacts>>() {
                    @Override
                    public List<LocalContacts> call(List<LocalContacts> localContacts) {

                        LocalContactsDao localContactsDao = GlobalBeans.getSelf().getDaoSession().getLocalContactsDao();

                        // The list built above is ignored; the upload covers every row with
                        // IsUpload 0, including ones left from earlier failed runs.
                        return localContactsDao.queryBuilder().where(LocalContactsDao.Properties.IsUpload.eq(0)).list();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<List<LocalContacts>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<LocalContacts> localContacts) {

                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < localContacts.size(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("name", localContacts.get(i).getName());
                                jsonObject.put("mobile", localContacts.get(i).getMobile());
                                jsonArray.put(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // The upload body is the JSON array of {name, mobile} in Base64 with
                        // DEFAULT flags, which adds line breaks.
                        byte[] buffer = jsonArray.toString().getBytes();
                        //base64编码
                        byte[] base64buffer = Base64.encode(buffer, Base64.DEFAULT);
                        //生成base64字符串
                        String base64Str = new String(base64buffer);
                        String ockey = GlobalBeans.getSelf().getOcKey();
                        mDataManager.syncLocalContacts(ockey, base64Str).observeOn(Schedulers.io())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Subscriber<SyncContactsResult>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(SyncContactsResult syncContactsResult) {
                                        List<String> mobileList = syncContactsResult.getMobileList();//获得上传成功的联系人
                                        //更新到本地联系人表
                                        LocalContactsDao localContactsDao = GlobalBeans.getSelf().getDaoSession().getLocalContactsDao();
                                        for (int i = 0; i < mobileList.size(); i++) {
                                            // Every row whose mobile matches an accepted number is
                                            // marked uploaded, duplicates included.
                                            List<LocalContacts> l = localContactsDao.queryBuilder().where(LocalContactsDao.Properties.Mobile.eq(mobileList.get(i))).list();
                                            for (int j = 0; j < l.size(); j++) {
                                                l.get(j).setIsUpload(1);
                                                localContactsDao.update(l.get(j));
                                            }
                                        }
                                    }
                                });
                    }
                });
    }
}
