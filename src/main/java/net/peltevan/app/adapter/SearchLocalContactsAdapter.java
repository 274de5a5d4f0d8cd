package net.peltevan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.peltevan.app.R;
import net.peltevan.app.bean.UserDetailBean;
import net.peltevan.app.util.CircleTransform;

/**
 * Contacts found by a search: avatar and name (the remark when there is one), in the order found.
 */
public class SearchLocalContactsAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserDetailBean> users;

    public SearchLocalContactsAdapter(Context context, List<UserDetailBean> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public UserDetailBean getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.contacts_item, parent, false);
            // The letter header is hidden once, at inflation. Only views inflated here are
            // recycled, so it stays hidden.
            convertView.findViewById(R.id.tv_alpha).setVisibility(View.GONE);
        }
        // The name shown is nickName when set, else userName; null and "" both count as unset.
        UserDetailBean user = users.get(position);
        String avatar = user.getAvatarImg();
        ImageView avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
        // Null and empty avatars both fall back to the bundled head picture.
        if (avatar == null || "".equals(avatar)) {
            Picasso.with(context).load(R.mipmap.contact_head_pic).transform(new CircleTransform()).into(avatarView);
        } else {
            // Picasso cancels an earlier load into the same recycled avatarView, so a
            // scrolled-away row's image does not land here.
            Picasso.with(context).load(avatar).transform(new CircleTransform()).into(avatarView);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(
                user.getNickName() == null || "".equals(user.getNickName()) ? user.getUserName() : user.getNickName());
        return convertView;
    }
}
