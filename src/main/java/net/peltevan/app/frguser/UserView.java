/*
 * Callbacks through which the user-screen presenter drives the fragment: login state, profile
 * data, messages and navigation.
 */
package net.peltevan.app.frguser;

import android.content.Intent;
import android.net.Uri;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.db.Login;

public interface UserView extends BaseFrgView {
    void showUnLoggined();
    void showLoggined();
    void fillData(Login info);
    void showMessage(String msg);
    void showExitPop();
    void loggin();//登录
    void register();//注册
    void showSelectMenu();
    /**
     * Receives the Uri of the chosen image, either the picked one or the fixed camera file.
     */
    void jumpPhotoStories(Uri data);
    void getImageToView(Intent data);
    void jumpAbout();
    void jumpContact();
    void jumpMobile();

    void jumpEditName();

    void jumpQRCode();
}
