/*
 * Maps a click by view id to one of the view's two ways of closing: tv_back finishes plainly, and
 * btn_commit finishes with a result.
 */
package net.peltevan.app.frgschedule.frgaddmobile;

import android.view.View;

import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;

public class AddMobilePresenter extends BaseFrgPresenter {
    private AddMobileView mView;

    public AddMobilePresenter(AddMobileView view){
        mView = view;
    }

    public void onClick(View v){
        // Any other id matches no case and has no effect.
        switch (v.getId()) {
            case R.id.tv_back:
                mView.fragmentFinish();
                break;
            case R.id.btn_commit:
                mView.finishForResult();
                break;
        }
    }
}
