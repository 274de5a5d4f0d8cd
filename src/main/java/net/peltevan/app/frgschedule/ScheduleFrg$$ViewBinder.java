/*
 * Binds the schedule fragment's views to its fields and routes their clicks to its methods. bind
 * resolves each id against source through the Finder. findRequiredView is used for every view, so
 * each id must exist in the layout. Each view is cast to its field's type, and the clickable ones
 * get a DebouncingOnClickListener that calls back into the target. unbind then drops the same
 * field references.
 */
package net.peltevan.app.frgschedule;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.peltevan.app.R;

/**
 * T is bounded by ScheduleFrg rather than fixed to it, so a subclass of the fragment can be bound
 * with this same binder.
 */
public class ScheduleFrg$$ViewBinder<T extends ScheduleFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The today label is both a field and a click target, so one lookup feeds the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.tv_schedule_today, "field 'tvToday' and method 'jumpToday'");
    target.tvToday = finder.castView(view, R.id.tv_schedule_today, "field 'tvToday'");
    // The debouncing listener lets a rapid second tap be ignored, so jumpToday is not run twice
    // for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToday();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_schedule_edit, "field 'tvEdit' and method 'edit'");
    target.tvEdit = finder.castView(view, R.id.tv_schedule_edit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.flipper1, "field 'flipper1'");
    target.flipper1 = finder.castView(view, R.id.flipper1, "field 'flipper1'");
    // The icon and the button both call jumpAdd with the clicked view, so either one opens the add
    // screen.
    view = finder.findRequiredView(source, R.id.iv_schedule_add, "field 'ivAdd' and method 'jumpAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_schedule_add, "field 'ivAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_schedule_add, "field 'btAdd' and method 'jumpAdd'");
    target.btAdd = finder.castView(view, R.id.bt_schedule_add, "field 'btAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpAdd(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_schedule_mode, "field 'ivMode' and method 'showPop'");
    target.ivMode = finder.castView(view, R.id.iv_schedule_mode, "field 'ivMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPop();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_schedule, "field 'lvSchedule'");
    target.lvSchedule = finder.castView(view, R.id.lv_schedule, "field 'lvSchedule'");
    // layout_empty is declared as a plain View, so no cast is needed before assigning it.
    view = finder.findRequiredView(source, R.id.layout_schedule_empty, "field 'layout_empty'");
    target.layout_empty = view;
  }

  /**
   * Sets to null each of the eight fields that bind assigned, leaving the fragment without
   * references to the bound views.
   */
  @Override public void unbind(T target) {
    target.tvToday = null;
    target.tvEdit = null;
    target.flipper1 = null;
    target.ivAdd = null;
    target.btAdd = null;
    target.ivMode = null;
    target.lvSchedule = null;
    target.layout_empty = null;
  }
}
