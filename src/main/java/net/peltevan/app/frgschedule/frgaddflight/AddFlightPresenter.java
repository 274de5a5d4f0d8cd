/*
 * Keeps the view attached by the fragment and a data manager given to its constructor. When back
 * is pressed, it asks the user in an AlertDialog whether to give up editing.
 */
package net.peltevan.app.frgschedule.frgaddflight;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import javax.inject.Inject;

import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.frgschedule.frgaddcontaint.AddContainView;

public class AddFlightPresenter extends BaseFrgPresenter {
    private AddFlightView mAddFlightView;
    private MyDataManager dataManager;

    @Inject
    public AddFlightPresenter(MyDataManager dataManager) {this.dataManager = dataManager;
    }

    /**
     * Must run before onBackPressed, which reads mAddFlightView without a null check.
     */
    public void attachView(AddFlightView view) {
        mAddFlightView = view;
    }

    public void onBackPressed(final AddContainView addContainView) {
        // The view's context supplies both the builder and its strings. The give-up button
        // finishes the caller-supplied addContainView rather than the attached view, while the
        // continue button only dismisses the dialog.
        if (mAddFlightView.ifViewNotNull()){
            new AlertDialog.Builder(mAddFlightView.getContext())
                    .setTitle(mAddFlightView.getContext().getString(R.string.whether_to_give_up_edit))
                    .setNegativeButton(mAddFlightView.getContext().getString(R.string.give_up), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addContainView.fragmentFinish();
                        }
                    }).setPositiveButton(mAddFlightView.getContext().getString(R.string.continue_editing), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        }
    }
}
