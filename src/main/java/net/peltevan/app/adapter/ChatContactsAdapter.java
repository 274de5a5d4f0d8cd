/*
 * Lists contacts with a round avatar and a display name, and shows a letter header above the first
 * contact of each group sharing a first sort letter. Headers come from the SectionIndexer methods.
 * getSectionForPosition gives a row's section character, with digits folded into '#', and
 * getPositionForSection finds where that section starts. A header appears only at a section's
 * first match, so rows sharing a letter must be adjacent to share one header.
 */
package net.peltevan.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.peltevan.app.R;
import net.peltevan.app.bean.UserDetailBean;
import net.peltevan.app.util.CircleTransform;

public class ChatContactsAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<UserDetailBean> mUsers;

    public ChatContactsAdapter(Context context, List<UserDetailBean> users) {
        this.mContext = context;
        this.mUsers = users;
    }

    /**
     * Swaps in a new list reference and redraws.
     */
    public void notifyDataSetChanged(List<UserDetailBean> users) {
        this.mUsers = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mUsers == null ? 0 : mUsers.size();
    }

    @Override
    public UserDetailBean getItem(int position) {
        return mUsers == null ? null : mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is inflated with no parent. Reused rows keep their ViewHolder in the view's
            // tag, so the lookups run once per row view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contacts_item, null, false);
            viewHolder = new ViewHolder();
            viewHolder.mIvAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.mTvAlpha = (TextView) convertView.findViewById(R.id.tv_alpha);
            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.mLine = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTvAlpha.setVisibility(View.GONE);
        // The nickname is shown unless it is exactly the empty string, in which case the user name
        // is shown.
        if ("".equals(mUsers.get(position).getNickName())) {
            viewHolder.mTvName.setText(mUsers.get(position).getUserName());
        } else {
            viewHolder.mTvName.setText(mUsers.get(position).getNickName());
        }

        // Null, the empty string and the literal text "null" all count as no avatar, and missing
        // avatars use the bundled default image.
        if (!"".equals(mUsers.get(position).getAvatarImg())
                && mUsers.get(position).getAvatarImg() != null
                && !"null".equals(mUsers.get(position).getAvatarImg())) {
            Picasso.with(mContext).load(mUsers.get(position)
                    .getAvatarImg()).transform(new CircleTransform()).into(viewHolder.mIvAvatar);
        } else {
            Picasso.with(mContext).load(R.mipmap.contact_head_pic)
                    .transform(new CircleTransform()).into(viewHolder.mIvAvatar);
        }
        int section = getSectionForPosition(position);
        // Example with sort letters A, A, B: row 2 has section 'B', and the scan matches at index
        // 2 and returns 4. Since 2+2 equals 4, the header "B" shows. Row 1 has section 'A', the
        // first 'A' is at index 0 so the scan returns 2, and 1+2 is 3, so the header stays hidden.
        if (position + 2 == getPositionForSection(section)) {
            viewHolder.mTvAlpha.setVisibility(View.VISIBLE);
            viewHolder.mLine.setVisibility(View.VISIBLE);
            char letter = mUsers.get(position).getSortLetters().charAt(0);
            viewHolder.mTvAlpha.setText(isNumber(letter) ? "#" : String.valueOf(letter));
        } else {
            viewHolder.mTvAlpha.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied.
        return null;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int section) {
        // A linear scan over all rows on each call. It returns index+2 of the first row whose
        // upper-cased section character equals section, or -1 when none does.
        for (int i = 0; i < getCount(); i++) {
            char letter = mUsers.get(i).getSortLetters().charAt(0);
            String sortStr = isNumber(letter) ? "#" : String.valueOf(letter);
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i + 2;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Needs a non-empty sort-letters string, because charAt(0) throws on an empty one. The
        // section is the character code, so 'B' gives 66 and any digit gives '#', which is 35.
        char letter = mUsers.get(position).getSortLetters().charAt(0);
        String sortStr = isNumber(letter) ? "#" : String.valueOf(letter);
        return sortStr.charAt(0);
    }

    /**
     * Only ASCII digits count; other digit forms are not folded into '#'.
     */
    public boolean isNumber(char c) {
        return c == '0' || c == '1' || c == '2'
                || c == '3' || c == '4' || c == '5'
                || c == '6' || c == '7' || c == '8'
                || c == '9';
    }

    static class ViewHolder {
        ImageView mIvAvatar;
        TextView mTvAlpha;
        TextView mTvName;
        View mLine;
    }
}
