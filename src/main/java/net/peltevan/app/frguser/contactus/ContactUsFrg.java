package net.peltevan.app.frguser.contactus;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.ToastUtil;

/**
 * Feedback form: sends the proposal and contact info fields, and closes when the server reports
 * success.
 */
public class ContactUsFrg extends BaseMvpFragment implements ContactUsView {

    @Inject
    ContactUsPresenter presenter;
    @Bind(R.id.et_contactus_info)
    EditText etInfo;
    @Bind(R.id.et_contactus_proposal)
    EditText etProposal;

    @Override
    public void inject() {
        // Unlike the about screen, the base inject runs first here, before the component is built.
        super.inject();
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        // Gives the presenter the view so its request callbacks can show messages and close the
        // screen.
        presenter.attachView(this);
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return presenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_contactus;
    }

    @Override
    public void initView(View view) {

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

    @OnClick(R.id.tv_user_contactus_back)
    @Override
    public void finish() {
        ActivitySwitcher.finish(getActivity());
    }

    @OnClick(R.id.btn_contactus_commit)
    @Override
    public void commit() {
        // Argument order matters: the proposal text goes as content and the info field as nickName.
        // Empty fields are sent as empty strings; nothing is checked here.
        presenter.loadRetrofit(GlobalBeans.getSelf().getOcKey(), etProposal.getText().toString(), etInfo.getText().toString());
    }

    @Override
    public void showMessage(String msg) {
        // Used for both the network-failure text and the server's reply content.
        ToastUtil.show(msg, getActivity());
    }
}
