/*
 * Shows a full-screen splash and tries to connect to the chat service with a token saved at login.
 * After a fixed 2000 ms delay it routes to the main screen, the login screen or a sign-in error
 * dialog. Every route is posted as a message code to handler rather than started from the
 * connection callbacks, and onDestroy drops pending messages. Both screen starts finish this
 * activity.
 */
package net.peltevan.app.actsplash;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.base.baseact.BaseActPresenter;
import net.peltevan.app.base.baseact.BaseMvpActivity;
import net.peltevan.app.frglogin.LoginFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.LogUtil;
import net.peltevan.app.util.ToastUtil;

public class SplashAct extends BaseMvpActivity implements SplashActView {

    @Inject
    SplashActPresenter presenter;

    private LogUtil logUtil;
    @Override
    public void inject() {
        super.inject();
        DaoApp.get(this).createActivityComponent(this);
        DaoApp.get(this).getActivityComponent().inject(this);
        this.presenter.attachView(this);
        logUtil = new LogUtil(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is removed and full screen is set before super.onCreate, since Android accepts
        // requestWindowFeature only before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseActPresenter initPresenter() {
        return presenter;
    }

    @Override
    public int initRootView() {
        return R.layout.act_splash;
    }

    @Override
    public void initView() {

        // The connection starts before presenter.onCreate; its outcome arrives later through the
        // handler.
        connectRC();
        presenter.onCreate();
    }

    @Override
    public void bindingEvent() {
        
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    // 1: 主页面, 2: 登录页面, 3: 登录失败对话框
    private  Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Codes without a case are ignored; in this class codes 1 to 3 are posted only by
            // connectRC and the dialog buttons.
            switch (msg.what){
                case 1:
                    startMainAct();
                    break;
                case 2:
                    startLogin();
                    break;
                case 3:
                    loginDialog();
                    break;
            }
        }
    };

    private void loginDialog() {
        // Both buttons lead on: the negative one still opens the main screen, and the positive one
        // opens login. setCancelable(false) keeps back or outside taps from closing the dialog
        // without a choice.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.splash_singin_error_dialog_title))
                .setNegativeButton(getResources().getString(R.string.splash_singin_error_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessage(1);
                    }
                })
                .setPositiveButton(getResources().getString(R.string.splash_singin_error_dialog_singing), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.sendEmptyMessage(2);
                    }
                }).show();
        dialog.setCancelable(false);
        // Button colours are set after show(), because the dialog's buttons exist only once it is
        // shown.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.light_gray));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.color_467fff));

    }

    /**
     * 连接融云
     */
    public void connectRC() {
        SharedPreferences info = getSharedPreferences("login_info", MODE_PRIVATE);
        // Whether "chatId" is present decides the route. If it is missing, login opens; if
        // present, a successful connection opens the main screen, while an incorrect token or an
        // error opens the dialog, each after 2000 ms.
        if(info.contains("chatId")){
            String token = info.getString("chatId", "");
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    logUtil.e("incorrect");
                    handler.sendEmptyMessageDelayed(3, 2000);
                }

                @Override
                public void onSuccess(String s) {
                    logUtil.e("成功");

                    handler.sendEmptyMessageDelayed(1, 2000);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    logUtil.e("失败");
                    handler.sendEmptyMessageDelayed(3, 2000);
                }
            });
        }
        else {
            handler.sendEmptyMessageDelayed(2, 2000);
        }
    }


    /**
     * 开始主页面
     */
    private void startMainAct() {
        ActivitySwitcher.start(this, MainAct.class);
        // finish removes the splash, so going back from the next screen does not return here.
        finish();
    }

    private void startLogin() {
        ActivitySwitcher.startFragment(this, LoginFrg.class);
        finish();
    }

    @Override
    public void showMessage(String content) {
       ToastUtil.show(content,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left within the delay routes nowhere.
        handler.removeCallbacksAndMessages(null);
    }

}
