/*
 * Binds the three row views of ChatGroupAdapter.ViewHolder by id, and clears them again on unbind.
 * bind looks up each required view in source, and ButterKnife's Finder throws when one is missing,
 * naming the field from the description string. unbind sets all three fields back to null.
 */
package net.peltevan.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.peltevan.app.R;

public class ChatGroupAdapter$ViewHolder$$ViewBinder<T extends ChatGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_alpha, "field 'mTvAlpha'");
        target.mTvAlpha = finder.castView(view, R.id.tv_alpha, "field 'mTvAlpha'");
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
        target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    }

    @Override
    public void unbind(T target) {
        target.mTvAlpha = null;
        target.mIvAvatar = null;
        target.mTvName = null;
    }
}
