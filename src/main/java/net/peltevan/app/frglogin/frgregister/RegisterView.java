/*
 * Callbacks that RegisterPresenter uses to show toasts, update the get-code text and close the
 * fragment.
 */
package net.peltevan.app.frglogin.frgregister;

import android.content.Context;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface RegisterView extends BaseFrgView {
    Context getContext();

    void fragmentFinish();

    /**
     * RegisterPresenter passes true when the code request returns error 0, and false for any other
     * code.
     */
    void setGetCodeText(boolean counting);
}
