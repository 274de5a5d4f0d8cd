/*
 * Profile screen fragment that shows either a logged-out panel with login and register buttons or
 * a logged-in panel with name, mobile and avatar, switching between them through showLoggined and
 * showUnLoggined. An injected UserFrgPresenter drives it: initView starts the presenter, fillData
 * receives the loaded Login record, and both exit-menu clicks and activity results are handed back
 * to the presenter. EventBus events update the name or mobile text, or make the presenter reload
 * everything for a key. The avatar menu launches gallery pick, camera capture and crop activities
 * under request codes 0, 1 and 2, and all their results return through onActivityResult.
 */
package net.peltevan.app.frguser;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import io.rong.imkit.RongIM;

import java.io.File;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.db.Login;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.frglogin.LoginFrg;
import net.peltevan.app.frglogin.frgregister.RegisterFrg;
import net.peltevan.app.frguser.aboutdao.AboutDaoFrg;
import net.peltevan.app.frguser.contactus.ContactUsFrg;
import net.peltevan.app.frguser.useredit.UserEditFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.BitmapUtil;
import net.peltevan.app.util.FormatUtil;
import net.peltevan.app.util.ToastUtil;
import net.peltevan.app.util.TypeSafer;
import net.peltevan.app.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserFrg extends BaseMvpFragment implements UserView, View.OnClickListener {
    @Bind(R.id.ll_frg_user_unLoggined)
    LinearLayout ll_unLoggined;
    @Bind(R.id.ll_frg_user_loggined)
    LinearLayout ll_loggined;
    @Bind(R.id.iv_user_icon)
    CircleImageView ivIcon;
    @Bind(R.id.iv_user_exit)
    ImageView ivExit;
    @Bind(R.id.tv_user_userName)
    TextView tvName;
    @Bind(R.id.tv_user_mobile)
    TextView tvMobile;

    /**
     * Replaced on each showExitPop call; only the latest window is kept for showUnLoggined to
     * dismiss.
     */
    private PopupWindow popupWindow;
    /**
     * Exit menu layout, inflated once in initView and reused by every popup.
     */
    private View contentView;
    /**
     * Last mobile number from fillData. It stays null until then, and in that case jumpMobile
     * passes no number.
     */
    private String mobile;

    private TextView tvExit;

    /**
     * Bundle key under which the three edit screens receive their title text.
     */
    private final String TITLE_NAME = "title_name";
    @Inject
    UserFrgPresenter presenter;

    /**
     * Builds the activity's component before injecting from it, so the presenter exists and is
     * attached to this view. initPresenter and every handler rely on this having happened.
     */
    @Override
    public void inject() {
        super.inject();
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can reach this fragment before
        // its views are bound and until it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(AsyncEvent event) {
        // Type 0 carries a new user name and type 1 a new mobile, both in msg. Type 2 reloads
        // update info, the stored login and the remote profile for the event's key. Other types,
        // such as the 6 this class posts on logout, fall through with no effect.
        switch (event.getType()) {
            case 0:
                TypeSafer.text(tvName, event.msg);
                break;
            case 1:
                TypeSafer.text(tvMobile, event.msg);
                break;
            case 2:
                presenter.loadUpdate(event.getOcKey());
                presenter.loadLocalLogin();
                presenter.loadRetrofit(event.getOcKey());
                break;
        }
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return presenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_user;
    }

    @Override
    public void initView(View rootView) {
        // Assigns ivIcon again from the root view, using the same id the view binder uses.
        ivIcon = (CircleImageView) rootView.findViewById(R.id.iv_user_icon);
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.menu_exit, null);
        tvExit = (TextView) contentView.findViewById(R.id.tv_user_exit);
        // The presenter is started only after contentView and tvExit exist.
        presenter.onCreate();
    }

    @Override
    protected void bindingEvent() {
        // The exit item routes through onClick to presenter.onClick, which receives the clicked
        // view.
        tvExit.setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    @OnClick(R.id.rl_user_name)
    public void jumpEditName() {
        // All three row handlers open UserEditFrg. Only the title text, and for jumpMobile the
        // number, differs between them.
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_NAME, getActivity().getString(R.string.edit_name));
        ActivitySwitcher.startFragment(getActivity(), UserEditFrg.class, bundle);
    }

    @Override
    @OnClick(R.id.rl_user_qrCode)
    public void jumpQRCode() {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_NAME, getActivity().getString(R.string.my_qrcode));
        ActivitySwitcher.startFragment(getActivity(), UserEditFrg.class, bundle);
    }

    @Override
    @OnClick(R.id.rl_user_mobile)
    public void jumpMobile() {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_NAME, getActivity().getString(R.string.mobile));
        if (null != mobile) {
            bundle.putString("mobile", mobile);
        }
        ActivitySwitcher.startFragment(getActivity(), UserEditFrg.class, bundle);
    }

    @Override
    @OnClick(R.id.rl_user_contact)
    public void jumpContact() {
        ActivitySwitcher.startFragment(getActivity(), ContactUsFrg.class);
    }

    @Override
    @OnClick(R.id.rl_user_about)
    public void jumpAbout() {
        ActivitySwitcher.startFragment(getActivity(), AboutDaoFrg.class);
    }

    @Override
    @OnClick(R.id.iv_user_exit)
    public void showExitPop() {
        // Focusable popup sized 75 by 25 dp; the positioning below uses the measured content size
        // instead.
        popupWindow = new PopupWindow(contentView, FormatUtil.pixOfDip(75), FormatUtil.pixOfDip(25), true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.selectmenu_bg_downward));
        // Measuring with zero, that is unspecified, specs gives the content its natural size. This
        // is needed because it has not been laid out yet.
        contentView.measure(0, 0);
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        ivExit.getLocationOnScreen(location);
        // The popup's right edge lands on the exit icon's horizontal center, and its top sits 1.5
        // popup heights below the icon's top. Example: an icon at x=600, width 40, top y=100, with
        // a popup 150 wide and 40 high, gives x=470 and y=160.
        popupWindow.showAtLocation(ivExit, Gravity.NO_GRAVITY, (location[0] + ivExit.getWidth() / 2) - popupWidth, location[1] + (int) (popupHeight * 1.5));
    }

    @Override
    public void fillData(Login myInfo) {
        TypeSafer.text(tvName, myInfo.getUserName());
        TypeSafer.text(tvMobile, myInfo.getMobile());
        // The avatar loads only for a non-empty URL, showing the default head image while loading.
        // Otherwise the icon keeps its current picture.
        if (null != myInfo.getAvatarImg() && !"".equals(myInfo.getAvatarImg())) {
            Picasso.with(getActivity()).load(myInfo.getAvatarImg()).placeholder(R.mipmap.mm_head_normal).into(ivIcon);
        }
        mobile = myInfo.getMobile();
    }

    @Override
    @OnClick(R.id.iv_user_icon)
    public void showSelectMenu() {
        // On Android 6 and up, storage write permission is checked before the menu opens. If it is
        // missing, the menu is not shown. Either the system request appears directly (when a
        // rationale is due), or a dialog appears whose confirm button makes the same request, and
        // the method returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    new android.app.AlertDialog.Builder(getActivity()).setMessage("您需要在设置里打开存储相册权限。").setPositiveButton("确认", new
                            DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                        }
                    }).setNegativeButton("取消", null).create().show();
                }
                return;
            }
        }
        // Item 0 picks from the gallery under request code 0; item 1 captures with the camera
        // under code 1.
        new AlertDialog.Builder(getActivity()).setTitle("选择头像").
                setItems(new String[]{"选择本地图片", "拍照"}, new DialogInterface.OnClickListener() {
                    @TargetApi(23)
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Below KitKat a generic image content chooser is used; from
                                // KitKat on, the user picks directly from the media store's
                                // external image list.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                    Intent intent = new Intent();
                                    intent.setType("image/*");
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                    startActivityForResult(intent, 0);
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    intent.setType("image/*");
                                    startActivityForResult(intent, 0);
                                }
                                break;
                            case 1:
                                // The camera branch repeats the storage check's pattern for the
                                // camera permission, returning without launching the camera when
                                // it is missing.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    int permission = getActivity().checkSelfPermission(Manifest.permission.CAMERA);
                                    if (permission != PackageManager.PERMISSION_GRANTED) {
                                        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                                        } else {
                                            new android.app.AlertDialog.Builder(getActivity()).setMessage("您需要在设置里打开相机权限。").setPositiveButton("确认", new
                                                    DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                                                        }
                                                    }).setNegativeButton("取消", null).create().show();

                                        }
                                        return;
                                    }
                                }
                                // The camera is told to write its photo to img.jpg at the external
                                // storage root.
                                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(Environment
                                                .getExternalStorageDirectory(), "img.jpg")));
                                startActivityForResult(intentFromCapture, 1);
                                break;
                        }
                    }
                }).setNegativeButton(getActivity().getString(R.string.cancel), new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void jumpPhotoStories(Uri uri) {
        // The crop intent built from uri goes out under request code 2, so its result also returns
        // through onActivityResult to the presenter.
        Intent intent = BitmapUtil.startPhotoZoom(uri);
        startActivityForResult(intent, 2);
    }

    @Override
    public void getImageToView(Intent data) {
        BitmapUtil.getImageToView(data);
    }

    @Override
    public void showMessage(String s) {
        // Messages from the presenter are shown as toasts in the current activity.
        ToastUtil.show(s, getActivity());
    }

    @Override
    public void showUnLoggined() {
        // Logs out of the chat service, shows the logged-out panel and hides the exit icon and any
        // open exit popup. It then wipes the stored login data.
        RongIM.getInstance().logout();
        ll_loggined.setVisibility(View.GONE);
        ll_unLoggined.setVisibility(View.VISIBLE);
        ivExit.setVisibility(View.GONE);
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
        SharedPreferences preferences = getActivity().getSharedPreferences("login_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes the cleared preferences synchronously, so they are empty before the blank
        // key and user id are set and the type 6 event is posted.
        editor.clear();
        editor.commit();
        GlobalBeans.getSelf().setOcKey("");
        GlobalBeans.getSelf().setUserId("");
        // Type 6 with an empty message goes to every registered subscriber; this fragment's own
        // handler has no case for it.
        EventBus.getDefault().post(new AsyncEvent(6, ""));
    }

    @Override
    public void showLoggined() {
        // Reverses only the panel and exit-icon changes of showUnLoggined; no stored login state
        // is touched.
        ll_loggined.setVisibility(View.VISIBLE);
        ll_unLoggined.setVisibility(View.GONE);
        ivExit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All request codes are forwarded unchanged, so the presenter handles the pick, capture
        // and crop results.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @OnClick(R.id.btn_frg_user_loggin)
    public void loggin() {
        // Login and register each open their own screen; neither changes this fragment's panels
        // directly.
        ActivitySwitcher.startFragment(getActivity(), LoginFrg.class);
    }

    @Override
    @OnClick(R.id.btn_frg_user_register)
    public void register() {
        ActivitySwitcher.startFragment(getActivity(), RegisterFrg.class);
    }
}
