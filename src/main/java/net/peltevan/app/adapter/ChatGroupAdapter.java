/*
 * Lists chat groups in the contact row layout, each with its title and a round image. The row's
 * letter header is always hidden. The views are looked up by ButterKnife through the ViewHolder's
 * @Bind fields.
 */
package net.peltevan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.peltevan.app.R;
import net.peltevan.app.db.Chat_group;
import net.peltevan.app.util.CircleTransform;

public class ChatGroupAdapter extends BaseAdapter {
    private Context mContext;
    private List<Chat_group> mGroups;

    public ChatGroupAdapter(Context context, List<Chat_group> groups) {
        this.mContext = context;
        this.mGroups = groups;
    }


    /**
     * Replaces the list reference and redraws.
     */
    public void notifyDataSetChanged(List<Chat_group> chat_groups) {
        this.mGroups = chat_groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroups == null ? null : mGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // This layout is shared with the contact list, so it must contain tv_alpha, iv_avatar
            // and tv_name, which the binder requires.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contacts_item, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Groups have no sections, so the header view is hidden on every bind, including on reused
        // rows.
        viewHolder.mTvAlpha.setVisibility(View.GONE);
        viewHolder.mTvName.setText(mGroups.get(position).getTitle());
        // Null, the empty string and the literal "null" all count as no image, and the default
        // head picture is used instead.
        if (!"".equals(mGroups.get(position).getImgName())
                && mGroups.get(position).getImgName() != null
                && !"null".equals(mGroups.get(position).getImgName())) {
            Picasso.with(mContext).load(mGroups.get(position).getImgName()).transform(new CircleTransform()).into(viewHolder.mIvAvatar);
        } else {
            Picasso.with(mContext).load(R.mipmap.contact_head_pic)
                    .transform(new CircleTransform()).into(viewHolder.mIvAvatar);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_avatar)
        ImageView mIvAvatar;
        @Bind(R.id.tv_alpha)
        TextView mTvAlpha;
        @Bind(R.id.tv_name)
        TextView mTvName;

        ViewHolder(View view) {
            // ButterKnife fills the @Bind fields from view through the matching
            // ViewHolder$$ViewBinder and fails if any of those views is missing.
            ButterKnife.bind(this, view);
        }
    }
}
