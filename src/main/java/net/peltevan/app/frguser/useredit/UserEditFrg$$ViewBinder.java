/*
 * Binds the edit-user fragment's views and click handlers from the inflated layout, which lets
 * UserEditFrg use its @Bind fields and @OnClick methods. bind() runs once per view creation: it
 * looks up each id in source, casts it into the matching field on the target and, for clickable
 * ids, attaches a listener that forwards to the target's method. unbind() clears the same ten
 * fields so the fragment stops holding views after its layout is gone.
 */
package net.peltevan.app.frguser.useredit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;

public class UserEditFrg$$ViewBinder<T extends UserEditFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from source, so every id below must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_user_edit_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_user_edit_title, "field 'tvTitle'");
    // The commit view both fills a field and gets a click handler, so this one lookup serves two
    // purposes and its description names both.
    view = finder.findRequiredView(source, R.id.tv_user_edit_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = finder.castView(view, R.id.tv_user_edit_commit, "field 'tvCommit'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // commit sends one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.et_user_edit_content, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_user_edit_content, "field 'etName'");
    view = finder.findRequiredView(source, R.id.ll_user_editName, "field 'llEditName'");
    target.llEditName = finder.castView(view, R.id.ll_user_editName, "field 'llEditName'");
    view = finder.findRequiredView(source, R.id.rl_user_edit_qrcode, "field 'rlQRCode'");
    target.rlQRCode = finder.castView(view, R.id.rl_user_edit_qrcode, "field 'rlQRCode'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQRCode'");
    target.ivQRCode = finder.castView(view, R.id.iv_qrcode, "field 'ivQRCode'");
    view = finder.findRequiredView(source, R.id.rl_user_edit_mobile, "field 'rlMobile'");
    target.rlMobile = finder.castView(view, R.id.rl_user_edit_mobile, "field 'rlMobile'");
    view = finder.findRequiredView(source, R.id.et_user_edit_mobile, "field 'etNewMobile'");
    target.etNewMobile = finder.castView(view, R.id.et_user_edit_mobile, "field 'etNewMobile'");
    view = finder.findRequiredView(source, R.id.et_user_edit_verifi, "field 'etVerifi'");
    target.etVerifi = finder.castView(view, R.id.et_user_edit_verifi, "field 'etVerifi'");
    view = finder.findRequiredView(source, R.id.tv_user_edit_myMobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_user_edit_myMobile, "field 'tvMobile'");
    // The back view and the two mobile buttons below are looked up only to attach click handlers;
    // they are never stored on the target.
    view = finder.findRequiredView(source, R.id.tv_user_edit_back, "method 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finish();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_edit_commit_mobile, "method 'commitMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commitMobile();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_edit_verification, "method 'getVerification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVerification();
      }
    });
  }

  /**
   * Only the ten field references are nulled; the listeners stay on the views, which are released
   * along with the layout.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvCommit = null;
    target.etName = null;
    target.llEditName = null;
    target.rlQRCode = null;
    target.ivQRCode = null;
    target.rlMobile = null;
    target.etNewMobile = null;
    target.etVerifi = null;
    target.tvMobile = null;
  }
}
