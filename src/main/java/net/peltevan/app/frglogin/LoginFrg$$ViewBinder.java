/*
 * Binds the LoginFrg layout for ButterKnife. bind looks up each required view by id and stores it
 * in the matching field of the target fragment. For the seven clickable ids it also attaches a
 * debouncing listener that forwards the click to target.onClick. unbind nulls all sixteen fields
 * again, so the fragment holds no view references after ButterKnife.unbind.
 */
package net.peltevan.app.frglogin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;
import net.peltevan.app.widget.ClearableEditText;

public class LoginFrg$$ViewBinder<T extends LoginFrg> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for each lookup in turn. Each lookup is independent of the
   * others, so their order carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source. The description string is used
    // only in that error message, where it names the field and the method the id serves.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    // castView checks the found view against the field's declared type, ImageView here, and
    // reports a mismatch using the given description.
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run. doClick
    // passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    // mLine1 is declared as a plain View, so it is assigned without a cast; mLine2 and mLine3 are
    // handled the same way.
    target.mLine1 = view;
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = view;
    view = finder.findRequiredView(source, R.id.tv_pwd, "field 'mTvPwd'");
    target.mTvPwd = finder.castView(view, R.id.tv_pwd, "field 'mTvPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine3 = view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = finder.castView(view, R.id.tv_register, "field 'mTvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvOtherLogin gets no listener because its id is not in onClick's @OnClick list.
    view = finder.findRequiredView(source, R.id.tv_other_login, "field 'mTvOtherLogin'");
    target.mTvOtherLogin = finder.castView(view, R.id.tv_other_login, "field 'mTvOtherLogin'");
    view = finder.findRequiredView(source, R.id.iv_login_weixin, "field 'mIvLoginWeixin' and method 'onClick'");
    target.mIvLoginWeixin = finder.castView(view, R.id.iv_login_weixin, "field 'mIvLoginWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_weibo, "field 'mIvLoginWeibo' and method 'onClick'");
    target.mIvLoginWeibo = finder.castView(view, R.id.iv_login_weibo, "field 'mIvLoginWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_login_qq, "field 'mIvLoginQq' and method 'onClick'");
    target.mIvLoginQq = finder.castView(view, R.id.iv_login_qq, "field 'mIvLoginQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set; the click listeners attached in bind are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.mIvClose = null;
    target.mIvLogo = null;
    target.mLine1 = null;
    target.mTvMobile = null;
    target.mEtMobile = null;
    target.mLine2 = null;
    target.mTvPwd = null;
    target.mEtPwd = null;
    target.mLine3 = null;
    target.mTvLogin = null;
    target.mTvRegister = null;
    target.mTvOtherLogin = null;
    target.mIvLoginWeixin = null;
    target.mIvLoginWeibo = null;
    target.mIvLoginQq = null;
    target.mTvForgetPwd = null;
  }
}
