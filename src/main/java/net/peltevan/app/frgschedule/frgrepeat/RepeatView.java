/*
 * The calls RepeatPresenter makes on its fragment: loading the arguments, setting frequency and
 * end time, and the two ways to finish.
 */
package net.peltevan.app.frgschedule.frgrepeat;

import android.content.Context;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface RepeatView extends BaseFrgView {

    void fragmentFinish();
    void finishForResult();
    void setRepeat();
    void setFrequency(int frequency);
    Context getContext();
    void setEndTime(String endTime);
    String getEndTime();

}
