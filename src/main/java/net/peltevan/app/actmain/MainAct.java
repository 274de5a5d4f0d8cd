/*
 * Hosts the app's main screen: four tab fragments share one container and only the selected one is
 * shown. The activity also starts push, connects to the chat service with a stored token, and
 * binds the push client id to the user's key. Tab switching goes through the presenter: initView
 * asks it to build the fragments and show tabIndex, and each radio change passes the checked
 * button's child index back into showFragment. tabIndex is shared by the restore step in onCreate,
 * showFragment and onSaveInstanceState, which stores it under "id" so a recreated activity reopens
 * the same tab. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package net.peltevan.app.actmain;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.igexin.sdk.PushManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.baseact.BaseMvpActivity;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.frgcontact.ContactFrg;
import net.peltevan.app.frgmessage.MessageFrg;
import net.peltevan.app.frgschedule.ScheduleFrg;
import net.peltevan.app.frguser.UserFrg;
import net.peltevan.app.im.frgScheduleHelper.ScheduleHelperFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Main screen that hosts four tab fragments in one container and shows only one at a time;
 * tabIndex holds the selected tab index so it can be restored.
 */
public class MainAct extends BaseMvpActivity implements MainActView, RadioGroup.OnCheckedChangeListener {



    public static final String EXT_FRAGMENT = "fragment_name";

    /**
     * Set by inject() through the activity component; it must be attached to this view before any
     * tab call reaches it.
     */
    @Inject
    MainActPresenter presenter;


    private ScheduleFrg scheduleFrg;
    private ContactFrg contactFrg;
    private UserFrg userFrg;
    private MessageFrg messageFrg;
    private RadioGroup rgMain;

    /**
     * Tab fragments in position order: 0 schedule, 1 message, 2 contact, 3 user. It is null until
     * getFragments first runs, and showFragment needs it already built.
     */
    private List<Fragment> frgs ;
    private FragmentManager ftManager;
    /**
     * Shared between the setup step and the Subscriber callbacks of getFragments and showFragment;
     * each call begins a fresh transaction and commits it in onCompleted.
     */
    private FragmentTransaction transaction;



    /**
     * Index into frgs of the visible tab; it starts at 0, may be replaced from saved state, and is
     * updated on every showFragment.
     */
    private int tabIndex=0;

    @Override
    public void inject() {
        // The component must be created and injected before attachView, because attachView is
        // called on the injected presenter.
        super.inject();
        DaoApp.get(this).createActivityComponent(this);
        DaoApp.get(this).getActivityComponent().inject(this);
        presenter.attachView(this);
    }


