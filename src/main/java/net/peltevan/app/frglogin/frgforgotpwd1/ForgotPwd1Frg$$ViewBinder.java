/*
 * Connects ForgotPwd1Frg's six view fields to the views in its layout and sends clicks from four
 * of them to the fragment's single onClick method. bind looks up each id in source, casts the view
 * to the field's type and stores it on target. unbind clears the same six fields and is reached
 * through ButterKnife.unbind in the fragment's onDestroyView, so bind must run once the layout
 * exists.
 */
package net.peltevan.app.frglogin.frgforgotpwd1;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;
import net.peltevan.app.widget.ClearableEditText;

public class ForgotPwd1Frg$$ViewBinder<T extends net.peltevan.app.frglogin.frgforgotpwd1.ForgotPwd1Frg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this quoted description if the id is absent from the layout, so
    // a renamed id shows up at bind time instead of as a null field later.
    view = finder.findRequiredView(source, R.id.tv_back_login, "field 'mTvBackLogin' and method 'onClick'");
    target.mTvBackLogin = finder.castView(view, R.id.tv_back_login, "field 'mTvBackLogin'");
    // The debouncing listener filters out immediate repeat taps before onClick, which tells the
    // four clickable views apart by id.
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
    // The mobile and code inputs get no listener; the fragment only reads their text when a button
    // is clicked.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvBackLogin = null;
    target.mTvHome = null;
    target.mEtMobile = null;
    target.mTvGetCode = null;
    target.mEtCode = null;
    target.mTvNext = null;
  }
}
