/*
 * Shows the tasks being added as rows that are either collapsed (brief, end time, participant
 * count) or expanded into an editable form. Each bean's viewType picks the form, and tapping a
 * collapsed row collapses the expanded one and expands the tapped one. The tap is refused while
 * the expanded row has an empty brief or end time. The selectedItem index ties together binding,
 * the name, time and participant editors, and addUsers, and every edit lands on the bean at that
 * index. Edits are written into the beans of the list passed in, and getTaskBeen hands that same
 * list back.
 */
package net.peltevan.app.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.peltevan.app.R;
import net.peltevan.app.bean.schedule.AddTaskBean;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.frgschedule.frgselectusers.SelectUsersFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.ToastUtil;
import net.peltevan.app.widget.ClearableEditText;
import net.peltevan.app.widget.DateTimePicker;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter is its own View.OnClickListener, so the three editable fields of every expanded row
 * share one handler. That handler finds the row through selectedItem rather than through the
 * clicked view.
 */
public class AddTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private LayoutInflater mLayoutInflater;
    private List<AddTaskBean> mTaskBeen;
    /**
     * These are view-type codes stored in each bean's viewType. getItemViewType returns that value
     * unchanged, so a bean must hold 1 or 2.
     */
    private final int TYPE_SIMPLE = 1;
    private final int TYPE_DETAIL = 2;
    /**
     * Stored as a FragmentActivity for the dialogs and the fragment start. The constructor's cast
     * throws ClassCastException for any other kind of Context.
     */
    private FragmentActivity context;

    public AddTaskAdapter(Context context, List<AddTaskBean> taskBeen) {
        this.context = (FragmentActivity) context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mTaskBeen = taskBeen;
    }

    /**
     * Replaces the list reference, not its contents, and redraws every row. selectedItem is kept,
     * so it may point past the end or at a different bean in the new list.
     */
    public void update(List<AddTaskBean> taskBeen) {
        this.mTaskBeen = taskBeen;
        notifyDataSetChanged();
    }

    /**
     * Returns the very list the adapter edits, so callers see the brief, end time, users, state
     * and viewType changes made through the rows.
     */
    public List<AddTaskBean> getTaskBeen() {
        return mTaskBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SIMPLE) {
            return new SimplaHolder(mLayoutInflater.inflate(R.layout.add_task_item_simple, parent, false));
        } else if (viewType == TYPE_DETAIL) {
            return new DetailHolder(mLayoutInflater.inflate(R.layout.add_task_item_detail, parent, false));
        }
        // Reached for any viewType other than 1 or 2.
        return null;
    }

    /**
     * Index of the expanded row whose bean the dialogs and addUsers edit. It starts at 0 and is
     * set when a detail row is bound and when a collapsed row is tapped. After a removal it is set
     * to the list size, so no row counts as selected.
     */
    private int selectedItem;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SimplaHolder) {
            ((SimplaHolder) holder).tv_name.setText(mTaskBeen.get(position).getBrief());
            ((SimplaHolder) holder).tv_time.setText(mTaskBeen.get(position).getEndTime());
            ((SimplaHolder) holder).tv_user_count.setText(String.valueOf(mTaskBeen.get(position).getUsers().size()) + "人");
            ((SimplaHolder) holder).pll_simple_containt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounds check skips validation when nothing is selected. Example: row 1
                    // is expanded with brief "" and row 3 is tapped; the toast shows and nothing
                    // changes. With both fields filled, row 1 becomes simple, row 3 becomes detail
                    // and selectedItem becomes 3. Only the exact empty string blocks the tap; a
                    // null field passes.
                    if (selectedItem < mTaskBeen.size()) {
                        if ("".equals(mTaskBeen.get(selectedItem).getBrief()) ||
                                "".equals(mTaskBeen.get(selectedItem).getEndTime())) {
                            ToastUtil.show(context.getResources().getString(R.string.please_edit_complete_schedule), context);
                            return;
                        }
                        mTaskBeen.get(selectedItem).setViewType(TYPE_SIMPLE);
                    }
                    mTaskBeen.get(position).setViewType(TYPE_DETAIL);
                    selectedItem = position;
                    // A full refresh is used because two rows change form at once.
                    notifyDataSetChanged();
                }
            });
        } else if (holder instanceof DetailHolder) {
            // Binding an expanded row makes it the selected one. When several beans are in detail
            // form, the last one bound is the one selected.
            selectedItem = position;
            ((DetailHolder) holder).tv_schedule_name.setText(mTaskBeen.get(position).getBrief());
            ((DetailHolder) holder).tv_schedule_time.setText(mTaskBeen.get(position).getEndTime());
            // Joins participant names with "、" between them and none after the last one. Names A,
            // B and C give "A、B、C"; an empty list gives an empty string.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mTaskBeen.get(position).getUsers().size(); i++) {
                if (i < mTaskBeen.get(position).getUsers().size() - 1) {
                    builder.append(mTaskBeen.get(position).getUsers().get(i).getName()).append("、");
                } else {
                    builder.append(mTaskBeen.get(position).getUsers().get(i).getName());
                }
            }
            ((DetailHolder) holder).tv_schedule_participants.setText(builder.toString());
            ((DetailHolder) holder).tv_cancel_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 beans are not removed here; instead a string event is posted on the
                    // default EventBus. Other beans are removed at the position captured when this
                    // row was last bound.
                    if (mTaskBeen.get(position).getType() == 1) {
                        EventBus.getDefault().post("EditDeleteSchedule");
                    } else {
                        mTaskBeen.remove(position);
                        // No row is expanded now, so the next tap checks none.
                        selectedItem = mTaskBeen.size();
                        notifyDataSetChanged();
                    }
                }
            });
            ((DetailHolder) holder).tv_schedule_name.setOnClickListener(this);
            ((DetailHolder) holder).tv_schedule_time.setOnClickListener(this);
            ((DetailHolder) holder).prl_select_users.setOnClickListener(this);
            // Only type 1 beans show the completion state. Any other state value shows as "not
            // complete". The earlier row's listener is dropped before the state is set.
            ((DetailHolder) holder).rg_state.setOnCheckedChangeListener(null);
            if (mTaskBeen.get(position).getType() == 1) {
                if (mTaskBeen.get(position).getState() == 1) {
                    ((DetailHolder) holder).rb_complete.setChecked(true);
                } else {
                    ((DetailHolder) holder).rb_no_complete.setChecked(true);
                }
                ((DetailHolder) holder).prl_complete_state.setVisibility(View.VISIBLE);
                ((DetailHolder) holder).rg_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Maps the checked button to the bean's state: not complete is 0, complete
                        // is 1. Any other id leaves the state unchanged.
                        switch (checkedId) {
                            case R.id.rb_no_complete:
                                mTaskBeen.get(position).setState(0);
                                break;
                            case R.id.rb_complete:
                                mTaskBeen.get(position).setState(1);
                                break;
                        }
                    }
                });
            } else {
                ((DetailHolder) holder).prl_complete_state.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return mTaskBeen == null ? 0 : mTaskBeen.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's own field decides the row form, so rows expand and collapse by changing
        // viewType and calling notifyDataSetChanged.
        return mTaskBeen.get(position).getViewType();
    }

    /**
     * Collapsed row showing brief, end time and participant count; its whole container is the tap
     * target.
     */
    private class SimplaHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_user_count;
        View pll_simple_containt;

        public SimplaHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_user_count = (TextView) itemView.findViewById(R.id.tv_user_count);
            pll_simple_containt = itemView.findViewById(R.id.pll_simple_containt);
        }
    }

    /**
     * Expanded row with editable name, time and participants, a cancel action, and a completion
     * radio group that is visible only for type 1 beans.
     */
    private class DetailHolder extends RecyclerView.ViewHolder {
        TextView tv_schedule_name;
        TextView tv_schedule_time;
        TextView tv_schedule_participants;
        TextView tv_cancel_task;
        View prl_select_users;

        View prl_complete_state;
        RadioGroup rg_state;
        RadioButton rb_no_complete;
        RadioButton rb_complete;

        public DetailHolder(View itemView) {
            super(itemView);
            tv_schedule_name = (TextView) itemView.findViewById(R.id.tv_schedule_name);
            tv_schedule_time = (TextView) itemView.findViewById(R.id.tv_schedule_time);
            tv_schedule_participants = (TextView) itemView.findViewById(R.id.tv_schedule_participants);
            tv_cancel_task = (TextView) itemView.findViewById(R.id.tv_cancel_task);
            prl_select_users = itemView.findViewById(R.id.prl_select_users);

            prl_complete_state = itemView.findViewById(R.id.prl_complete_state);
            rg_state = (RadioGroup) itemView.findViewById(R.id.rg_state);
            rb_no_complete = (RadioButton) itemView.findViewById(R.id.rb_no_complete);
            rb_complete = (RadioButton) itemView.findViewById(R.id.rb_complete);
        }
    }

    @Override
    public void onClick(final View v) {
        // Every case acts on the bean at selectedItem, not on the row that owns the clicked view.
        // The clicked view is used only to update its own text at once.
        switch (v.getId()) {
            case R.id.tv_schedule_name:
                final TextView name = (TextView) v;
                // The edit field is prefilled with the current name text, and its cursor is moved
                // to the end further down.
                final ClearableEditText clearableEditText = new ClearableEditText(context);
                clearableEditText.setText(name.getText().toString());
                clearableEditText.setFocusable(true);
                clearableEditText.setFocusableInTouchMode(true);
                clearableEditText.requestFocus();
                // The soft keyboard is shown after a 100 ms delay, once the dialog's edit field
                // can take focus. It runs on the main thread.
                clearableEditText.postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) clearableEditText
                                .getContext().getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(clearableEditText, 0);
                    }
                }, 100);
                clearableEditText.setSelection(clearableEditText.getText().length());

                final AlertDialog dialog_name = new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.schedule_name))
                        .setView(clearableEditText)
                        .setNegativeButton(context.getString(R.string.cancel), null)
                        .setPositiveButton(context.getString(R.string.determine), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Writes the text into both the shown view and the selected bean,
                                // then redraws all rows.
                                name.setText(clearableEditText.getText().toString());
                                mTaskBeen.get(selectedItem).setBrief(clearableEditText.getText().toString());
                                notifyDataSetChanged();
                            }
                        })
                        .show();
                // The buttons are coloured only after show(), because AlertDialog.getButton
                // returns null before the dialog is created. Cancel has no listener and simply
                // dismisses.
                dialog_name.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.light_gray));
                dialog_name.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.color_467fff));
                break;
            case R.id.tv_schedule_time:
                final TextView textView = (TextView) v;
                // A picker in TYPE_Y_M_D_H_M mode. Its getDate() string becomes the bean's end
                // time as given, with no parsing here.
                final DateTimePicker view = new DateTimePicker(context, DateTimePicker.TYPE_Y_M_D_H_M);
                final AlertDialog dialog_time = new AlertDialog.Builder(context)
                        .setTitle("选择时间")
                        .setView(view)
                        .setNegativeButton(context.getString(R.string.cancel), null)
                        .setPositiveButton(context.getString(R.string.determine), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                textView.setText(view.getDate());
                                mTaskBeen.get(selectedItem).setEndTime(view.getDate());
                                notifyDataSetChanged();
                            }
                        })
                        .show();
                dialog_time.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.light_gray));
                dialog_time.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.color_467fff));
                break;
            case R.id.prl_select_users:
                Bundle bundle = new Bundle();
                // The cast requires the bean's users list to be an ArrayList, otherwise it throws
                // ClassCastException. The picker gets the current selection under "selectedUsers"
                // and "schedule" under "type".
                ArrayList<SelectListUser> users = (ArrayList<SelectListUser>) mTaskBeen.get(selectedItem).getUsers();
                bundle.putParcelableArrayList("selectedUsers", users);
                bundle.putString("type", "schedule");
                ActivitySwitcher.startFragment(context, SelectUsersFrg.class, bundle);
                break;
        }
    }

    /**
     * Replaces the users of the bean at selectedItem, so selectedItem must still point at the row
     * that opened the picker. After a removal it equals the list size, and get throws
     * IndexOutOfBoundsException.
     */
    public void addUsers(List<SelectListUser> users) {
        mTaskBeen.get(selectedItem).setUsers(users);
        notifyDataSetChanged();
    }
}
