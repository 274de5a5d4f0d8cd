/*
 * Binds the conversation screen's views to a ConversationAct. bind looks up each view by id in
 * source, casts it into the matching field of target, and wires three debounced click listeners to
 * jumpDetails, end and goThere. findRequiredView fails on a missing id, so the layout must contain
 * every view named here. unbind clears the eight view fields but does not remove the click
 * listeners from the views.
 */
package net.peltevan.app.im.actconversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.peltevan.app.R;

public class ConversationAct$$ViewBinder<T extends ConversationAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_conversation_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_conversation_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_normal_purpose_conversation, "field 'tvPurpose'");
    target.tvPurpose = (TextView) finder.castView(view, R.id.tv_normal_purpose_conversation, "field 'tvPurpose'");
    view = finder.findRequiredView(source, R.id.tv_normal_time_conversation, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_normal_time_conversation, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_normal_place_conversation, "field 'tvPlace'");
    target.tvPlace = (TextView) finder.castView(view, R.id.tv_normal_place_conversation, "field 'tvPlace'");
    // ivRight is both stored in a field and given a click handler, so this one lookup serves both
    // and the listener goes on that view.
    view = finder.findRequiredView(source, R.id.iv_conversation_right, "field 'ivRight' and method 'jumpDetails'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_conversation_right, "field 'ivRight'");
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been re-enabled, so a quick double tap calls jumpDetails once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.jumpDetails();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_conversation_normal, "field 'rlSchedule'");
    target.rlSchedule = (RelativeLayout) finder.castView(view, R.id.rl_conversation_normal, "field 'rlSchedule'");
    view = finder.findRequiredView(source, R.id.iv_normal_place_conversation, "field 'ivPlace'");
    target.ivPlace = (ImageView) finder.castView(view, R.id.iv_normal_place_conversation, "field 'ivPlace'");
    view = finder.findRequiredView(source, R.id.iv_normal_conversation, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_normal_conversation, "field 'ivIcon'");
    // This view is bound only for its click and is never kept in a field, so unbind has nothing to
    // clear for it. The same holds for the go-there view below.
    view = finder.findRequiredView(source, R.id.tv_conversation_finish, "method 'end'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.end();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_normal_go_conversation, "method 'goThere'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goThere();
        }
      });
  }

  /**
   * Only the field references are reset; the views and their listeners are left untouched.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvPurpose = null;
    target.tvTime = null;
    target.tvPlace = null;
    target.ivRight = null;
    target.rlSchedule = null;
    target.ivPlace = null;
    target.ivIcon = null;
  }
}
