/*
 * Connects BindMobileFrg's six view fields to views found by id in the given source. Clicks on the
 * back, get-code and commit views are routed to the fragment's single onClick. unbind sets the
 * same six fields back to null.
 */
package net.peltevan.app.frglogin.frgbindmobile;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;
import net.peltevan.app.widget.ClearableEditText;

public class BindMobileFrg$$ViewBinder<T extends BindMobileFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id; the description string is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.tv_back_login, "field 'tvBackLogin' and method 'onClick'");
    target.tvBackLogin = finder.castView(view, R.id.tv_back_login, "field 'tvBackLogin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two input fields and tvCode are bound without listeners.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners stay attached to the views, which are
   * released along with the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.tvBackLogin = null;
    target.etMobile = null;
    target.tvGetCode = null;
    target.tvCode = null;
    target.etCode = null;
    target.tvCommit = null;
  }
}
