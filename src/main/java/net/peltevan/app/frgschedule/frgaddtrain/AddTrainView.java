/*
 * Contract the add-train fragment fulfils for its presenter: ifViewNotNull gates the give-up
 * dialog, getContext supplies that dialog's context, and the other methods cover saving, going
 * back and finishing.
 */
package net.peltevan.app.frgschedule.frgaddtrain;

import android.content.Context;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.frgschedule.frgaddcontaint.AddContainView;

public interface AddTrainView extends BaseFrgView {
    void saveSchedule(AddContainView addContainView);
    void onBackPressed(AddContainView addContainView);
    boolean ifViewNotNull();
    Context getContext();
    void back();
    void fragmentFinish();
}
