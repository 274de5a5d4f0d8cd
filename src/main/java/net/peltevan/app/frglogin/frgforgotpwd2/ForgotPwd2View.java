/*
 * Operations the second reset step's screen provides: finishing, a Context, and moving on to step
 * three.
 */
package net.peltevan.app.frglogin.frgforgotpwd2;

import android.content.Context;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface ForgotPwd2View extends BaseFrgView {

  void fragmentFinish();

  Context getContext();

  void jumpStep3();
}
