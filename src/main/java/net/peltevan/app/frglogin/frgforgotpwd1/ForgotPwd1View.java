/*
 * Operations the first reset step's screen provides: finishing, setting the code countdown state,
 * moving on to step two, and a Context.
 */
package net.peltevan.app.frglogin.frgforgotpwd1;

import android.content.Context;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface ForgotPwd1View extends BaseFrgView {

  void fragmentFinish();

  void setGetCodeText(boolean counting);

  void jumpStep2();

  Context getContext();
}
