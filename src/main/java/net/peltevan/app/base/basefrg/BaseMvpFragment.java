package net.peltevan.app.base.basefrg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base fragment: injects, creates the presenter, inflates and binds the layout, then lets the
 * subclass set up its views and events.
 */
public abstract class BaseMvpFragment extends Fragment {

    /**
     * 初始化布局
     */
    public abstract int initRootView();

    /**
     * 初始化presenter
     */
    public abstract BaseFrgPresenter initPresenter();

    /**
     * 初始化界面
     */
    public abstract void initView(View root);

    /**
     * 绑定事件
     */
    protected abstract void bindingEvent();

    /**
     * 初始化注入器
     */
    public void inject() {

    }

    /**
     * The presenter that initPresenter gave, kept to cancel its requests at onDestroy.
     */
    private BaseFrgPresenter basePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes first, so initPresenter can return the injected presenter.
        inject();
        basePresenter = initPresenter();
        // The presenter exists before inflation, so initView and bindingEvent can use it.
        View root = inflater.inflate(initRootView(), container, false);
        // Binding before initView gives it non-null bound fields.
        ButterKnife.bind(this, root);
        initView(root);
        bindingEvent();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields when the view dies, since the fragment and its presenter
        // can outlive it.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear cancels the requests but leaves the CompositeSubscription usable, unlike
        // unsubscribe. A null presenter from initPresenter is allowed.
        if (basePresenter != null) basePresenter.subscriptions.clear();
    }
}
