/*
 * Forwards the app's server requests to an ApiService and returns the RxJava 1 Observables it
 * produces. Most methods pass the caller's ocKey and call arguments through first, then append six
 * client fields read fresh from GlobalBeans.getSelf().getSystemInfo() under the keys version,
 * deviceToken, clientType, name, systemName and systemVersion, in that order. Login, registration
 * and password-reset calls skip both the ocKey and those fields. The manager holds an ApiService
 * and a DbHelper, both set once in the constructor; only the ApiService is used for requests, and
 * the DbHelper is just handed out by getDbHelper.
 */
package net.peltevan.app.data;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.api.ApiService;
import net.peltevan.app.api.RxService;
import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.ResultUpdate;
import net.peltevan.app.bean.ScheduleHelperBean;
import net.peltevan.app.bean.contact.ContectsList;
import net.peltevan.app.bean.contact.GroupDetail;
import net.peltevan.app.bean.contact.GroupList;
import net.peltevan.app.bean.contact.SearchUserResult;
import net.peltevan.app.bean.contact.SyncContactsResult;
import net.peltevan.app.bean.contact.UserInfo;
import net.peltevan.app.bean.login.LoginResult;
import net.peltevan.app.bean.login.WXLogin;
import net.peltevan.app.bean.schedule.AddScheduleResult;
import net.peltevan.app.bean.schedule.ScheduleChatIdResult;
import net.peltevan.app.bean.schedule.ScheduleList;
import net.peltevan.app.bean.user.EditBody;
import net.peltevan.app.bean.user.NetUser;
import net.peltevan.app.bean.user.NetUsers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

@Singleton
public class MyDataManager {

    /**
     * Every request method delegates here. It is set only in the constructor and never reassigned.
     */
    private ApiService mApiService;
    /**
     * Kept only so getDbHelper can return it. No request method in this class reads or writes it.
     */
    private DbHelper mDbHelper;

    /**
     * The injector uses this constructor. Both arguments are stored as given with no null check,
     * so a null ApiService only shows up as a NullPointerException when a request method is first
     * called.
     */
    @Inject
    public MyDataManager(ApiService apiService,DbHelper dbHelper){
        mApiService = apiService;
        mDbHelper = dbHelper;
    }

    /**
     * Builds a new manager on every call rather than returning a shared one. Each manager gets
     * whatever RxService.createApi returns for an RxJava call adapter, plus
     * DbHelper.getInstance(). Two calls therefore give two distinct managers, even while the
     * injector holds its own single instance.
     */
    public static MyDataManager getInstance(){
        return new MyDataManager(
                RxService.createApi(RxJavaCallAdapterFactory.create()),
                DbHelper.getInstance()
        );
    }

    /**
     * Returns the same DbHelper object passed to the constructor, not a copy.
     */
    public DbHelper getDbHelper(){
        return mDbHelper;
    }

