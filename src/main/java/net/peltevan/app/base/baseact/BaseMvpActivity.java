/*
 * Abstract activity base that wires a presenter to its view in a fixed order. onCreate makes sure
 * GlobalBeans exists, gets the presenter from the subclass, runs the inject hook, sets the layout,
 * binds views and then calls initView and bindingEvent. The presenter is attached on every resume
 * and detached on destroy.
 */
package net.peltevan.app.base.baseact;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import net.peltevan.app.GlobalBeans;

public abstract class BaseMvpActivity<V extends BaseActView, T extends BaseActPresenter<V>> extends AppCompatActivity {
    public T presenter;

    /**
     * 初始化布局
     */
    public abstract int initRootView();

    /**
     * 初始化presenter
     */
    public abstract T initPresenter();

    /**
     * 初始化界面
     */
    public abstract void initView();

    /**
     * 绑定事件
     */
    public abstract void bindingEvent();

    /**
     * 初始化注入器
     */
    public void inject() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GlobalBeans.getSelf() == null) GlobalBeans.initForMainUI(getApplication(), this);
        presenter = initPresenter();
        inject();
        int rootView = initRootView();
        setContentView(rootView);
        // Binding has to follow setContentView so ButterKnife finds the layout's views before
        // initView uses them.
        ButterKnife.bind(this);
        initView();
        bindingEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cast to V is unchecked, so a subclass is expected to implement its own view type V.
        if (presenter != null) presenter.attach((V) this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.detach();
        super.onDestroy();
    }
}
