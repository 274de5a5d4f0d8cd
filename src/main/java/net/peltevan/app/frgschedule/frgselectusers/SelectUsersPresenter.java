/*
 * Drives a screen for picking participants for a schedule. getAllContacts builds the list from the
 * local User and User_user tables. updateList, getSelectUsers and onActivityResult use a sort
 * letter of " " to mark an entry as selected. onTextChanged filters the list the view passes in.
 * scheduleAddUser sends the selected users as Base64 JSON, and when the server returns error code
 * 0 it also adds them to the schedule's chat group and closes the fragment. attachView must run
 * before any method that calls back into the view.
 */
package net.peltevan.app.frgschedule.frgselectusers;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.ScheduleDao;
import net.peltevan.app.db.User;
import net.peltevan.app.db.User_user;
import net.peltevan.app.db.User_userDao;
import net.peltevan.app.frgschedule.frgaddmobile.AddMobileFrg;
import net.peltevan.app.util.CharacterParser;
import net.peltevan.app.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectUsersPresenter extends BaseFrgPresenter{
    private SelectUsersView mSelectUsersView;
    private MyDataManager dataManager;
    /**
     * Replaced by a new list on each getAllContacts call, and that same list object is returned to
     * the caller.
     */
    private List<SelectListUser> mAllContacts;

    @Inject
    public SelectUsersPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Must be called before onCreate, getAllContacts or any request callback, because they all
     * call methods on this view without a null check.
     */
    public void attachView(SelectUsersView mSelectUsersView) {
        this.mSelectUsersView = mSelectUsersView;
    }

    /**
     * Only asks the view to build its adapter. The contact list itself comes from getAllContacts.
     */
    public void onCreate() {
        mSelectUsersView.setSelectUserAdapter();
    }

    /**
     * Maps the three clickable ids to view actions; clicks on any other id do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                mSelectUsersView.back();
                break;
            case R.id.btn_determin:
                mSelectUsersView.saveSelectUsers();
                break;
            case R.id.tv_add_mobile:
                mSelectUsersView.jumpAddMobile();
                break;
        }
    }

    //从数据库获取通讯录，按拼音排序
    public List<SelectListUser> getAllContacts(){
        CharacterParser characterParser;

        mAllContacts = new ArrayList<>();
        // Nicknames come from the User_user table, while the candidate users come from the User
        // table.
        User_userDao user_userDao= GlobalBeans.getSelf().getDaoSession().getUser_userDao();
        List<User> users = GlobalBeans.getSelf().getDaoSession().getUserDao().queryBuilder().list();
        final String myId = GlobalBeans.getSelf().getUserId();
        // An empty User table returns an empty list before the contacts permission is checked.
        if (users.size() == 0 || users == null) {
            return mAllContacts;
        }

        // With the permission, every valid user other than yourself is listed; without it, only
        // users whose isRegistered is 1 are listed.
        boolean hasPermission = mSelectUsersView.getReadContactsPermission();

        characterParser = CharacterParser.getInstance();
        for (int i = 0; i < users.size(); i++) { //过滤
            SelectListUser user = new SelectListUser();
            user.setUserId(users.get(i).getUserId());
            String name = users.get(i).getUserName();
            user.setName(name);

            // The nickname is taken from the first User_user row whose AttentionId equals this
            // user's id; with no such row it stays "".
            List<User_user> userList = user_userDao.queryBuilder().where(User_userDao.Properties.AttentionId.eq(users.get(i).getUserId())).list();
            String nickName = "";
            if(userList.size() != 0){
                nickName = userList.get(0).getNickName();
                user.setNickName(nickName);
            }
            else{
                user.setNickName("");
            }
            user.setMobile(users.get(i).getMobile());
            user.setAvatarImg(users.get(i).getAvatarImg());
            user.setIsRegistered(users.get(i).getIsRegistered());//是否已注册
            char firstLetter =' ';
            if("".equals(user.getNickName())){
                // The letter comes from the spelled name when there is no nickname, and from the
                // spelled nickname otherwise; for example, a spelling that starts with "w" becomes
                // "W" after toUpperCase.
                firstLetter = characterParser.getSelling(name).toUpperCase().substring(0, 1).charAt(0);
            }
            else{
                firstLetter = characterParser.getSelling(user.getNickName()).toUpperCase().substring(0, 1).charAt(0);
            }
            // A digit as the first character groups the user under "#"; for example, a spelling
            // starting with "1" gives "#".
            user.setSortLetters(isNumber(firstLetter) ? "#" : String.valueOf(firstLetter)); //提取首字母，放在sortLetters

            // Your own id and id 0 are dropped even though their entry has already been built.
            if (myId.equals(String.valueOf(user.getUserId())) || user.getUserId() == 0) { //过滤自己和无效用户
            } else {
                if (hasPermission) {
                    mAllContacts.add(user);
                }
                else if(users.get(i).getIsRegistered() == 1){
                    mAllContacts.add(user);
                }
            }
        }

        return mAllContacts;
    }

    /**
     * 点击导航字母
     * @param s
     */
    public void onTouchingLetterChanged(String s) {
        // Only the first character of the touched index string is passed to the view to position
        // the list.
        char index = s.charAt(0);
        mSelectUsersView.notSelectListPosition(index);
    }

    /**
     * 首字母是否数字
     * @param c
     * @return
     */
    public boolean isNumber(char c){
        // Only the ASCII digits 0 to 9 count; every other character, including other digit forms,
        // is treated as a letter.
        if(c == '0' ||c == '1' ||c == '2' ||c == '3' ||c == '4' ||c == '5'
                ||c == '6' ||c == '7' ||c == '8' ||c == '9'){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * "remove" restores the sort letter from the nickname, or the name without one. "add" sets " ", which
     * marks the user as selected. Matching is by mobile, so every entry with the same mobile is
     * changed. Any other type returns the list unchanged.
     */
    public List<SelectListUser> updateList(List<SelectListUser> list, SelectListUser user, String type){
        // For any type other than "remove" or "add", the list is returned unchanged; the list is
        // changed in place and the same object is returned.
        if("remove".equals(type)){
            for(int i = 0; i < list.size(); i++){
                if(user.getMobile().equals(list.get(i).getMobile())){
                    //拼音排序所需
                    CharacterParser characterParser = CharacterParser.getInstance();
                    // Rebuilt the same way as in getAllContacts, so a deselected user goes back
                    // under its letter ("#" for a digit).
                    char firstLetter = characterParser.getSelling("".equals(list.get(i).getNickName()) ? list.get(i).getName() : list.get(i).getNickName()).toUpperCase().substring(0, 1).charAt(0);
                    list.get(i).setSortLetters(isNumber(firstLetter) ? "#" : String.valueOf(firstLetter));
                }
            }
        }else if("add".equals(type)){
            for(int i = 0; i < list.size(); i++){
                if(user.getMobile().equals(list.get(i).getMobile())){
                    list.get(i).setSortLetters(" ");
                }
            }
        }
        return list;
    }

    /**
     * Keeps the list order and returns only the entries whose sort letter is " ", as set by
     * updateList "add" or onActivityResult.
     */
    public ArrayList<SelectListUser> getSelectUsers(List<SelectListUser> list){
        ArrayList<SelectListUser> selectedUsers = new ArrayList<>();
        for(int i=0 ; i < list.size() ; i++){
            if(" ".equals(list.get(i).getSortLetters())){
                selectedUsers.add(list.get(i));
            }
        }
        return selectedUsers;
    }

    /**
     * 添加非通讯录人员，返回界面后数据操作
     * @param requestCode
     * @param resultCode
     * @param data
     * @param adapterList
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, List<SelectListUser> adapterList) {
        // Only the add-mobile result is handled; any other result leaves the list as it is. The typed
        // mobile becomes a new selected, unregistered entry, with the mobile also used as its
        // name.
        if(resultCode == AddMobileFrg.ADD_MOBILE_RESULT_CODE){
            // The mobile is read from the "mobile" extra of the returned Intent; requestCode does
            // not affect the result.
            String mobile = data.getStringExtra("mobile");
            SelectListUser user = new SelectListUser();
            user.setSortLetters(" ");
            user.setAvatarImg("");
            user.setMobile(mobile);
            user.setName(mobile);
            user.setNickName("");
            user.setIsRegistered(0);
            // The new entry is appended to the caller's list in place, so a later getSelectUsers
            // call on that list includes it.
            adapterList.add(user);
            mSelectUsersView.updateList(adapterList);
        }
    }

    /**
     * 输入栏发生变化，联系人列表相应变化（筛选）
     * @param token
     */
    public void onTextChanged(String token, List<SelectListUser> adapterList) {
        // The match is a case-sensitive substring test on name, mobile and nickname; an empty
        // token matches every entry, because contains("") is true.
        List<SelectListUser> adapterListMatch = new ArrayList<>();
        for(int i=0 ; i<adapterList.size() ; i++){
            if(adapterList.get(i).getName().contains(token)||adapterList.get(i).getMobile().contains(token)||adapterList.get(i).getNickName().contains(token)){
                adapterListMatch.add(adapterList.get(i));
            }
        }
        // Only the view gets the filtered copy; adapterList itself is not changed.
        mSelectUsersView.updateList(adapterListMatch);
    }

    public void scheduleAddUser(final String scheduleId, ArrayList<SelectListUser> selectedUsers){
        final String ocKey = GlobalBeans.getSelf().getOcKey();

        // Each participant becomes {isUser, mobile, userId}; if a JSONException occurs, the
        // entries built up to that point are still sent.
        JSONArray participants = new JSONArray();
        try {
            for(int i=0 ; i<selectedUsers.size() ; i++){
                SelectListUser selectListUser = selectedUsers.get(i);
                JSONObject tempParticipants = new JSONObject();
                tempParticipants.put("isUser",selectListUser.getIsRegistered());
                tempParticipants.put("mobile",selectListUser.getMobile());
                tempParticipants.put("userId",selectListUser.getUserId());
                participants.put(tempParticipants);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is encoded with Base64.DEFAULT, which inserts line breaks into the output; the
        // same string is later reused for the group request.
        byte[] encodeUsers = Base64.encode(participants.toString().getBytes(), Base64.DEFAULT);//转Base64
        final String users = new String(encodeUsers);
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // toasts and fragment calls happen on the UI thread; it is also added to the base
        // presenter's subscriptions.
        subscriptions.add(dataManager.scheduleAddUser(ocKey,scheduleId,users).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same network toast, whatever the cause.
                        ToastUtil.show("请检查网络",mSelectUsersView.getContext());
                    }

                    @Override
                    public void onNext(Result result) {
                        // The server's message is shown whatever the result; only error code 0
                        // leads on to the group request and closing the fragment.
                        ToastUtil.show(result.getContent(),mSelectUsersView.getContext());
                        if(result.getError() == 0){
                            // The group request is started but not waited for, so the fragment
                            // closes whatever the group result turns out to be.
                            groupAddUser(ocKey,scheduleId,users);
                            mSelectUsersView.fragmentFinish();
                        }
                    }
                }));
    }

    /**
     * 行程添加人员的同时，群组部分也添加人员
     * @param ocKey
     * @param scheduleId
     * @param users
     */
    private void groupAddUser(final String ocKey, final String scheduleId, String users){
        // scheduleId is parsed as an integer. The chat id of the first matching Schedule
        // row is the group that receives the same users. If no row matches, no group request is
        // sent.
        ScheduleDao scheduleDao=GlobalBeans.getSelf().getDaoSession().getScheduleDao();
        // A scheduleId that is not an integer makes Integer.valueOf throw NumberFormatException
        // here, inside the onNext callback.
        List<Schedule> scheduleList = scheduleDao.queryBuilder().where(ScheduleDao.Properties.ScheduleId.eq(Integer.valueOf(scheduleId))).list();
        if(scheduleList.size()>0){
            String chatId = String.valueOf(scheduleList.get(0).getChatId());
            // The subscription is not added to subscriptions, and all of its callbacks are empty,
            // so its outcome is never reported to the user.
            dataManager.groupAddUser(ocKey,chatId,users).
                    subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<Result>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Result result) {

                        }
                    });
        }
    }
}
