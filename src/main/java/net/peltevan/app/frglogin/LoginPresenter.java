/*
 * Drives both sign-in paths of the login screen and, on success, records the user in several
 * places. Mobile and password login goes through dataManager.login. WeChat login chains three
 * asynchronous requests: getAccess_token builds the token URL, run fetches it and passes
 * access_token and openid to wxUserInfo, and wxUserInfo fetches the nickname and avatar and hands
 * them to wxLogin, which sends them to dataManager.wxLogin. Every successful path copies the
 * returned user into a Login row, replaces the stored row, writes the login_info preferences,
 * updates GlobalBeans, posts an AsyncEvent and closes the screen. attachView has to be called
 * before any result arrives, because every onNext reads mView.
 */
package net.peltevan.app.frglogin;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.login.LoginResult;
import net.peltevan.app.bean.login.WXLogin;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.LoginDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BaseFrgPresenter {
    /**
     * WeChat's web API; the system property net.peltevan.app.weixin points it elsewhere.
     */
    private static String weixinApi() {
        // The default base ends with a slash, so callers append paths such as sns/userinfo
        // directly. A property value without a trailing slash would join the path onto the host
        // name.
        return System.getProperty("net.peltevan.app.weixin", "https://api.weixin.qq.com/");
    }
    /**
     * Supplied by the constructor; it is the source of the login and wxLogin Observables.
     */
    private MyDataManager     dataManager;
    /**
     * Set by attachView and read inside the main-thread callbacks for the Context, the bind-mobile
     * jump and fragmentFinish.
     */
    private LoginView mView;

    @Inject
    public LoginPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(LoginView loginView) {
        mView = loginView;
    }

    /**
     * The work runs on the IO scheduler and results are delivered on the main thread. The
     * Subscription goes into the inherited subscriptions collection.
     */
    public void login(String mobile, String pwd) {
        subscriptions.add(dataManager.login(mobile, pwd).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LoginResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a network or parsing failure the user only gets a toast and the screen stays
                // open.
                ToastUtil.show("请检查网络", DaoApp.getAppContext());
                e.printStackTrace();
            }

            @Override
            public void onNext(LoginResult loginResult) {
                // The server's message is shown whether or not login succeeded; only error == 0
                // goes on to save the session.
                ToastUtil.show(loginResult.getContent(), mView.getCtx());
                if (loginResult.getError() == 0) {
                    Login login = new Login();
                    login.setUserId(loginResult.getUser().getUserId());
                    login.setUserName(loginResult.getUser().getUserName());
                    login.setMobile(loginResult.getUser().getMobile());
                    login.setEmail(loginResult.getUser().getEmail());
                    login.setSex(loginResult.getUser().getSex());
                    login.setAvatarImg(loginResult.getUser().getAvatarImg());
                    login.setAvatarImg_s(loginResult.getUser().getAvatarImg_s());
                    login.setAvatarImg_b(loginResult.getUser().getAvatarImg_b());
                    login.setSignature(loginResult.getUser().getSignature());
                    login.setOcKey(loginResult.getUser().getOcKey());
                    // addTime is cast to long here, while the WeChat path passes getAddTime() as
                    // is.
                    login.setAddTime((long) loginResult.getUser().getAddTime());
                    login.setChatUserId(loginResult.getUser().getChatUserId());
                    // The user id is kept as a String, so userId 42 is stored as "42", both here
                    // and in the preferences below.
                    GlobalBeans.getSelf().setUserId(String.valueOf(login.getUserId()));
                    GlobalBeans.getSelf().setOcKey(login.getOcKey());
                    LoginDao loginDao = GlobalBeans.getSelf().getDaoSession().getLoginDao();
                    // Deleting everything before the insert leaves exactly one Login row, the user
                    // who just signed in.
                    loginDao.deleteAll();
                    loginDao.insert(login);

                    // Every success path in this package writes these same three keys into the
                    // private login_info file. apply() writes them asynchronously.
                    SharedPreferences sp = mView.getCtx().getSharedPreferences("login_info", Context.MODE_PRIVATE);
                    sp.edit().putString("userId", String.valueOf(login.getUserId()))
                            .putString("chatId", login.getChatUserId())
                            .putString("ocKey", login.getOcKey()).apply();

                    // The event carries the new ocKey and user id on the default EventBus and is
                    // posted before the screen is finished.
                    AsyncEvent asyncEvent = new AsyncEvent(2, login.getOcKey(), String.valueOf(login.getUserId()));
                    EventBus.getDefault().post(asyncEvent);
                    mView.fragmentFinish();
                }
            }
        }));
    }

    /**
     * The code is appended to the query without encoding. The method returns at once, and the
     * token arrives later on an OkHttp worker thread.
     */
    public void getAccess_token(String code) throws Exception {
        String url = weixinApi() + "sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        run(url);
    }

    public void run(String url) throws Exception {
        // Each request builds its own OkHttpClient.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        // enqueue runs the call off the calling thread, so the callbacks below run on an OkHttp
        // worker thread, not the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show("请检查网络", DaoApp.getAppContext());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status ends the chain here by throwing out of the callback, so no
                // user-info request follows.
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    try {
                        String responseStr = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // getString throws JSONException when a key is absent, for example a reply
                        // without access_token. That case shows the failure toast.
                        String access_token = jsonObject.getString("access_token");
                        String openid = jsonObject.getString("openid");
                        // This starts the second request. openid later becomes the uid sent to the
                        // app's own server.
                        wxUserInfo(access_token, openid);
                    } catch (JSONException e) {
                        ToastUtil.show("失败", DaoApp.getAppContext());
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //    获取用户信息
    private void wxUserInfo(final String access_token, final String openid) {
        // Both values are appended to the query without encoding.
        String url = weixinApi() + "sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtil.show("请检查网络", DaoApp.getAppContext());
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    try {
                        String responseStr = response.body().string();
                        JSONObject jsonObject = new JSONObject(responseStr);
                        // A missing nickname or headimgurl, or any other exception in this block,
                        // ends the chain with the failure toast.
                        String userName = jsonObject.getString("nickname");
                        String avatarImg = jsonObject.getString("headimgurl");
                        wxLogin(openid, userName, avatarImg);
                    } catch (Exception e) {
                        ToastUtil.show("失败", DaoApp.getAppContext());
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Packs the WeChat identity into JSON such as {"uid":…,"userName":…,"avatarImg":…},
     * Base64-encodes it and posts it as the single data argument of dataManager.wxLogin.
     */
    private void wxLogin(final String uid, String userName, String avatarImg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("userName", userName);
            jsonObject.put("avatarImg", avatarImg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println(jsonObject.toString());
        // Base64.DEFAULT pads the output, wraps lines longer than 76 characters and ends with a
        // newline, so the data string contains newlines.
        byte[] encode = android.util.Base64.encode(jsonObject.toString().getBytes(), android.util.Base64.DEFAULT);
        String data = new String(encode);
        System.out.println(data);
        // This method is reached on an OkHttp worker thread. subscribeOn and observeOn move the
        // request to IO and the result back to the main thread.
        subscriptions.add(dataManager.wxLogin(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WXLogin>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("失败", DaoApp.getAppContext());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(WXLogin loginResult) {
                        ToastUtil.show(loginResult.getContent(), mView.getCtx());
                        if (loginResult.getError() == 0) {
                            Login login = new Login();
                            login.setUserId(loginResult.getUser().getUserId());
                            login.setUserName(loginResult.getUser().getUserName());
                            login.setMobile(loginResult.getUser().getMobile());
                            login.setEmail(loginResult.getUser().getEmail());
                            login.setSex(loginResult.getUser().getSex());
                            login.setAvatarImg(loginResult.getUser().getAvatarImg());
                            login.setAvatarImg_s(loginResult.getUser().getAvatarImg_s());
                            login.setAvatarImg_b(loginResult.getUser().getAvatarImg_b());
                            login.setSignature(loginResult.getUser().getSignature());
                            login.setOcKey(loginResult.getUser().getOcKey());
                            login.setAddTime(loginResult.getUser().getAddTime());
                            login.setChatUserId(loginResult.getUser().getChatUserId());
                            // An empty mobile means the account has no phone bound yet. The view
                            // is sent to binding with the uid and the unsaved Login, and nothing
                            // is persisted here; BindMobilePresenter.checkCode saves it later. A
                            // null mobile does not match "" and takes the save branch.
                            if ("".equals(login.getMobile())) {
                                mView.jumpBindMobile(uid,login);
                            } else {
                                // The same saving sequence as login(): session globals, a single
                                // Login row, preferences, the event, then close.
                                GlobalBeans.getSelf().setUserId(String.valueOf(login.getUserId()));
                                GlobalBeans.getSelf().setOcKey(login.getOcKey());
                                LoginDao loginDao = GlobalBeans.getSelf().getDaoSession().getLoginDao();
                                loginDao.deleteAll();
                                loginDao.insert(login);

                                SharedPreferences sp = mView.getCtx().getSharedPreferences("login_info", Context.MODE_PRIVATE);
                                sp.edit().putString("userId", String.valueOf(login.getUserId()))
                                        .putString("chatId", login.getChatUserId())
                                        .putString("ocKey", login.getOcKey()).apply();

                                AsyncEvent asyncEvent = new AsyncEvent(2, login.getOcKey(), String.valueOf(login.getUserId()));
                                EventBus.getDefault().post(asyncEvent);
                                mView.fragmentFinish();
                            }
                        }
                    }
                }));
    }
}
