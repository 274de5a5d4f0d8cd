package net.peltevan.app.actmain;

import android.support.v4.app.Fragment;

import java.util.List;

import net.peltevan.app.base.baseact.BaseActView;

/**
 * View contract that MainActPresenter drives.
 */
public interface MainActView extends BaseActView {

    /**
     * create main fragment
     */
    List<Fragment> getFragments();


    /**
     * show fragment
     */
    void showFragment(int position);


    /**
     * 显示消息
     * @param msg
     */
    void showMessage(String msg);

}
