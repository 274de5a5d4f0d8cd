/*
 * Declares the app's HTTP calls to its backend as a Retrofit interface. Each method is a POST: the
 * path picks a server script and routes the action through the do, act and sometimes type query
 * parameters, while the arguments travel in the request body. Retrofit wraps each call in an
 * RxJava Observable, and the response is parsed into the bean named as its type. The login,
 * registration, password recovery and wxLogin calls send only their own fields. Every other method
 * also sends ocKey and the same six systemInfo fields in one fixed order.
 */
package net.peltevan.app.api;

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

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Paths begin with a slash, so Retrofit resolves them against the host root of the base URL and
 * drops any path the base URL carries. With the RxJava 1 call adapter, a request is sent only when
 * its Observable is subscribed, and each new subscription sends it again. Retrofit leaves a field
 * out of the form body when its argument is null.
 */
public interface ApiService {

    /**
     * Posts mobile and pwd to the login submit action; pwd is form-encoded as given, with no other
     * change here. The reply parses into LoginResult, while the registration and recovery calls
     * return a plain Result.
     */
    @FormUrlEncoded
    @POST("/index.php?do=login&act=submit")
    Observable<LoginResult> login(@Field("mobile") String phoneNumber, @Field("pwd") String pwd);

    /**
     * Sends mobile, type and uid to the code action. otherLoginBindMobile takes the same three
     * fields plus code, but in a different order.
     */
    @FormUrlEncoded
    @POST("/index.php?do=login&act=code")
    Observable<Result> otherLoginCode(@Field("mobile") String phoneNumber, @Field("type") String type, @Field("uid") String uid);

    /**
     * Field order here is mobile, code, type, uid. All four are Strings, so swapped arguments
     * still compile and only show up as a wrong request.
     */
    @FormUrlEncoded
    @POST("/index.php?do=login&act=complete")
    Observable<Result> otherLoginBindMobile(@Field("mobile") String phoneNumber, @Field("code") String code ,@Field("type") String type ,@Field("uid") String uid);


    /**
     * Everything goes in a single data field, so any structure must already be encoded into that
     * string by the caller; the reply parses into WXLogin.
     */
    @FormUrlEncoded
    @POST("/index.php?do=login&act=weixinlogin")
    Observable<WXLogin> wxLogin(@Field("data") String data);

    /**
     * Requests the register captcha action with only mobile; register then posts to the submit
     * action of the same do=register route.
     */
    @FormUrlEncoded
    @POST("/index.php?do=register&act=captcha")
    Observable<Result> registerCode(@Field("mobile") String phoneNumber);

    /**
     * Argument order is mobile, code, pwd. This interface keeps no state between calls, so the
     * caller carries mobile and code from one step to the next.
     */
    @FormUrlEncoded
    @POST("/index.php?do=register&act=submit")
    Observable<Result> register(@Field("mobile") String phoneNumber, @Field("code") String code, @Field("pwd") String pwd);

    /**
     * First of three findpwd actions; captcha, check and reset each repeat mobile, since nothing
     * is held between requests.
     */
    @FormUrlEncoded
    @POST("/index.php?do=findpwd&act=captcha")
    Observable<Result> findPwdCode(@Field("mobile") String phoneNumber);

    /**
     * Posts mobile and code to the check action and returns a plain Result.
     */
    @FormUrlEncoded
    @POST("/index.php?do=findpwd&act=check")
    Observable<Result> findPwdCodeCheck(@Field("mobile") String phoneNumber, @Field("code") String code);

    /**
     * The reset action receives only mobile and pwd; the code sent to findPwdCodeCheck is not
     * repeated here.
     */
    @FormUrlEncoded
    @POST("/index.php?do=findpwd&act=reset")
    Observable<Result> resetPwd(@Field("mobile") String phoneNumber, @Field("pwd") String pwd);

