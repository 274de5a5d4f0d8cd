/*
 * Connects UserFrg to its layout. bind looks up each view by id in the given source and stores six
 * of them in the fragment's fields. It also attaches click listeners that call the fragment's
 * handler methods, nine in all. unbind later clears those same six fields. bind must run after the
 * layout exists, since every lookup is required, and unbind undoes only the field assignments, not
 * the listeners.
 */
package net.peltevan.app.frguser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;

public class UserFrg$$ViewBinder<T extends UserFrg> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step finds a view, then casts it into a field, wires a click, or both. The quoted
   * description only feeds the error message when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so a layout missing any of these ids
    // fails here at bind time.
    view = finder.findRequiredView(source, R.id.ll_frg_user_unLoggined, "field 'll_unLoggined'");
    target.ll_unLoggined = finder.castView(view, R.id.ll_frg_user_unLoggined, "field 'll_unLoggined'");
    view = finder.findRequiredView(source, R.id.ll_frg_user_loggined, "field 'll_loggined'");
    target.ll_loggined = finder.castView(view, R.id.ll_frg_user_loggined, "field 'll_loggined'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivIcon' and method 'showSelectMenu'");
    target.ivIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivIcon'");
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a fast
    // double tap on the avatar runs showSelectMenu once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showSelectMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_exit, "field 'ivExit' and method 'showExitPop'");
    target.ivExit = finder.castView(view, R.id.iv_user_exit, "field 'ivExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showExitPop();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_userName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_user_userName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_user_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_user_mobile, "field 'tvMobile'");
    // From here on the rows and buttons are only click targets; no field keeps a reference to
    // them.
    view = finder.findRequiredView(source, R.id.rl_user_name, "method 'jumpEditName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpEditName();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_qrCode, "method 'jumpQRCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpQRCode();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_mobile, "method 'jumpMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpMobile();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_contact, "method 'jumpContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpContact();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_about, "method 'jumpAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpAbout();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_frg_user_loggin, "method 'loggin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loggin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_frg_user_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register();
      }
    });
  }

  /**
   * Nulls the six view fields so the fragment stops holding views after teardown. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ll_unLoggined = null;
    target.ll_loggined = null;
    target.ivIcon = null;
    target.ivExit = null;
    target.tvName = null;
    target.tvMobile = null;
  }
}
