/*
 * Connects UserDetailFrg's view fields and click handling to an inflated layout. bind looks up
 * eleven views by id in source, casts each to its field's type and stores it on target. It also
 * attaches to six of them a debouncing click listener that forwards to target.onClick. unbind
 * clears the same eleven fields. The quoted strings name the field and method and appear in the
 * error raised when a required view is missing.
 */
package net.peltevan.app.frgcontact.frguserdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;

public class UserDetailFrg$$ViewBinder<T extends net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each listener must be attached before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source instead of returning null, so a
    // layout without tv_back stops binding here.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    // castView casts to the field's declared type, here TextView, and a view of another type makes
    // the bind fail.
    target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has handled it, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.rl_setting_remark, "field 'mRlSettingRemark' and method 'onClick'");
    target.mRlSettingRemark = finder.castView(view, R.id.rl_setting_remark, "field 'mRlSettingRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    // rl_mobile gets a listener too, but UserDetailFrg.onClick has no case for it, so its clicks
    // end in the default branch.
    view = finder.findRequiredView(source, R.id.rl_mobile, "field 'mRlMobile' and method 'onClick'");
    target.mRlMobile = finder.castView(view, R.id.rl_mobile, "field 'mRlMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_messege, "field 'mTvSendMessege' and method 'onClick'");
    target.mTvSendMessege = finder.castView(view, R.id.tv_send_messege, "field 'mTvSendMessege'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete_contects, "field 'mTvDeleteContects' and method 'onClick'");
    target.mTvDeleteContects = finder.castView(view, R.id.tv_delete_contects, "field 'mTvDeleteContects'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a click handler; setViewData only toggles its visibility.
    view = finder.findRequiredView(source, R.id.view_attented_containt, "field 'mViewAttentedContaint'");
    target.mViewAttentedContaint = finder.castView(view, R.id.view_attented_containt, "field 'mViewAttentedContaint'");
    view = finder.findRequiredView(source, R.id.tv_add_attent, "field 'mTvAddAttent' and method 'onClick'");
    target.mTvAddAttent = finder.castView(view, R.id.tv_add_attent, "field 'mTvAddAttent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvBack = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvRemark = null;
    target.mRlSettingRemark = null;
    target.mTvMobile = null;
    target.mRlMobile = null;
    target.mTvSendMessege = null;
    target.mTvDeleteContects = null;
    target.mViewAttentedContaint = null;
    target.mTvAddAttent = null;
  }
}
