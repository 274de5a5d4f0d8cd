/*
 * Connects ContactUsFrg to its layout: bind stores the proposal and contact-info EditTexts in the
 * fragment and hooks the back text to finish and the submit button to commit, while unbind drops
 * both EditText references.
 */
package net.peltevan.app.frguser.contactus;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;

public class ContactUsFrg$$ViewBinder<T extends ContactUsFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, so the layout must hold all four ids.
    view = finder.findRequiredView(source, R.id.et_contactus_proposal, "field 'etProposal'");
    target.etProposal = finder.castView(view, R.id.et_contactus_proposal, "field 'etProposal'");
    view = finder.findRequiredView(source, R.id.et_contactus_info, "field 'etInfo'");
    target.etInfo = finder.castView(view, R.id.et_contactus_info, "field 'etInfo'");
    view = finder.findRequiredView(source, R.id.tv_user_contactus_back, "method 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_contactus_commit, "method 'commit'");
    // DebouncingOnClickListener ignores clicks until it re-enables on the next main-thread post,
    // so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled; commit reads both EditTexts, so it must not run after unbind.
    target.etProposal = null;
    target.etInfo = null;
  }
}
