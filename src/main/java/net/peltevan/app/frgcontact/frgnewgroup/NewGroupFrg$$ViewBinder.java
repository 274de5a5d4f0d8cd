/*
 * Wires NewGroupFrg's views from a layout source into the fragment's fields and routes clicks on
 * the back, rename-row and save views to the fragment's single onClick. bind must run before the
 * fragment touches any of these fields. unbind sets them back to null so the fragment stops
 * holding the views once its view is torn down.
 */
package net.peltevan.app.frgcontact.frgnewgroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.android.percent.support.PercentRelativeLayout;

import net.peltevan.app.R;

public class NewGroupFrg$$ViewBinder<T extends NewGroupFrg> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView throws if the id is not found in the source; the quoted text only names
        // the field and method for that error message.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
        target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
        // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself
        // after the previous one. Its flag is shared by all such listeners, so a fast double tap,
        // or a tap on another bound view in that window, reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        // The member list and the name label are only stored in fields; no click listener is
        // attached to them.
        view = finder.findRequiredView(source, R.id.rv_group_users, "field 'mRvGroupUsers'");
        target.mRvGroupUsers = finder.castView(view, R.id.rv_group_users, "field 'mRvGroupUsers'");
        view = finder.findRequiredView(source, R.id.tv_group_name, "field 'mTvGroupName'");
        target.mTvGroupName = finder.castView(view, R.id.tv_group_name, "field 'mTvGroupName'");
        view = finder.findRequiredView(source, R.id.rl_setting_remark, "field 'mRlSettingRemark' and method 'onClick'");
        target.mRlSettingRemark = finder.castView(view, R.id.rl_setting_remark, "field 'mRlSettingRemark'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
        target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(
                    View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Only the fields are cleared; the listeners set in bind stay on the views themselves.
        target.mTvBack = null;
        target.mRvGroupUsers = null;
        target.mTvGroupName = null;
        target.mRlSettingRemark = null;
        target.mTvSave = null;
    }
}
