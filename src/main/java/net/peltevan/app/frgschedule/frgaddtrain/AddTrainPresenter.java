/*
 * Presenter that, once attachView has stored the view, asks the user on a back press whether to
 * give up the edit.
 */
package net.peltevan.app.frgschedule.frgaddtrain;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import javax.inject.Inject;

import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.frgschedule.frgaddcontaint.AddContainView;

public class AddTrainPresenter extends BaseFrgPresenter{
    private MyDataManager dataManager;
    private AddTrainView mAddTrainView;

    @Inject
    public AddTrainPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(AddTrainView addTrainView) {
        mAddTrainView = addTrainView;
    }



    public void onBackPressed(AddContainView addContainView) {
        // Calling this before attachView throws NullPointerException. When the view reports false,
        // no dialog appears and nothing else happens.
        if (mAddTrainView.ifViewNotNull()) {
            // The view's context builds the dialog and looks up its three strings. Choosing
            // give-up finishes the fragment of the AddContainView that was passed in, not this
            // presenter's own view. Continue-editing only dismisses the dialog.
            new AlertDialog.Builder(mAddTrainView.getContext())
                    .setTitle(mAddTrainView.getContext().getString(R.string.whether_to_give_up_edit))
                    .setNegativeButton(mAddTrainView.getContext().getString(R.string.give_up),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                   addContainView.fragmentFinish();
                                }
                            }).setPositiveButton(mAddTrainView.getContext().getString(R.string.continue_editing), new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    }
}
