/*
 * Feeds a list of users to a ListView for choosing group members to remove, with alphabetical
 * section headers and a select marker on each row. The constructor and update sort the list in
 * place with PinyinComparator. getView then uses getSectionForPosition and getPositionForSection
 * so that a header appears only on the first row of each section. A row whose sort letters are a
 * single space counts as selected. Tapping a row hands that user to GroupDeleteUserView to add or
 * remove, and tapping the contact label opens UserDetailFrg for that user.
 */
package net.peltevan.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import net.peltevan.app.R;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.frgcontact.frggroupdeleteuser.GroupDeleteUserView;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.CircleTransform;
import net.peltevan.app.util.PinyinComparator;

public class GroupDeleteUserAdapter extends BaseAdapter implements SectionIndexer {
    private List<SelectListUser> mUsers;
    private Context context;
    private GroupDeleteUserView deleteUserView;
   public GroupDeleteUserAdapter(Context context, List<SelectListUser> users,GroupDeleteUserView deleteUserView){
       this.deleteUserView = deleteUserView;
       this.context = context;
       mUsers = users;
       // The sort works on the list object the caller passed in, so the caller sees the new order
       // as well; the headers in getView depend on this order.
       Collections.sort(mUsers, new PinyinComparator());
   }

    public void update(List<SelectListUser> users) {
        mUsers = users;
        Collections.sort(mUsers, new PinyinComparator());
        // Every row is redrawn after the new list is swapped in and sorted.
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mUsers.size();
    }

    @Override
    public SelectListUser getItem(int position) {
        return mUsers == null ? null : mUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_user_item, null,false);
            viewHolder.iv_select_state = (ImageView)convertView.findViewById(R.id.iv_select_state);
            viewHolder.iv_avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
            viewHolder.tv_alpha = (TextView) convertView.findViewById(R.id.tv_alpha);
            viewHolder.tv_user_contact = (TextView)convertView.findViewById(R.id.tv_user_contact);
            viewHolder.iv_local_contact = (ImageView) convertView.findViewById(R.id.iv_local_contact);
            viewHolder.line = convertView.findViewById(R.id.line);
            viewHolder.item_containt = convertView.findViewById(R.id.item_containt);
            // Each inflated row view is tagged with its holder, so a recycled convertView skips
            // the findViewById lookups.
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // An empty, null or literal "null" avatar URL falls back to the bundled head picture;
        // either image is cropped to a circle by CircleTransform.
        if ("".equals(mUsers.get(position).getAvatarImg()) || mUsers.get(position).getAvatarImg() == null || "null".equals(mUsers.get(position).getAvatarImg()) ){
            Picasso.with(context).load(R.mipmap.contact_head_pic).transform(new CircleTransform()).into(viewHolder.iv_avatar);
        }else{
            Picasso.with(context).load(mUsers.get(position).getAvatarImg()).transform(new CircleTransform()).into(viewHolder.iv_avatar);
        }

        viewHolder.tv_name.setText(mUsers.get(position).getName());

        // The section is the character code of the row's first sort letter, and the header shows
        // only on the first row that getPositionForSection finds for it. Example: the sort letter
        // "B" gives section 66, and if rows 4 to 6 all start with B, only row 4 shows "B".
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            // Section 32 is the code of a space, the sort letter of selected users.
            // getPositionForSection returns 0 for it, so only row 0 can carry the fixed
            // selected-users header text.
            if(section==32) {
                viewHolder.tv_alpha.setVisibility(View.VISIBLE);
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.tv_alpha.setText("已选中");
            }else{
                viewHolder.tv_alpha.setVisibility(View.VISIBLE);
                viewHolder.line.setVisibility(View.VISIBLE);
                viewHolder.tv_alpha.setText(mUsers.get(position).getSortLetters());
            }
        } else {
            // Rows after the first one in a section hide the header label.
            viewHolder.tv_alpha.setVisibility(View.GONE);
        }

        // The select marker is driven by the same space sort letter, so the selection state lives
        // in the data, not in the view.
        if (" ".equals(mUsers.get(position).getSortLetters())){
            viewHolder.iv_select_state.setImageDrawable(context.getResources().getDrawable(R.mipmap.contact_choose));
        }else{
            viewHolder.iv_select_state.setImageDrawable(context.getResources().getDrawable(R.mipmap.contact_choose_normal));
        }

       // An isRegistered of 0 shows the local-contact icon and 1 shows the tappable contact label;
       // for these two values exactly one of the pair is visible.
       if (mUsers.get(position).getIsRegistered() == 0){
           viewHolder.tv_user_contact.setVisibility(View.GONE);
           viewHolder.iv_local_contact.setVisibility(View.VISIBLE);
       }else if (mUsers.get(position).getIsRegistered() == 1){
           viewHolder.tv_user_contact.setVisibility(View.VISIBLE);
           viewHolder.iv_local_contact.setVisibility(View.GONE);
       }
        // The listeners are set again on every bind, so the captured position always matches the
        // row now shown in a recycled view. The click only reports the user; the adapter does not
        // change its list here.
        viewHolder.item_containt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (" ".equals(mUsers.get(position).getSortLetters())){
                    deleteUserView.removeSelected(mUsers.get(position));
                }else{
                    deleteUserView.addSelected(mUsers.get(position));
                }

            }
        });
        viewHolder.tv_user_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", String.valueOf(mUsers.get(position).getUserId()));
                // The cast requires the adapter's context to be an Activity.
                ActivitySwitcher.startFragment((Activity)context, UserDetailFrg.class, bundle);

            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views so that getView looks them up only once per inflated view.
     */
    private class ViewHolder{
        private ImageView iv_select_state;
        private ImageView iv_avatar;
        private TextView tv_name;
        private TextView tv_alpha;
        private TextView tv_user_contact;
        private ImageView iv_local_contact;
        private View line;
        private View item_containt;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw character code of the first sort letter without upper-casing it; every
        // user needs non-empty sort letters.
        return mUsers.get(position).getSortLetters().charAt(0);
    }

    @SuppressLint("DefaultLocale")
    public int getPositionForSection(int section) {
        // Scans from the top. It returns the first row whose upper-cased first sort letter equals
        // section, and it returns 0 at once for section 32 even when row 0 does not match. It
        // returns -1 when no row matches or the list is empty.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mUsers.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }else if(section ==32){
                return 0;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; only the two mappings between positions and sections
        // are used.
        return null;
    }
}