    @Subscribe
    public void onEventMainThread(AsyncEvent event){
      // Only type 2 events are handled; they carry the key to bind with the current push client
      // id, and any other type is ignored.
      switch (event.getType()){
          // 2: bind the push client id
          case 2:
              String clientId = PushManager.getInstance().getClientid(this);
              presenter.bindClient(event.ocKey, clientId);
              break;


      }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the new intent, the one that just arrived; a missing extra counts as 1.
        int messageType = intent.getIntExtra("message",1);
        // Any value other than 1 leaves the current screen as it is.
        if(messageType==1){
            ActivitySwitcher.startFragment(this, ScheduleHelperFrg.class);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化推送
        PushManager.getInstance().initialize(getApplicationContext());
        //初始化系统数据
        GlobalBeans.getSelf().initSystemInfo();

        //恢复保存的页面位置
        Observable.just(0).flatMap(new Func1<Integer, Observable<Bundle>>() {
            @Override
            public Observable<Bundle> call(Integer integer) {
                // Resets to the first tab before the saved state is checked. With no Bundle the
                // filter ends the chain and tabIndex stays 0; otherwise the stored "id" replaces
                // it, so a Bundle holding 2 reopens the contact tab.
                tabIndex = integer;
                return  Observable.just(savedInstanceState);
            }
        }).filter(new Func1<Bundle, Boolean>() {
            @Override
            public Boolean call(Bundle bundle) {
                return bundle!=null;
            }
        }).subscribe(new Action1<Bundle>() {
            @Override
            public void call(Bundle bundle) {
                tabIndex = bundle.getInt("id");
            }
        });


        //处理消息内容
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                return false;
            }
        });

        //连接融云
        connectRC();

        //绑定个推
        if(GlobalBeans.getSelf().getOcKey()!=null&&!"".equals(GlobalBeans.getSelf().getOcKey())){
            // Binding runs here only when a non-empty key is already known; otherwise the type 2
            // event handler is the only path in this class that binds.
            String clientId = PushManager.getInstance().getClientid(this);
            presenter.bindClient(GlobalBeans.getSelf().getOcKey(), clientId);

        }


        //注册eventbus
        EventBus.getDefault ().register(this);

    }


    /**
     * 连接融云
     */
    private void connectRC() {
        SharedPreferences info = getSharedPreferences("login_info", MODE_PRIVATE);
        // Connects only when a token was stored under "chatId"; without one nothing happens here.
        // A rejected token and a connection error both show the same sign-in error text, and
        // success does nothing.
        if(info.contains("chatId")){
            String token = info.getString("chatId", "");
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    showMessage(getString(R.string.splash_singin_error_dialog_title));
                }

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    showMessage(getString(R.string.splash_singin_error_dialog_title));
                }
            });
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the visible tab under the key that the restore step in onCreate reads.
        outState.putInt("id", tabIndex);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public MainActPresenter initPresenter() {
        return presenter;
    }

    @Override
    public int initRootView() {
        return R.layout.act_main;
    }

    @Override
    public void initView() {
        // New fragment instances are created before the presenter builds the tabs, so getFragments
        // adds these objects to the container.
        scheduleFrg = new ScheduleFrg();
        contactFrg = new ContactFrg();
        userFrg = new UserFrg();
        messageFrg = new MessageFrg();

        rgMain = (RadioGroup) findViewById(R.id.rg_main);
        rgMain.setOnCheckedChangeListener(this);
        // The presenter builds frgs first and then shows tabIndex, so tabIndex must already hold
        // its final value here.
        presenter.onCreate(tabIndex);
    }

    @Override
    public void bindingEvent() {

    }

    @Override
    public List<Fragment> getFragments() {

        // The build chain runs only while frgs is null: the filter drops a non-null list, so later
        // calls add nothing and just return the existing list.
        Observable.just(frgs).filter(new Func1<List<Fragment>, Boolean>() {
            @Override
            public Boolean call(List<Fragment> fragments) {
                return fragments==null;
            }
        }).flatMap(new Func1<List<Fragment>, Observable<Fragment>>() {
            @Override
            public Observable<Fragment> call(List<Fragment> fragments) {
                frgs = new ArrayList<Fragment>();
                frgs.add(scheduleFrg);
                frgs.add(messageFrg);
                frgs.add(contactFrg);
                frgs.add(userFrg);

                // All four fragments go into one transaction: onNext adds each one to frg_layout,
                // and onCompleted commits once after the last.
                ftManager = getSupportFragmentManager();
                transaction = ftManager.beginTransaction();
                return Observable.from(frgs);
            }
        }).subscribe(new Subscriber<Fragment>() {
            @Override
            public void onCompleted() {
                transaction.commit();

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Fragment fragment) {
                transaction.add(R.id.frg_layout, fragment);
            }
        });
        return frgs;
    }

    @Override
    public void showFragment(final int position) {
        // Hides every fragment in frgs, then in onCompleted shows the one at position and commits.
        // For example, position 1 hides all four and re-shows messageFrg. frgs must already be
        // built, and position must be between 0 and 3.
        Observable.just(position).flatMap(new Func1<Integer, Observable<Fragment>>() {
            @Override
            public Observable<Fragment> call(Integer position) {
                tabIndex = position;
                ftManager = getSupportFragmentManager();
                transaction = ftManager.beginTransaction();
                return Observable.from(frgs);
            }
        }).subscribe(new Subscriber<Fragment>() {
            @Override
            public void onCompleted() {
                transaction.show(frgs.get(position));
                transaction.commit();



            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Fragment fragment) {

                transaction.hide(fragment);
            }
        });
    }


    /**
     * 弹出消息
     * @param msg
     */
    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg,this, true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Converts the checked button's id to its index among the group's children; that index
        // becomes the position into frgs.
        presenter.onRadioGroupClick(group.indexOfChild(group.findViewById(checkedId)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //注销eventbus
        EventBus.getDefault ().unregister(this);
    }
}