    /**
     * Uses the profile action with type=mobile_bind_code in the query. editMobile targets the same
     * action with type=mobile_bind and inserts code between mobile and the systemInfo fields.
     */
    @FormUrlEncoded
    @POST("/api.php?do=user&act=profile&type=mobile_bind_code")
    Observable<EditBody> getVerification(@Field("ocKey") String ocKey, @Field("mobile") String phoneNumber, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Field order is ocKey, mobile, code, then the six systemInfo values. Like the other profile
     * edits, the reply parses into EditBody.
     */
    @FormUrlEncoded
    @POST("/api.php?do=user&act=profile&type=mobile_bind")
    Observable<EditBody> editMobile(@Field("ocKey") String ocKey, @Field("mobile") String phoneNumber, @Field("code") String code, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * The new name goes under the form key userName. The systemInfo[name] argument that follows is
     * a separate field, not the user name.
     */
    @FormUrlEncoded
    @POST("/api.php?do=user&act=profile&type=editName")
    Observable<EditBody> editUserName(@Field("ocKey") String ocKey, @Field("userName") String userName, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * This call is multipart rather than form-encoded, so the caller must wrap every value,
     * including ocKey and the systemInfo fields, in a RequestBody whose media type is sent with
     * that part. The image part's name string closes the quoted name and appends a filename.
     * Retrofit's Content-Disposition header therefore comes out as form-data; name="avatarImg";
     * filename="avatarImg.png", marking the part as a file with a fixed file name whatever bytes
     * the body holds.
     */
    @Multipart
    @POST("/api.php?do=user&act=profile&type=avatar_submit")
    Observable<EditBody> uploadHeadIcon(@Part("ocKey") RequestBody ocKey, @Part("avatarImg\"; filename=\"avatarImg.png") RequestBody mParamFileBody, @Part("systemInfo[version]") RequestBody version, @Part("systemInfo[deviceToken]") RequestBody deviceToken, @Part("systemInfo[clientType]") RequestBody clientType, @Part("systemInfo[name]") RequestBody name, @Part("systemInfo[systemName]") RequestBody systemName, @Part("systemInfo[systemVersion]") RequestBody systemVersion);

    /**
     * Posts to the user feedback action, with content and nick as separate fields after ocKey.
     */
    @FormUrlEncoded
    @POST("/api.php?do=user&act=feedback")
    Observable<EditBody> contactUs(@Field("ocKey") String ocKey, @Field("content") String content, @Field("nick") String nick, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Reads the account behind ocKey through userinfo/info. getChatUserInfo also returns NetUser
     * but names the user through userId on the rc route.
     */
    @FormUrlEncoded
    @POST("/api.php?do=userinfo&act=info")
    Observable<NetUser> getUserData(@Field("ocKey") String ocKey, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Asks the schedule getchatid action about the given scheduleId; the answer parses into
     * ScheduleChatIdResult.
     */
    @FormUrlEncoded
    @POST("/api.php?do=schedule&act=getchatid")
    Observable<ScheduleChatIdResult> getScheduleChatId(@Field("ocKey") String ocKey, @Field("scheduleId") String scheduleId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Fetches contact/getfriend into ContectsList. getGroups takes the identical argument list for
     * contact/getgroup.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=getfriend")
    Observable<ContectsList> getContects(@Field("ocKey") String ocKey, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * The same arguments as getContects, so the two differ only in the act value and in the bean
     * the reply is parsed into.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=getgroup")
    Observable<GroupList> getGroups(@Field("ocKey") String ocKey, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Goes through index.php with do=rc instead of api.php, yet still sends ocKey and systemInfo;
     * argument order is ocKey, then userId.
     */
    @FormUrlEncoded
    @POST("/index.php?do=rc&act=userinfo")
    Observable<NetUser> getChatUserInfo(@Field("ocKey") String ocKey, @Field("userId") String userId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Looks a user up by mobile via contact/search. qrScanUserInfo parses into the same
     * SearchUserResult type but reaches contact/userinfo by userId.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=search")
    Observable<SearchUserResult> searchUserByMobile(@Field("ocKey") String ocKey, @Field("mobile") String mobile, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * addFriend and deleteFriend take identical arguments and differ only in act=addfriend versus
     * act=delfriend; qrscanAddFriend sends the same fields to act=scan.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=addfriend")
    Observable<Result> addFriend(@Field("ocKey") String ocKey, @Field("userId") String userId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * The same argument list as addFriend, so a call swapped between the two still compiles; only
     * the method chosen decides the action.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=delfriend")
    Observable<Result> deleteFriend(@Field("ocKey") String ocKey, @Field("userId") String userId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * The whole schedule goes in one form value named schedule, so its structure is whatever
     * string the caller builds; the response parses into AddScheduleResult.
     */
    @FormUrlEncoded
    @POST("/api.php?do=schedule&act=add")
    Observable<AddScheduleResult> addSchedule(@Field("ocKey") String ocKey, @Field("schedule") String schedule, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Posts to the same schedule add action with the same fields and result type as addSchedule,
     * so the two produce identical requests for identical arguments.
     */
    @FormUrlEncoded
    @POST("/api.php?do=schedule&act=add")
    Observable<AddScheduleResult> addOrdinary(@Field("ocKey") String ocKey, @Field("schedule") String schedule, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * The time argument is sent unchanged as a string, so this interface sets no format for it;
     * the reply parses into ScheduleList.
     */
    @FormUrlEncoded
    @POST("/api.php?do=schedule&act=get")
    Observable<ScheduleList> getScheduleList(@Field("ocKey") String ocKey, @Field("time") String time, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Shares the single schedule field with addSchedule but returns a plain Result instead of
     * AddScheduleResult.
     */
    @FormUrlEncoded
    @POST("/api.php?do=schedule&act=edit")
    Observable<Result> editSchedule(@Field("ocKey") String ocKey, @Field("schedule") String schedule, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Identifies the schedule only by scheduleId. changeScheduleState and getScheduleChatId use
     * the same order: ocKey, scheduleId, systemInfo.
     */
    @FormUrlEncoded
    @POST("/api.php?do=schedule&act=del")
    Observable<Result> deleteSchedule(@Field("ocKey") String ocKey, @Field("scheduleId") String scheduleId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Sends scheduleId and a single users string, so several people must be packed into that one
     * value by the caller, as with the group membership calls.
     */
    @FormUrlEncoded
    @POST("/api.php?do=schedule&act=adduser")
    Observable<Result> scheduleAddUser(@Field("ocKey") String ocKey, @Field("scheduleId") String scheduleId, @Field("users") String users, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * groupAddUser and groupDeleteUser take groupId and users in the same positions and differ
     * only in act=addmember versus act=remove.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=addmember")
    Observable<Result> groupAddUser(@Field("ocKey") String ocKey, @Field("groupId") String groupId, @Field("users") String users, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * The same argument positions as groupAddUser; the act value remove is all that separates the
     * two requests.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=remove")
    Observable<Result> groupDeleteUser(@Field("ocKey") String ocKey, @Field("groupId") String groupId, @Field("users") String users, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Creates a group from a title and a users string in one request; the reply is a plain Result.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=creategroup")
    Observable<Result> newGroup(@Field("ocKey") String ocKey, @Field("title") String title, @Field("users") String users, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Besides groupId, the request carries only ocKey and the systemInfo fields, with no user
     * field.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=quitgroup")
    Observable<Result> quitGroup(@Field("ocKey") String ocKey, @Field("groupId") String groupId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Unlike most methods here, groupId comes before ocKey. Both are Strings, so passing ocKey
     * first compiles and sends the two values under swapped keys.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=editgname")
    Observable<Result> setGroupName(@Field("groupId") String groupId, @Field("ocKey") String ocKey, @Field("title") String title, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Uploads contacts as one users string and parses the reply into SyncContactsResult.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=sync")
    Observable<SyncContactsResult> syncLocalContacts(@Field("ocKey") String ocKey, @Field("users") String users, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * qrScanUserInfo targets contact/userinfo with identical arguments. This method parses the
     * reply into UserInfo and that one into SearchUserResult, so the bean chosen decides which
     * fields are read.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=userinfo")
    Observable<UserInfo> getUserInfo(@Field("ocKey") String ocKey, @Field("userId") String userId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * As in setGroupName, groupId is the first argument and ocKey the second.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=groupinfo")
    Observable<GroupDetail> getGroupInfo(@Field("groupId") String groupId, @Field("ocKey") String ocKey, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Member lookup over index.php with do=rc, with ocKey before groupId; the reply parses into
     * NetUsers.
     */
    @FormUrlEncoded
    @POST("/index.php?do=rc&act=groupuser")
    Observable<NetUsers> getGroupUsers(@Field("ocKey") String ocKey, @Field("groupId") String groupId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);


    /**
     * The Java parameter nickname is sent under the key nickName, and only the key string reaches
     * the server.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=editNick")
    Observable<Result> editUserNickName(@Field("ocKey") String ocKey, @Field("userId") String userId, @Field("nickName") String nickname, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Posts only ocKey and the systemInfo fields to the schedule test action and returns a plain
     * Result.
     */
    @FormUrlEncoded
    @POST("/api.php?do=schedule&act=test")
    Observable<Result> test(@Field("ocKey") String ocKey, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Sends a field named schedules, unlike the singular schedule of add and edit, to the schedule
     * sync action; the reply parses into ResultUpdate.
     */
    @FormUrlEncoded
    @POST("/api.php?do=schedule&act=sync")
    Observable<ResultUpdate> update(@Field("ocKey") String ocKey, @Field("schedules") String schedules, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * The same request as getUserInfo, parsed as SearchUserResult, the type searchUserByMobile
     * also returns.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=userinfo")
    Observable<SearchUserResult> qrScanUserInfo(@Field("ocKey") String ocKey, @Field("userId") String userId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Adds by userId through act=scan rather than act=addfriend, with the same argument list as
     * addFriend.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=scan")
    Observable<Result> qrscanAddFriend(@Field("ocKey") String ocKey, @Field("userId") String userId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * clientId is its own field, sent next to systemInfo[deviceToken]; the two are distinct keys
     * in the body.
     */
    @FormUrlEncoded
    @POST("/api.php?do=user&act=bindclient")
    Observable<Result> bindClient(@Field("ocKey") String ocKey, @Field("clientId") String clientId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Reads the reminds get action into ScheduleHelperBean; the confirm, del and delall calls
     * below use the same reminds route.
     */
    @FormUrlEncoded
    @POST("/api.php?do=reminds&act=get")
    Observable<ScheduleHelperBean> getScheduleHelper(@Field("ocKey") String ocKey, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Confirms one entry by remindId; the reply parses into EditBody, as does the delete call that
     * follows.
     */
    @FormUrlEncoded
    @POST("/api.php?do=reminds&act=confirm")
    Observable<EditBody> addScheduleFromHelper(@Field("ocKey") String ocKey, @Field("remindId") String remindId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * The same arguments as addScheduleFromHelper, with act=del instead of act=confirm.
     */
    @FormUrlEncoded
    @POST("/api.php?do=reminds&act=del")
    Observable<EditBody> deleteScheduleFromHelper(@Field("ocKey") String ocKey, @Field("remindId") String remindId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Sends no remindId, only ocKey and the systemInfo fields, to act=delall, and returns a plain
     * Result instead of EditBody.
     */
    @FormUrlEncoded
    @POST("/api.php?do=reminds&act=delall")
    Observable<Result> clearAllReminds(@Field("ocKey") String ocKey, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Passes only scheduleId, so the request itself names no target state for the schedule.
     */
    @FormUrlEncoded
    @POST("/api.php?do=schedule&act=change")
    Observable<Result> changeScheduleState(@Field("ocKey") String ocKey, @Field("scheduleId") String scheduleId, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);

    /**
     * Sends a mobile and the message content to contact/invite, in the order ocKey, mobile,
     * content, then systemInfo.
     */
    @FormUrlEncoded
    @POST("/api.php?do=contact&act=invite")
    Observable<Result> inviteMessage(@Field("ocKey") String ocKey, @Field("mobile") String mobile, @Field("content") String content, @Field("systemInfo[version]") String version, @Field("systemInfo[deviceToken]") String deviceToken, @Field("systemInfo[clientType]") String clientType, @Field("systemInfo[name]") String name, @Field("systemInfo[systemName]") String systemName, @Field("systemInfo[systemVersion]") String systemVersion);
}
