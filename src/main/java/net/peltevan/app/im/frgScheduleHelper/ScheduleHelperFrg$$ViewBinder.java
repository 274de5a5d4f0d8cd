/*
 * Connects the schedule helper layout to ScheduleHelperFrg: bind looks up the list view and stores
 * it in listView, then wires the back and clear views to finish() and clear(). Each click goes
 * through a debouncing listener. unbind only nulls listView; it does not remove the click
 * listeners from the views.
 */
package net.peltevan.app.im.frgScheduleHelper;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;

// Generated code from Butter Knife. Do not modify!
public class ScheduleHelperFrg$$ViewBinder<T extends net.peltevan.app.im.frgScheduleHelper.ScheduleHelperFrg> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target in the error Butter Knife raises when the id is not
    // in the inflated layout.
    view = finder.findRequiredView(source, R.id.lv_schedule_helper, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_schedule_helper, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_schedule_helper_back, "method 'finish'");
    // The debouncing listener ignores further taps until the current one is handled, so a quick
    // double tap runs finish() once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.finish();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_schedule_helper_clear, "method 'clear'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clear();
        }
      });
  }

  /**
   * Only the field binding is undone here; the click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
  }
}
