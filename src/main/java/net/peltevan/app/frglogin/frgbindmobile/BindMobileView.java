/*
 * Calls BindMobilePresenter makes back to the bind-mobile screen: countdown state, close, Context.
 */
package net.peltevan.app.frglogin.frgbindmobile;

import android.content.Context;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface BindMobileView extends BaseFrgView {
    /**
     * true starts the resend countdown; false makes the get-code button clickable again.
     */
    void setGetCodeText(boolean counting);

    void fragmentFinish();

    Context getCtx();
}
