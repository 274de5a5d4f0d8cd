/*
 * Turns the rename row into an input dialog and sends new groups to the server through
 * MyDataManager. The constructor reads the ocKey once, and editGroupName reports the chosen name
 * back through setGroupName. saveGroup runs the request off the main thread; on success it posts
 * an AsyncEvent and closes the view.
 */
package net.peltevan.app.frgcontact.frgnewgroup;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Login;
import net.peltevan.app.db.LoginDao;
import net.peltevan.app.event.AsyncEvent;
import net.peltevan.app.util.ToastUtil;
import net.peltevan.app.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles naming and saving a new group for NewGroupView; attachView must be called before
 * editGroupName or saveGroup.
 */
public class NewGroupPresenter extends BaseFrgPresenter
{

    private MyDataManager mDataManager;
    /**
     * ocKey stays empty unless a self user id is set when the presenter is built; it is sent with
     * every saveGroup request.
     */
    private String ocKey = "";
    private NewGroupView mNewGroupView;

    @Inject
    public NewGroupPresenter(MyDataManager dataManager)
    {
        mDataManager = dataManager;
        // Reads the first stored login row, so that table must not be empty whenever a self user
        // id exists.
        if (GlobalBeans.getSelf().getUserId() != null && !"".equals(GlobalBeans.getSelf().getUserId()))
        {
            LoginDao loginDao = GlobalBeans.getSelf().getDaoSession().getLoginDao();
            ocKey = loginDao.queryBuilder().list().get(0).getOcKey();
        }
    }


    public void attachView(NewGroupView newGroupView)
    {
        mNewGroupView = newGroupView;
    }

    public void editGroupName(String groupName)
    {
        //打开一个输入对话框
        final ClearableEditText clearableEditText = new ClearableEditText(mNewGroupView.getCtx());
        clearableEditText.setText(groupName);
        clearableEditText.setFocusable(true);
        clearableEditText.setFocusableInTouchMode(true);
        clearableEditText.requestFocus();
        //弹出键盘方法================开始
        clearableEditText.postDelayed(new Runnable()
        {
            // Runs 100 ms later, after show() below has returned, so the keyboard request targets
            // a field already inside a shown dialog.
            public void run()
            {
                InputMethodManager inputManager = (InputMethodManager) clearableEditText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(clearableEditText, 0);
            }

        }, 100);//弹出键盘方法================结束
        // Puts the cursor after the current name so typing appends to it.
        clearableEditText.setSelection(clearableEditText.getText().length());
        //弹出修改群名称的dialog
        final AlertDialog dialog_name = new AlertDialog.Builder(mNewGroupView.getCtx()).setTitle(mNewGroupView.getCtx().getString
                (R.string.group_name)).setView(clearableEditText).setNegativeButton(mNewGroupView.getCtx().getString(R
                .string.cancel), null).setPositiveButton(mNewGroupView.getCtx().getString(R.string.determine), new
                DialogInterface.OnClickListener()
        {
            // Only the confirm button writes the name back; cancel has a null listener and just
            // closes the dialog, leaving the name unchanged.
            public void onClick(DialogInterface dialog, int which)
            {
                mNewGroupView.setGroupName(clearableEditText.getText().toString());
            }
        }).show();
        // getButton returns the buttons only after show(), which is why the colors are set here
        // rather than on the builder.
        dialog_name.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mNewGroupView.getCtx().getResources()
                .getColor(R.color.light_gray));

        dialog_name.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mNewGroupView.getCtx().getResources()
                .getColor(R.color.color_467fff));
    }


    /**
     * 保存群组信息
     */
    public void saveGroup(String title, String users)
    {
        // The request runs on an io thread and its results come back on the main thread; the
        // subscription is kept in the base presenter's subscriptions.
        subscriptions.add(mDataManager.newGroup(ocKey, title, users).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result>()
                {
                    @Override
                    public void onCompleted()
                    {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Any error from the request shows the same toast and leaves the screen
                        // open.
                        ToastUtil.show("\u8bf7\u68c0\u67e5\u7f51\u7edc", mNewGroupView.getCtx());
                    }

                    @Override
                    public void onNext(Result result)
                    {
                        // The server's content text is shown whether or not the save worked. Only
                        // error 0 broadcasts the AsyncEvent and closes the screen, so after a
                        // nonzero error the user stays on the screen and can save again.
                        ToastUtil.show(result.getContent(), mNewGroupView.getCtx());
                        //退出此Fragment
                        if (result.getError() == 0)
                        {
                            EventBus.getDefault().post(new AsyncEvent(1000, ""));
                            mNewGroupView.fragmentFinish();
                        }
                    }
                }));

    }

}
