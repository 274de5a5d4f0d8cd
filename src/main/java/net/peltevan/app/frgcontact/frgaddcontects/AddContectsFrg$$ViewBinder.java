/*
 * Connects AddContectsFrg's three view fields to the inflated layout and sends clicks on the back
 * and next views to its onClick. bind runs on each inflated view, and unbind clears the fields
 * again. The fragment's onDestroyView calls it through ButterKnife.unbind, which releases the
 * views.
 */
package net.peltevan.app.frgcontact.frgaddcontects;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;
import net.peltevan.app.widget.ClearableEditText;

public class AddContectsFrg$$ViewBinder<T extends net.peltevan.app.frgcontact.frgaddcontects.AddContectsFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // in that error; castView fails the same way when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cet_search, "field 'mCetSearch'");
    target.mCetSearch = finder.castView(view, R.id.cet_search, "field 'mCetSearch'");
    view = finder.findRequiredView(source, R.id.tv_add_attent, "field 'mTvAddAttent' and method 'onClick'");
    target.mTvAddAttent = finder.castView(view, R.id.tv_add_attent, "field 'mTvAddAttent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvBack = null;
    target.mCetSearch = null;
    target.mTvAddAttent = null;
  }
}
