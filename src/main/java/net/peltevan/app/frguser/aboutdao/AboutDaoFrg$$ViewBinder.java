/*
 * Connects AboutDaoFrg to its inflated layout: bind stores the version TextView in the fragment
 * and hooks two clickable views to finish and jumpGood, while unbind clears the stored TextView.
 */
package net.peltevan.app.frguser.aboutdao;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;

public class AboutDaoFrg$$ViewBinder<T extends AboutDaoFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_about_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_about_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_aboutdao_finish, "method 'finish'");
    // DebouncingOnClickListener ignores further clicks until it re-enables on the next main-thread
    // post, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_aboutdao_good, "method 'jumpGood'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpGood();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is nulled; the click listeners stay on the views.
    target.tvVersion = null;
  }
}
