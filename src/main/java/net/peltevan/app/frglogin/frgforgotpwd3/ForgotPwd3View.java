/*
 * Callbacks ForgotPwd3Presenter needs from its screen: a Context for toasts, preferences and
 * starting activities, and a way to close.
 */
package net.peltevan.app.frglogin.frgforgotpwd3;

import android.content.Context;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface ForgotPwd3View  extends BaseFrgView {
    /**
     * 获取该view所对应的context
     * @return Context
     */
    Context getContext();

    /**
     * fragment销毁
     */
    void fragmentFinish();

}
