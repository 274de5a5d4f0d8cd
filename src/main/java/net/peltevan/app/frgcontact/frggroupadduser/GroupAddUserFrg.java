/*
 * A fragment for adding users to a group, built on BaseMvpFragment. Its loading and binding hooks
 * have no body, initRootView returns 0 and initPresenter returns null, so it gives the base class
 * no layout and no presenter.
 */
package net.peltevan.app.frgcontact.frggroupadduser;

import android.view.View;

import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;

public class GroupAddUserFrg extends BaseMvpFragment implements GroupAddUserView {
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void bindingEvent() {

    }

    @Override
    public int initRootView() {
        return 0;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return null;
    }
}
