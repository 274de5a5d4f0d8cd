/*
 * Shows a search box for a friend's mobile number, and on the next button opens AddUserInfoFrg
 * with the entered text. inject wires the presenter from the activity component and attaches this
 * fragment as its view. The view binder fills the bound fields, and onDestroyView clears them. The
 * loading hooks, initView and bindingEvent do nothing here.
 */
package net.peltevan.app.frgcontact.frgaddcontects;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.frgcontact.frgadduserinfo.AddUserInfoFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.StringUtil;
import net.peltevan.app.widget.ClearableEditText;

/**
 * 添加朋友界面
 */
public class AddContectsFrg extends BaseMvpFragment implements AddContectsView{

    /**
     * Filled by the activity component in inject; null until then, so nothing may touch it before
     * inject runs.
     */
    @Inject
    AddContectsPresenter mPresenter;

    @Bind(R.id.tv_back)
    TextView mTvBack;
    @Bind(R.id.cet_search)
    ClearableEditText mCetSearch;
    @Bind(R.id.tv_add_attent)
    TextView mTvAddAttent;

    @Override
    public void inject() {
        super.inject();
        // The activity component must be created before the next line fetches it. Injecting fills
        // mPresenter, which is then attached so the presenter can call back into this fragment.
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        mPresenter.attachView(this);
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        // Returns null if called before inject has run.
        return mPresenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_add_friend;
    }

    @Override
    public void initView(View view) {

     }

    @Override
    protected void bindingEvent() {

    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public Context getCtx() {
        return getActivity();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base class tears down the view, so no destroyed
        // view stays referenced.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_add_attent})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:     //返回
                fragmentFinish();
                break;
            case R.id.tv_add_attent://下一步
                // The text goes under the key "mobile", which AddUserInfoFrg reads back in its
                // inject. That screen searches by phone only when the text is exactly 11
                // characters long.
                if(!StringUtil.isEmpty(mCetSearch.getText().toString())){         //查询好友手机号
                    Bundle bundle=new Bundle();
                    bundle.putString("mobile",mCetSearch.getText().toString());
                    ActivitySwitcher.startFragment(getActivity(), AddUserInfoFrg.class,bundle);
                }else{
                    mCetSearch.setError(getContext().getResources().getString(R.string.input_search_mobile));
                }
                break;
            default:
                break;
        }
    }
}
