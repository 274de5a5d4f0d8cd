/*
 * Shows the about screen. inject builds the activity component, fills presenter and attaches this
 * view, and initView depends on that injection because it asks presenter for the version text. The
 * back text view closes the activity through ActivitySwitcher, and the button only shows a fixed
 * not-yet-launched toast.
 */
package net.peltevan.app.frguser.aboutdao;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.ToastUtil;
import net.peltevan.app.util.TypeSafer;

public class AboutDaoFrg extends BaseMvpFragment implements AboutDaoView {

    @Inject
    AboutDaoPresenter presenter;

    @Bind(R.id.tv_about_version)
    TextView tvVersion;


    @Override
    public void inject() {
        // The component has to exist before getActivityComponent is read, and attachView has to
        // come after inject because presenter is null until then.
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        // This is the instance injected in inject, so it is null if called before injection.
        return presenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_aboutdao;
    }

    @Override
    public void initView(View view) {
        // getVersion returns null when the package lookup fails, and that null is passed on to
        // TypeSafer.text as is.
        TypeSafer.text(tvVersion, presenter.getVersion());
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

    @OnClick(R.id.tv_aboutdao_finish)
    @Override
    public void finish() {
        ActivitySwitcher.finish(getActivity());
    }

    @OnClick(R.id.btn_aboutdao_good)
    @Override
    public void jumpGood() {
        // Nothing is opened here; the click only raises a toast on the current activity.
        ToastUtil.show("本产品尚未上线！", getActivity());
    }

}
