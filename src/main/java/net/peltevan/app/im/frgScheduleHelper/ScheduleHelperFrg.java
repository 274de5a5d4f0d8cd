/*
 * Shows the schedule helper list and turns taps into dialogs whose buttons call back into the
 * injected presenter. inject() must run first: it builds the activity component, fills presenter
 * and attaches this fragment as the presenter's view. initView then starts the presenter's async
 * load, and the rows arrive later through getData. Tapping a row lets the presenter choose between
 * a confirm dialog and an already-added notice. A long press opens a delete dialog, and the clear
 * button opens a confirm dialog. Every dialog is kept in the one dialog field, so dismissDialog
 * closes the most recently created one.
 */
package net.peltevan.app.im.frgScheduleHelper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.adapter.ScheduleHelperLVAdapter;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.base.basefrg.BaseMvpFragment;
import net.peltevan.app.db.Remind;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.ToastUtil;
import net.peltevan.app.util.TypeSafer;

import org.greenrobot.eventbus.EventBus;

/**
 * 日程助手
 */

public class ScheduleHelperFrg extends BaseMvpFragment implements ScheduleHelperFrgView,
        AdapterView.OnItemClickListener, View.OnClickListener,
        AdapterView.OnItemLongClickListener {

    /**
     * Filled by the Butter Knife binder and set back to null on unbind.
     */
    @Bind(R.id.lv_schedule_helper)
    ListView listView;
    /**
     * Filled by injection in inject(); null until then, so inject() must run before initView() and
     * any click handler.
     */
    @Inject
    ScheduleHelperFrgPresenter presenter;

    /**
     * Created in getData, so notifyDataChanged only works after the presenter has delivered its
     * first load.
     */
    ScheduleHelperLVAdapter adapter;
    /**
     * Overwritten by every dialog this fragment builds, so it always refers to the latest one.
     */
    AlertDialog dialog;

    @Override
    public void inject() {
        super.inject();
        // The activity component has to exist before it can inject this fragment, and the
        // presenter can only be attached once injection has set it.
        DaoApp.get(getActivity()).createActivityComponent(getActivity());
        DaoApp.get(getActivity()).getActivityComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public BaseFrgPresenter initPresenter() {
        return presenter;
    }

    @Override
    public int initRootView() {
        return R.layout.frg_schedulehelper;
    }

    @Override
    public void initView(View view) {
        // Starts the local read of reminds; the result comes back through getData on the main
        // thread.
        presenter.onCreate();

        EventBus.getDefault().post(new AsyncEvent(7, ""));

        // setEmptyView only shows or hides the empty view, so the view must first be added to the
        // list's parent to be visible at all.
        View view_empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_schedule_helper, null);
        ((ViewGroup) listView.getParent()).addView(view_empty);
        listView.setEmptyView(view_empty);
    }

    @Override
    protected void bindingEvent() {
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    @OnClick(R.id.tv_schedule_helper_back)
    public void finish() {
        ActivitySwitcher.finish(getActivity());
    }

    @Override
    public void getData(List<Remind> reminds) {
        // The presenter passes its own remindList here, then later clears that same list and calls
        // notifyDataChanged.
        adapter = new ScheduleHelperLVAdapter(getActivity(), reminds);
        listView.setAdapter(adapter);
    }

    /**
     * Quit goes through onClick to presenter.onClick, which dismisses the dialog. OK starts
     * addSchedule for this row, and the dialog stays open until that request's subscriber
     * dismisses it.
     */
    @Override
    public void makeAlertDialog(final int position, String content) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_schedule_helper, null);
        TextView quit = (TextView) view.findViewById(R.id.tv_dialog_quit);
        TextView ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog_content);
        TypeSafer.text(tvContent, content);
        quit.setOnClickListener(this);

         ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add
                presenter.addSchedule(GlobalBeans.getSelf().getOcKey(), position);
            }
        });

        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void makeAlready() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("该日程已经被添加过啦！");
        // The empty handler is enough, because an AlertDialog button closes its dialog itself.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        // dialog must already have been created; only the latest dialog is closed.
        dialog.dismiss();
    }


    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg, getActivity());
    }

    @Override
    @OnClick(R.id.tv_schedule_helper_clear)
    public void clear() {
        makeDialog("是否确定要清空所有日程助手通知？");
    }

    /**
     * This is the confirm dialog for clearing the whole list.
     */
    @Override
    public void makeDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_schedule_helper, null);
        TextView quit = (TextView) view.findViewById(R.id.tv_dialog_quit);
        TextView ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog_content);
        TypeSafer.text(tvContent, content);
        quit.setOnClickListener(this);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearReminds is asynchronous: the dialog closes at once, and the outcome is
                // shown later as a toast.
                presenter.clearReminds();
                dialog.dismiss();
            }
        });

        // This listener replaces the one set on quit earlier, so quit here dismisses directly
        // instead of going through presenter.onClick.
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.onItemClick(parent, view, position, id);
    }

    @Override
    public void onClick(View v) {
        // Only the two quit ids do anything in presenter.onClick; other ids are ignored.
        presenter.onClick(v.getId());
    }

    /**
     * Returning true marks the long press as handled, so onItemClick does not also fire for it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View deleteView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_schedule_helper_delete, null);
        TextView quit = (TextView) deleteView.findViewById(R.id.tv_dialog_quit_delete);
        TextView ok = (TextView) deleteView.findViewById(R.id.tv_dialog_ok_delete);


        // This quit view uses the delete layout's id, which presenter.onClick also maps to
        // dismissDialog.
        quit.setOnClickListener(this);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // delete
                presenter.deleteSchedule(GlobalBeans.getSelf().getOcKey(), position);
            }
        });

        builder.setView(deleteView);
        dialog = builder.create();
        dialog.show();

        return true;
    }
}
