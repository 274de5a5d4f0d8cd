/*
 * Shows one of three sections (edit user name, change mobile number with a verification code, or
 * show a QR code image), chosen from the title passed in the fragment arguments. Dagger injects
 * the presenter in inject(), and initView then hands control to presenter.onCreate(), which calls
 * back into the show* methods. Clicks forward the typed text to the presenter along with ocKey.
 * When the presenter reports success, sendSuccess or sendSuccessMobile updates the matching local
 * Login row and posts an AsyncEvent. `name` is shared state: commit writes it and sendSuccess
 * reads it.
 */
package net.peltevan.app.frguser.useredit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.LoginDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.ListUtil;
import net.peltevan.app.util.ToastUtil;
import net.peltevan.app.util.TypeSafer;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 修改用户名、手机号、显示二维码
 */
public class UserEditFrg extends BaseMvpFragment implements UserEditView{

    /**
     * Filled by UserEditFrg_MembersInjector during inject(); null until then.
     */
    @Inject UserEditFrgPresenter presenter;

    @Bind(R.id.tv_user_edit_title) TextView tvTitle;
    @Bind(R.id.tv_user_edit_commit) TextView tvCommit;
    @Bind(R.id.et_user_edit_content) EditText etName;
    @Bind(R.id.ll_user_editName) LinearLayout llEditName;

    @Bind(R.id.rl_user_edit_qrcode) RelativeLayout rlQRCode;
    @Bind(R.id.iv_qrcode) ImageView ivQRCode;

    @Bind(R.id.rl_user_edit_mobile) RelativeLayout rlMobile;
    @Bind(R.id.et_user_edit_mobile) EditText etNewMobile;
    @Bind(R.id.et_user_edit_verifi) EditText etVerifi;
    @Bind(R.id.tv_user_edit_myMobile) TextView tvMobile;

    /**
     * Arguments key for the title; initView and getTitle both read it, and the presenter matches
     * its value to pick the mode.
     */
    private final String TITLE_NAME = "title_name";
    private String name, mobile;
    /**
     * Read once in the constructor and reused for every request and local lookup made by this
     * instance.
     */
    private String ocKey;

    /**
     * The order matters: the activity component has to exist before it can inject, and attachView
     * needs the injected presenter to be non-null.
     */
    @Override
    public void inject() {
        super.inject();
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    public UserEditFrg() {
        this.ocKey = GlobalBeans.getSelf().getOcKey();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return presenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_useredit;
    }

    /**
     * Assumes arguments were set with the title and a "mobile" entry; a null bundle would throw
     * here. presenter.onCreate() runs after the title is shown, and it reads the title back
     * through getTitle().
     */
    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        TypeSafer.text(tvTitle, bundle.getString(TITLE_NAME));
        TypeSafer.text(tvMobile, "你的手机号：" + bundle.getString("mobile"));
        presenter.onCreate();
    }

    @Override
    protected void bindingEvent() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.tv_user_edit_back)
    @Override
    public void finish() {
        ActivitySwitcher.finish(getActivity());
    }

    @OnClick(R.id.tv_user_edit_commit)
    @Override
    public void commit() {
        // Kept in `name` so that sendSuccess can write the same value to the local row once the
        // server accepts it.
        name = etName.getText().toString();
        presenter.loadRetrofit(ocKey, etName.getText().toString());
    }

    @OnClick(R.id.tv_user_edit_commit_mobile)
    @Override
    public void commitMobile() {
        // The new number and the code are read from the inputs at click time; nothing checks that
        // they are non-empty before the request.
        presenter.editMobileRetrofit(ocKey, etNewMobile.getText().toString(), etVerifi.getText().toString());
    }

    @OnClick(R.id.tv_user_edit_verification)
    @Override
    public void getVerification() {
        // getVerification sends the same number field that commitMobile later sends.
        mobile = etNewMobile.getText().toString();
        presenter.loadVerifiRetrofit(ocKey, mobile);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg, getActivity());
    }

    // 发送成功
    @Override
    public void sendSuccess() {
        LoginDao loginDao = GlobalBeans.getSelf().getDaoSession().getLoginDao();
        Observable.just(ocKey).flatMap(new Func1<String, Observable<List<Login>>>() {
            @Override
            public Observable<List<Login>> call(String s) {
                QueryBuilder qb = loginDao.queryBuilder();
                qb.where(LoginDao.Properties.OcKey.eq(s));
                List<Login> users = qb.list();
                return Observable.just(users);
            }
        }).filter(new Func1<List<Login>, Boolean>() {
            @Override
            public Boolean call(List<Login> logins) {
                return !ListUtil.isEmpty(logins);
            }
        }).subscribe(new Subscriber<List<Login>>() {
            @Override
            public void onCompleted() {
                // Event type 0 carries the new user name; it is posted after onNext has updated
                // the row.
                EventBus.getDefault().post(new AsyncEvent(0, name));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Login> logins) {
                Login user = logins.get(0);
                user.setUserName(name);
                loginDao.update(user);
            }

        });
    }

    /**
     * Like sendSuccess, except that the new number is read from etNewMobile each time a callback
     * runs, not from a saved field.
     */
    @Override
    public void sendSuccessMobile() {
        final LoginDao loginDao = GlobalBeans.getSelf().getDaoSession().getLoginDao();
        // observeOn comes before flatMap, so only the emission of ocKey is subscribed on io; the
        // query, the update and the event post all run on the main thread.
        Observable.just(ocKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<String, Observable<List<Login>>>() {
                    @Override
                    public Observable<List<Login>> call(String s) {
                        QueryBuilder qb = loginDao.queryBuilder();
                        qb.where(LoginDao.Properties.OcKey.eq(s));
                        List<Login> users = qb.list();
                        return Observable.just(users);
                    }
                })
                .filter(new Func1<List<Login>, Boolean>() {
                    @Override
                    public Boolean call(List<Login> logins) {
                        return !ListUtil.isEmpty(logins);
                    }
                }).subscribe(new Subscriber<List<Login>>() {
            @Override
            public void onCompleted() {
                // Event type 1 carries the new mobile number.
                EventBus.getDefault().post(new AsyncEvent(1, etNewMobile.getText().toString()));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Login> logins) {
                Login user = logins.get(0);
                user.setMobile(etNewMobile.getText().toString());
                loginDao.update(user);
            }
        });
    }

    // 显示二位码
    @Override
    public void showQRCode() {
        llEditName.setVisibility(View.GONE);
        rlMobile.setVisibility(View.GONE);
        rlQRCode.setVisibility(View.VISIBLE);
    }

    // 修改用户名
    @Override
    public void showUserName() {
        rlMobile.setVisibility(View.GONE);
        rlQRCode.setVisibility(View.GONE);
        llEditName.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMobile() {
        llEditName.setVisibility(View.GONE);
        rlQRCode.setVisibility(View.GONE);
        rlMobile.setVisibility(View.VISIBLE);
    }

    @Override
    public String getTitle() {
        // Reads the arguments again each time, so it returns the same string that initView put in
        // tvTitle.
        return getArguments().getString(TITLE_NAME);
    }

    @Override
    public void fillPic(String url) {
        // Picasso loads the image asynchronously from the URL built in the presenter's initMode.
        Picasso.with(getActivity()).load(url).into(ivQRCode);
    }

}
