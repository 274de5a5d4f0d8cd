/*
 * Copies views from an inflated layout into the fields of the add-ordinary fragment, and later
 * clears them. bind looks up ten views by resource id in the given source, casts each one to the
 * type of its field and stores it on the target. unbind sets the same ten fields back to null. The
 * fragment must be bound after its layout exists and before it touches any of these fields, for
 * example when it wires its click listeners.
 */
package net.peltevan.app.frgschedule.frgaddordinary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.android.percent.support.PercentRelativeLayout;

import net.peltevan.app.R;

public class AddOrdinaryFrg$$ViewBinder<T extends net.peltevan.app.frgschedule.frgaddordinary.AddOrdinaryFrg> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id. If the layout lacks that id, it fails with an
   * error built from the quoted field description. It then casts the view to the field's declared
   * type, which is TextView for the first five fields.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_schedule_name, "field 'tv_schedule_name'");
    target.tv_schedule_name = finder.castView(view, R.id.tv_schedule_name, "field 'tv_schedule_name'");
    view = finder.findRequiredView(source, R.id.tv_schedule_position, "field 'tv_schedule_position'");
    target.tv_schedule_position = finder.castView(view, R.id.tv_schedule_position, "field 'tv_schedule_position'");
    view = finder.findRequiredView(source, R.id.tv_schedule_time, "field 'tv_schedule_time'");
    target.tv_schedule_time = finder.castView(view, R.id.tv_schedule_time, "field 'tv_schedule_time'");
    view = finder.findRequiredView(source, R.id.tv_schedule_participants, "field 'tv_schedule_participants'");
    target.tv_schedule_participants = finder.castView(view, R.id.tv_schedule_participants, "field 'tv_schedule_participants'");
    view = finder.findRequiredView(source, R.id.tv_schedule_repeat, "field 'tv_schedule_repeat'");
    target.tv_schedule_repeat = finder.castView(view, R.id.tv_schedule_repeat, "field 'tv_schedule_repeat'");
    // The five views that follow are the tappable rows and are cast to PercentRelativeLayout, so a
    // row declared as another view type in the layout fails at this point.
    view = finder.findRequiredView(source, R.id.prl_setting_schedule_time, "field 'prl_setting_schedule_time'");
    target.prl_setting_schedule_time = finder.castView(view, R.id.prl_setting_schedule_time, "field 'prl_setting_schedule_time'");
    view = finder.findRequiredView(source, R.id.prl_edit_name, "field 'prl_edit_name'");
    target.prl_edit_name = finder.castView(view, R.id.prl_edit_name, "field 'prl_edit_name'");
    view = finder.findRequiredView(source, R.id.prl_select_position, "field 'prl_select_position'");
    target.prl_select_position = finder.castView(view, R.id.prl_select_position, "field 'prl_select_position'");
    view = finder.findRequiredView(source, R.id.prl_select_users, "field 'prl_select_users'");
    target.prl_select_users = finder.castView(view, R.id.prl_select_users, "field 'prl_select_users'");
    view = finder.findRequiredView(source, R.id.prl_select_repeat, "field 'prl_select_repeat'");
    target.prl_select_repeat = finder.castView(view, R.id.prl_select_repeat, "field 'prl_select_repeat'");
  }

  /**
   * Clearing the ten references lets the views be released once the fragment's view is gone. Any
   * of these fields read after this call is null.
   */
  @Override
  public void unbind(T target) {
    target.tv_schedule_name = null;
    target.tv_schedule_position = null;
    target.tv_schedule_time = null;
    target.tv_schedule_participants = null;
    target.tv_schedule_repeat = null;
    target.prl_setting_schedule_time = null;
    target.prl_edit_name = null;
    target.prl_select_position = null;
    target.prl_select_users = null;
    target.prl_select_repeat = null;
  }
}
