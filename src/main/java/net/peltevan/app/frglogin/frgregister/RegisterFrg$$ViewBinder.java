/*
 * Binds RegisterFrg's layout views to its fields and its click handler through ButterKnife. bind
 * looks up each id in source, casts the view to the field's type and stores it. For eight of the
 * views it also sets a debounced listener that forwards to the single target.onClick, which tells
 * the views apart by id. unbind clears all twelve fields.
 */
package net.peltevan.app.frglogin.frgregister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentRelativeLayout;

import net.peltevan.app.R;
import net.peltevan.app.widget.ClearableEditText;

public class RegisterFrg$$ViewBinder<T extends RegisterFrg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup; each listener is set on the view found just
    // before it.
    View view;
    // findRequiredView fails at bind time if the layout lacks the id; the description string names
    // the field and method for that error.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap on
    // close does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mobile, code label, code and password views get fields but no listener. A tap on the
    // code label reaches onClick only through its container, bound next.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.tv_get_messege_code, "field 'mTvGetMessegeCode'");
    target.mTvGetMessegeCode = finder.castView(view, R.id.tv_get_messege_code, "field 'mTvGetMessegeCode'");
    // This container is the click target for requesting a code; RegisterFrg toggles its clickable
    // flag during the countdown.
    view = finder.findRequiredView(source, R.id.prl_get_code_containt, "field 'mPrlGetCodeContaint' and method 'onClick'");
    target.mPrlGetCodeContaint = finder.castView(view, R.id.prl_get_code_containt, "field 'mPrlGetCodeContaint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    // The eye icon is both a field, because onClick swaps its image, and a click source.
    view = finder.findRequiredView(source, R.id.iv_pwd_visibility, "field 'mIvPwdVisibility' and method 'onClick'");
    target.mIvPwdVisibility = finder.castView(view, R.id.iv_pwd_visibility, "field 'mIvPwdVisibility'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The register and login labels share the same onClick, which picks the action from
    // view.getId().
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three social icons are wired the same way and also appear in the fragment's @OnClick id
    // list.
    view = finder.findRequiredView(source, R.id.iv_login_weixin, "field 'mIvLoginWeixin' and method 'onClick'");
    target.mIvLoginWeixin = finder.castView(view, R.id.iv_login_weixin, "field 'mIvLoginWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_weibo, "field 'mIvLoginWeibo' and method 'onClick'");
    target.mIvLoginWeibo = finder.castView(view, R.id.iv_login_weibo, "field 'mIvLoginWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'mIvLoginQq' and method 'onClick'");
    target.mIvLoginQq = finder.castView(view, R.id.iv_login_qq, "field 'mIvLoginQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIvClose = null;
    target.mEtMobile = null;
    target.mTvGetMessegeCode = null;
    target.mPrlGetCodeContaint = null;
    target.mEtCode = null;
    target.mEtPwd = null;
    target.mIvPwdVisibility = null;
    target.mTvRegister = null;
    target.mTvLogin = null;
    target.mIvLoginWeixin = null;
    target.mIvLoginWeibo = null;
    target.mIvLoginQq = null;
  }
}
