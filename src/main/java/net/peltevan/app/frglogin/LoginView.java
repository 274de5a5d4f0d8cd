/*
 * Calls LoginPresenter makes on its screen: hand off an unbound account, close, and give a
 * Context.
 */
package net.peltevan.app.frglogin;

import android.content.Context;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.db.Login;

public interface LoginView extends BaseFrgView {

    void jumpBindMobile(String uid, Login login);

    void fragmentFinish();

    Context getCtx();
}
