/*
 * Fills the three view fields of AddTaskFrg from a source view and clears them again. bind looks
 * up each id as a required view and casts it to the field's type; the quoted field name labels
 * that lookup. unbind sets the same three fields back to null, so the fragment must not touch them
 * after unbinding.
 */
package net.peltevan.app.frgschedule.frgaddtask;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.android.percent.support.PercentRelativeLayout;

import net.peltevan.app.R;

public class AddTaskFrg$$ViewBinder<T extends net.peltevan.app.frgschedule.frgaddtask.AddTaskFrg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The RecyclerView bound here is the one AddTaskFrg later gives a layout manager and an
    // adapter; the other two bindings follow the same find-then-cast pattern.
    view = (View) finder.findRequiredView(source, R.id.rv_schedule_task, "field 'rv_schedule_task'");
    target.rv_schedule_task = (RecyclerView) finder.castView(view, R.id.rv_schedule_task, "field 'rv_schedule_task'");
    view = (View) finder.findRequiredView(source, R.id.tv_add_new_task, "field 'tv_add_new_task'");
    target.tv_add_new_task = (TextView) finder.castView(view, R.id.tv_add_new_task, "field 'tv_add_new_task'");
    view = (View) finder.findRequiredView(source, R.id.prl_add_task, "field 'mPrlAddTask'");
    target.mPrlAddTask = (PercentRelativeLayout) finder.castView(view, R.id.prl_add_task, "field 'mPrlAddTask'");
  }

  @Override public void unbind(T target) {
    // Only the fields bound in bind are cleared; other fragment state such as the adapter and the
    // task list is left as is.
    target.rv_schedule_task = null;
    target.tv_add_new_task = null;
    target.mPrlAddTask = null;
  }
}