    /**
     * time follows ocKey unchanged. Each (String) cast runs here, when the method is called, so a
     * non-String value under any key throws ClassCastException before any Observable is returned.
     * The fields are read on every call, so a deviceToken changed later reaches the next request
     * but not an Observable already built.
     */
    public Observable<ScheduleList> getScheduleList(String ocKey,String time) {
        return mApiService.getScheduleList(ocKey,time,(String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * schedule travels as one unparsed String. The service receives eight arguments: ocKey,
     * schedule, then version, deviceToken, clientType, name, systemName and systemVersion.
     */
    public Observable<AddScheduleResult> addSchedule(String ocKey, String schedule){
        return mApiService.addSchedule(ocKey,schedule,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Takes only the ocKey, so the service gets seven arguments: the key followed by the six
     * client fields.
     */
    public Observable<NetUser> getUserData(String ocKey){
        return mApiService.getUserData(ocKey,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * nickName is forwarded as typed. Nothing here trims it, checks its length or rejects an empty
     * value.
     */
    public Observable<EditBody> editUserName(String ocKey,String nickName){
        return mApiService.editUserName(ocKey,nickName,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * The class keeps no state between this call and editMobile. The mobile is not remembered, so
     * the caller has to pass it again to editMobile along with the code it received.
     */
    public Observable<EditBody> getVerification(String ocKey,String mobile){
        return mApiService.getVerification(ocKey,mobile,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * The argument order is ocKey, mobile, verCode. Both values are plain Strings, so swapping
     * mobile and verCode at a call site would still compile.
     */
    public Observable<EditBody> editMobile(String ocKey,String mobile,String verCode){
        return mApiService.editMobile(ocKey,mobile,verCode,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * This is the multipart variant. ocKey and image arrive already wrapped as RequestBody, so the
     * six client fields are wrapped the same way to match the service's parameter types instead of
     * being passed as Strings.
     */
    public Observable<EditBody> uploadHeadIcon(RequestBody ocKey, RequestBody image){
        // text/plain names no charset, so OkHttp encodes each value as UTF-8 and adds a charset
        // parameter to the part. The same (String) cast as in the other methods runs first.
        RequestBody version = RequestBody.create(MediaType.parse("text/plain"), (String) GlobalBeans.getSelf().getSystemInfo().get("version"));
        RequestBody deviceToken = RequestBody.create(MediaType.parse("text/plain"), (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"));
        RequestBody clientType = RequestBody.create(MediaType.parse("text/plain"), (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"));
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), (String) GlobalBeans.getSelf().getSystemInfo().get("name"));
        RequestBody systemName = RequestBody.create(MediaType.parse("text/plain"), (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"));
        RequestBody systemVersion = RequestBody.create(MediaType.parse("text/plain"), (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));

        // The argument order matches the String-based calls: the caller's parts first, then
        // version through systemVersion.
        return mApiService.uploadHeadIcon(ocKey,image,
                version,
                deviceToken,
                clientType,
                name,
                systemName,
                systemVersion);
    }

    /**
     * content comes before nickName after the ocKey. Both are Strings, so a swap at a call site
     * would not be caught here.
     */
    public Observable<EditBody> contactUs(String ocKey, String content,String nickName) {
        return mApiService.contactUs(ocKey,content,nickName,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }


    /**
     * Login and registration calls send no client fields and no ocKey. They run before a session
     * exists, so they take only what the caller provides. The password is forwarded as given.
     */
    public Observable<LoginResult> login(String mobile, String password) {
        return mApiService.login(mobile, password);
    }

    /**
     * The access token is the only input. The result type is WXLogin rather than LoginResult, so
     * the two login paths give callers different beans.
     */
    public Observable<WXLogin> wxLogin(String accessToken) {
        return mApiService.wxLogin(accessToken);
    }

    /**
     * mobile, type and accountId are passed unchanged. otherLoginBindMobile takes the same three
     * plus a vercode, and this class does not carry any of them from one call to the next.
     */
    public Observable<Result> otherLoginCode(String mobile,String type,String accountId) {
        return mApiService.otherLoginCode(mobile,type,accountId);
    }

    /**
     * vercode sits second, between mobile and type. That differs from otherLoginCode, where type
     * directly follows mobile, so argument order matters when switching between the two.
     */
    public Observable<Result> otherLoginBindMobile(String mobile, String vercode, String type, String accountId) {
        return mApiService.otherLoginBindMobile(mobile, vercode, type, accountId);
    }

    /**
     * Only the mobile is sent. Nothing stored here links this call to a later register call.
     */
    public Observable<Result> registerCode(String mobile) {
        return mApiService.registerCode(mobile);
    }

    /**
     * The vercode and password are forwarded as given, with no local check that a code was
     * requested first.
     */
    public Observable<Result> register(String mobile, String vercode, String password) {
        return mApiService.register(mobile, vercode, password);
    }

    /**
     * The schedules value is forwarded as given.
     */
    public Observable<ResultUpdate> update(String ocKey, String schedules){
        // Unlike the other schedule-write calls, this one returns ResultUpdate rather than Result
        // or AddScheduleResult.
        return mApiService.update(ocKey,schedules,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }



    /**
     * Belongs to the group with no session: only the mobile is sent, with no ocKey and no client
     * fields.
     */
    public Observable<Result> findPwdCode(String mobile) {
        return mApiService.findPwdCode(mobile);
    }

    /**
     * mobile and vercode go in that order. The outcome is not kept, so resetPwd below cannot see
     * whether this check passed.
     */
    public Observable<Result> findPwdCodeCheck(String mobile,String vercode) {
        return mApiService.findPwdCodeCheck(mobile,vercode);
    }

    /**
     * Receives no verification code, only mobile and password, so nothing in this class ties it to
     * an earlier findPwdCodeCheck.
     */
    public Observable<Result> resetPwd(String mobile,String password) {
        return mApiService.resetPwd(mobile,password);
    }

    /**
     * Same parameters and return type as addSchedule. Only the service method called differs, so
     * callers pick the endpoint by picking the method.
     */
    public Observable<AddScheduleResult> addOrdinary(String ocKey, String schedule) {
        return mApiService.addOrdinary(ocKey,schedule,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }


    /**
     * Returns a NetUser like getUserData, but for the user given by chatId instead of the session
     * owner.
     */
    public Observable<NetUser> getChatUserInfo(String ocKey, String chatId) {
        return mApiService.getChatUserInfo(ocKey,chatId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }


    /**
     * Takes only the ocKey, then the six client fields. The helper items it returns are what
     * addScheduleFromHelper and deleteScheduleFromHelper refer to by remindId.
     */
    public Observable<ScheduleHelperBean> getScheduleHelper(String ocKey) {
        return mApiService.getScheduleHelper(ocKey,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }


    /**
     * The method name follows the service method it calls, so both change together if either is
     * renamed.
     */
    public Observable<ContectsList> getContects(String ocKey) {
        return mApiService.getContects(ocKey,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }


    /**
     * A seven-argument call: ocKey plus the six client fields.
     */
    public Observable<GroupList> getGroups(String ocKey) {
        return mApiService.getGroups(ocKey,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * The remindId is passed unchanged. This method and deleteScheduleFromHelper have identical
     * shapes and differ only in the service method they call.
     */
    public Observable<EditBody> addScheduleFromHelper(String ocKey, String remindId) {
        return mApiService.addScheduleFromHelper(ocKey,remindId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Mirrors addScheduleFromHelper: ocKey, remindId, then the six fields, returning EditBody.
     */
    public Observable<EditBody> deleteScheduleFromHelper(String ocKey,String remindId) {
        return mApiService.deleteScheduleFromHelper(ocKey,remindId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }



    /**
     * Returns Result rather than the EditBody that editUserName returns. userId names which user's
     * nickname changes; it comes second, before nickname.
     */
    public Observable<Result> editUserNickName(String ocKey, String userId, String nickname) {
        return mApiService.editUserNickName(ocKey,userId,nickname,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }


    /**
     * Sends a userId. qrscanAddFriend below sends a friendId to a separate service method, so the
     * two add paths are not interchangeable.
     */
    public Observable<Result> addFriend(String ocKey, String userId) {
        return mApiService.addFriend(ocKey,userId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Reached after a QR scan. The friendId is forwarded without any lookup here.
     */
    public Observable<Result> qrscanAddFriend(String ocKey, String friendId) {
        return mApiService.qrscanAddFriend(ocKey,friendId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }


    /**
     * Same shape as addFriend: ocKey, userId, then the six fields.
     */
    public Observable<Result> deleteFriend(String ocKey, String userId) {
        return mApiService.deleteFriend(ocKey,userId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Returns SearchUserResult, the same type as qrScanUserInfo, so one result handler can serve
     * both lookups.
     */
    public Observable<SearchUserResult> searchUserByMobile(String ocKey, String mobile) {
        return mApiService.searchUserByMobile(ocKey,mobile,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Returns NetUsers, the plural bean, for the members of groupId.
     */
    public Observable<NetUsers> getGroupUsers(String ocKey, String groupId) {
        return mApiService.getGroupUsers(ocKey,groupId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * groupId comes first here and in the service call, unlike most methods, which start with
     * ocKey. Callers must pass the group id before the key.
     */
    public Observable<GroupDetail> getGroupInfo(String groupId, String ocKey) {
        return mApiService.getGroupInfo(groupId,ocKey,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }


    /**
     * This method takes ocKey first, but the service method takes groupId first, so the two are
     * swapped when forwarding. Keep the swap if either signature changes, or the key and group id
     * will be sent in each other's place.
     */
    public Observable<Result> setGroupName(String ocKey,String groupId,String groupName) {
        return mApiService.setGroupName(groupId,ocKey,groupName,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Returns UserInfo, a different bean from the NetUser that getChatUserInfo returns for a user.
     */
    public Observable<UserInfo> getUserInfo(String ocKey, String userId) {
        return mApiService.getUserInfo(ocKey,userId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * userIds is one String holding all members. It is not split or counted here, so any separator
     * format is the caller's job.
     */
    public Observable<Result> newGroup(String ocKey,String groupName,String userIds) {
        return mApiService.newGroup(ocKey,groupName,userIds,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Sends only ocKey and groupId. There is no local check that the session user belongs to the
     * group.
     */
    public Observable<Result> quitGroup(String ocKey,String groupId) {
        return mApiService.quitGroup(ocKey,groupId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }


    /**
     * userIds is forwarded as one String, like newGroup.
     */
    public Observable<Result> groupAddUser(String ocKey,String groupId,String userIds) {
        return mApiService.groupAddUser(ocKey,groupId,userIds,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * The third parameter is named users rather than userIds, but it is handled the same way: one
     * String passed through unchanged.
     */
    public Observable<Result> groupDeleteUser(String ocKey,String groupId,String users) {
        return mApiService.groupDeleteUser(ocKey,groupId,users,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Returns the same SearchUserResult type as searchUserByMobile, keyed by a userId taken from a
     * scan.
     */
    public Observable<SearchUserResult> qrScanUserInfo(String ocKey,String userId) {
        return mApiService.qrScanUserInfo(ocKey,userId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * users is one String, not split here. scheduleId identifies the target schedule.
     */
    public Observable<Result> scheduleAddUser(String ocKey,String scheduleId,String users) {
        return mApiService.scheduleAddUser(ocKey,scheduleId,users,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Only the scheduleId identifies what is removed. No local copy, including the DbHelper, is
     * touched by this call.
     */
    public Observable<Result> deleteSchedule(String ocKey,String scheduleId) {
        return mApiService.deleteSchedule(ocKey,scheduleId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Takes the whole schedule as one String rather than an id, like addSchedule, and returns
     * Result.
     */
    public Observable<Result> editSchedule(String ocKey,String schedule) {
        return mApiService.editSchedule(ocKey,schedule,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Sends only the scheduleId and no target state value, so the resulting state comes from the
     * service.
     */
    public Observable<Result> changeScheduleState(String ocKey,String scheduleId) {
        return mApiService.changeScheduleState(ocKey,scheduleId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * clientId is forwarded after ocKey. It is separate from the deviceToken, which still goes out
     * among the six client fields.
     */
    public Observable<Result> bindClient(String ocKey,String clientId) {
        return mApiService.bindClient(ocKey,clientId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Returns ScheduleChatIdResult, which getChatUserInfo can use through its chatId parameter.
     */
    public Observable<ScheduleChatIdResult> getScheduleChatId(String ocKey,String scheduleId) {
        return mApiService.getScheduleChatId(ocKey,scheduleId,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * The users argument carries the whole local contact payload as one String. It is not split or
     * checked here.
     */
    public Observable<SyncContactsResult> syncLocalContacts(String ocKey,String users) {
        // Eight arguments reach the service: ocKey, the payload String, then the six client fields
        // in the fixed order.
        return mApiService.syncLocalContacts(ocKey,users,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * mobile comes before content. Both are Strings, so their order is only enforced by the call
     * site.
     */
    public Observable<Result> inviteMessage(String ocKey, String mobile,String content) {
        return mApiService.inviteMessage(ocKey,mobile,content,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }

    /**
     * Sends only the ocKey plus the six client fields, with no filter argument.
     */
    public Observable<Result> clearAllReminds(String ocKey) {
        return mApiService.clearAllReminds(ocKey,
                (String) GlobalBeans.getSelf().getSystemInfo().get("version"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("deviceToken"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("clientType"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("name"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemName"),
                (String) GlobalBeans.getSelf().getSystemInfo().get("systemVersion"));
    }
}
