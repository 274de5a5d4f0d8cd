/*
 * Shows a mobile number field, a back text and a commit button. Clicks on either go to
 * AddMobilePresenter, which chooses between closing the activity plainly and closing it with the
 * typed number as a result. The system back key also just closes it.
 */
package net.peltevan.app.frgschedule.frgaddmobile;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.interfaces.FragmentBackHandler;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.widget.ClearableEditText;

public class AddMobileFrg extends BaseMvpFragment implements AddMobileView, View.OnClickListener, FragmentBackHandler {
    /**
     * Passed as the result code to setResult, so the caller has to compare against 500 rather than
     * RESULT_OK.
     */
    public static final int ADD_MOBILE_RESULT_CODE = 500;
    private AddMobilePresenter mPresenter;
    private TextView tv_back;
    private ClearableEditText cet_mobile;
    private Button btn_commit;

    @Override
    public BaseFrgPresenter initPresenter() {
        // Kept in mPresenter as well as returned, because onClick forwards every click to it.
        mPresenter = new AddMobilePresenter(this);
        return mPresenter;
    }


    @Override
    public int initRootView() {
        return R.layout.frg_add_mobile;
    }

    @Override
    public void initView(View v) {
        tv_back = (TextView) v.findViewById(R.id.tv_back);
        cet_mobile = (ClearableEditText) v.findViewById(R.id.cet_mobile);
        btn_commit = (Button) v.findViewById(R.id.btn_commit);
    }

    @Override
    protected void bindingEvent() {
        tv_back.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        mPresenter.onClick(v);
    }

    @Override
    public void finishForResult() {
        Intent intent = new Intent();
        // The typed text is sent unchanged under the extra key "mobile".
        intent.putExtra("mobile", cet_mobile.getText().toString());
        getActivity().setResult(ADD_MOBILE_RESULT_CODE, intent);
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public void fragmentFinish() {
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public boolean onBackPressed() {
        fragmentFinish();
        // Returning true signals through FragmentBackHandler that the press was handled here.
        return true;
    }
}
