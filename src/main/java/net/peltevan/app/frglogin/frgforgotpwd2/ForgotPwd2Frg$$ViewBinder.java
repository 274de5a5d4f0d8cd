/*
 * Connects ForgotPwd2Frg's six view fields to its layout and sends clicks from five of them, every
 * one except the password input, to the fragment's onClick. bind looks up each id in source, casts
 * the view to the field's type and stores it on target, failing with the quoted description when
 * an id is missing. unbind clears all six fields and is reached through ButterKnife.unbind in
 * onDestroyView.
 */
package net.peltevan.app.frglogin.frgforgotpwd2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;
import net.peltevan.app.widget.ClearableEditText;

public class ForgotPwd2Frg$$ViewBinder<T extends net.peltevan.app.frglogin.frgforgotpwd2.ForgotPwd2Frg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back_login, "field 'mTvBackLogin' and method 'onClick'");
    target.mTvBackLogin = finder.castView(view, R.id.tv_back_login, "field 'mTvBackLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home, "field 'mTvHome' and method 'onClick'");
    target.mTvHome = finder.castView(view, R.id.tv_home, "field 'mTvHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    // The visibility icon is both a field and a click target: onClick swaps its image and changes
    // the password field's input type.
    view = finder.findRequiredView(source, R.id.iv_pwd_visibility, "field 'mIvPwdVisibility' and method 'onClick'");
    target.mIvPwdVisibility = finder.castView(view, R.id.iv_pwd_visibility, "field 'mIvPwdVisibility'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Next and previous share one onClick, which picks its action by view id; an id that isn't in
    // that switch makes the click do nothing.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_previous, "field 'mTvPrevious' and method 'onClick'");
    target.mTvPrevious = finder.castView(view, R.id.tv_previous, "field 'mTvPrevious'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared, so after this any late callback on the fragment sees null views.
   */
  @Override public void unbind(T target) {
    target.mTvBackLogin = null;
    target.mTvHome = null;
    target.mEtPwd = null;
    target.mIvPwdVisibility = null;
    target.mTvNext = null;
    target.mTvPrevious = null;
  }
}
