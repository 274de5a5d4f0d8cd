package net.peltevan.app.base.baseact;

import android.content.Intent;
import android.support.v4.app.Fragment;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.interfaces.FragmentBackHandler;

/**
 * Hosts the fragment that ActivitySwitcher names in the intent, with the intent's extras as its
 * arguments.
 */
public class NaviActivity extends BaseMvpActivity {

    @Override
    public void inject() {
        super.inject();
        // A fresh component is made before injecting, and it serves this activity until another
        // one calls createActivityComponent.
        DaoApp.get(this).createActivityComponent(this);
        DaoApp.get(this).getActivityComponent().inject(this);
    }

    @Override
    public int initRootView() {
        return R.layout.act_navi;
    }

    @Override
    public BaseActPresenter initPresenter() {
        // This activity has no presenter; the hosted fragment injects and creates its own.
        return null;
    }

    @Override
    public void initView() {
        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.navi_container) == null) {
            // The class name comes from MainAct.EXT_FRAGMENT. The whole extras bundle, that key
            // included, becomes the fragment's arguments.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(MainAct.EXT_FRAGMENT), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.navi_container, fragment).commit();
        }
    }

    @Override
    public void bindingEvent() {

    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.navi_container);
        // A fragment that returns true consumes the back press; otherwise the default handling
        // runs.
        if (fragment instanceof FragmentBackHandler && ((FragmentBackHandler) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the activities that the fragment started through ActivitySwitcher.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.navi_container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
