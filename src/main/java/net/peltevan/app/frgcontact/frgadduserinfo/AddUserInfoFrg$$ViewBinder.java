/*
 * Connects AddUserInfoFrg's back view, avatar, name and add view to the inflated layout. Clicks on
 * the back and add views go to onClick through ButterKnife's debouncing listener, which filters
 * rapid repeat clicks. unbind nulls all four fields, and the fragment calls it through
 * ButterKnife.unbind in onDestroyView.
 */
package net.peltevan.app.frgcontact.frgadduserinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;

public class AddUserInfoFrg$$ViewBinder<T extends net.peltevan.app.frgcontact.frgadduserinfo.AddUserInfoFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The avatar and name views get no listener; setData fills them later. A missing id makes
    // findRequiredView throw with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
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
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvAddAttent = null;
  }
}
