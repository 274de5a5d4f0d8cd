/*
 * Backs a contact-picker list: users are sorted with PinyinComparator, and each row shows an
 * avatar, a name, a selection icon and, on the first row of a group, a header. Groups come from
 * the first character of each user's sort letters, and a single space marks the selected group,
 * headed "已选中" with the chosen icon. getView asks getSectionForPosition and getPositionForSection
 * whether a row starts its group. Taps go to SelectUsersView to add or remove a user, or open the
 * user's detail page.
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
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.frgschedule.frgselectusers.SelectUsersView;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.CircleTransform;
import net.peltevan.app.util.PinyinComparator;

public class SelectedUserAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Sorted in place by the constructor and by notifyDataSetChanged(List), so the caller's list
     * is reordered too; getView and the click listeners index into it by position.
     */
    private List<SelectListUser> mUsers;
    private Context context;
    private SelectUsersView mSelectUsersView;

    /**
     * The context must be an Activity, because the detail link casts it before starting
     * UserDetailFrg.
     */
    public SelectedUserAdapter(Context context, List<SelectListUser> users, SelectUsersView selectUsersView) {
        mSelectUsersView = selectUsersView;
        this.context=context;
       this.mUsers=users;
        //排序
        Collections.sort(mUsers, new PinyinComparator());
    }

    /**
     * Re-sorts before redrawing so that rows of one group sit together and the first-row header
     * test in getView finds the group start.
     */
    public void notifyDataSetChanged(List<SelectListUser> users) {
        this.mUsers = users;
        //排序,根据首字母序排序
        Collections.sort(mUsers, new PinyinComparator());
        super.notifyDataSetChanged();
    }


    /**
     * Calls the inherited no-argument notifyDataSetChanged, so the new list is shown in the order
     * given, without sorting.
     */
    public void update(List<SelectListUser> users) {
        this.mUsers = users;
        notifyDataSetChanged();//通知重绘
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
        // Ids are positions, so they change whenever the list is re-sorted or replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
     ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_user_item, null, false);
           viewHolder.iv_select_state= (ImageView) convertView.findViewById(R.id.iv_select_state);
            viewHolder.iv_avatar= (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tv_name= (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_alpha= (TextView) convertView.findViewById(R.id.tv_alpha);
            viewHolder.tv_user_contact= (TextView) convertView.findViewById(R.id.tv_user_contact);
            viewHolder.iv_local_contact= (ImageView) convertView.findViewById(R.id.iv_local_contact);
            viewHolder.line= convertView.findViewById(R.id.line);
            viewHolder.item_containt= convertView.findViewById(R.id.item_containt);
            convertView.setTag(viewHolder);

        } else {

            // Recycled rows reuse the holder stored in the tag, so every view below must be reset
            // on each bind.
            viewHolder = (ViewHolder) convertView.getTag();

        }
        //加载头像
        if (!"".equals(mUsers.get(position).getAvatarImg()) &&mUsers.get(position).getAvatarImg() != null && !"null".equals(mUsers.get(position).getAvatarImg())) {
            Picasso.with(context).load(mUsers.get(position).getAvatarImg())
                    .transform(new CircleTransform())
                    .into(viewHolder.iv_avatar);
        } else {
            Picasso.with(context)
                    .load(R.mipmap.contact_head_pic)
                    .transform(new CircleTransform())//圆角
                    .into(viewHolder.iv_avatar);
        }
        // Only an exactly empty nickname falls back to the real name.
        if("".equals(mUsers.get(position).getNickName())){
            viewHolder.tv_name.setText(mUsers.get(position).getName());
        }else{
            viewHolder.tv_name.setText(mUsers.get(position).getNickName());
        }

        //获取字母
        int section = getSectionForPosition(position);

        // With sort letters " ", " ", "A", "B", rows 0, 2 and 3 get headers: row 0 because index
        // 32 maps to position 0, row 2 as the first 'A' (65) and row 3 as the first 'B'.
        if (position == getPositionForSection(section)) {

        //根据首字母的出现位置决定是否显示此
       if(section==32){
        viewHolder.tv_alpha.setVisibility(View.VISIBLE);
           viewHolder.line.setVisibility(View.VISIBLE);
        viewHolder.tv_alpha.setText("已选中");}else
        {
            viewHolder.tv_alpha.setVisibility(View.VISIBLE);
        viewHolder.line.setVisibility(View.VISIBLE);
        viewHolder.tv_alpha.setText(mUsers.get(position).getSortLetters());
        }
        } else {

        viewHolder.tv_alpha.setVisibility(View.GONE);

        }

        // The same space marker chooses the checked icon over the normal one.
        if(" ".equals(mUsers.get(position).getSortLetters())){
            viewHolder.iv_select_state.setImageDrawable(context.getResources().getDrawable(R.mipmap.contact_choose));
        }else {
            viewHolder.iv_select_state.setImageDrawable(context.getResources().getDrawable(R.mipmap.contact_choose_normal));
        }

        //判断是否注册用户,是否已是用户
        if(mUsers.get(position).getIsRegistered()==0){
            viewHolder.tv_user_contact.setVisibility(View.GONE);
           viewHolder. iv_local_contact.setVisibility(View.VISIBLE);
        }else if(mUsers.get(position).getIsRegistered()==1){
            viewHolder.tv_user_contact.setVisibility(View.VISIBLE);
           viewHolder. iv_local_contact.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind because rows are recycled; the captured position
        // is looked up in mUsers when the tap happens.
        viewHolder.item_containt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping toggles the user: a row in the selected group is removed, any other row
                // is added.
                if(" ".equals(mUsers.get(position).getSortLetters())){
                 mSelectUsersView.removeSelected(mUsers.get(position));}else
                {
                    mSelectUsersView.addSelected(mUsers.get(position));
                }
            }
        });

        viewHolder.tv_user_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is passed as a string under the key "userId".
                bundle.putString("userId", String.valueOf(mUsers.get(position).getUserId()));
                ActivitySwitcher.startFragment((Activity) context, UserDetailFrg.class, bundle);
            }
        });

        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the raw first character code of the sort letters, e.g. "B" gives 66;
        // empty sort letters make charAt(0) throw.
        return mUsers.get(position).getSortLetters().charAt(0);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first row whose upper-cased first character equals the index, or -1 for an
        // empty list or no match; for index 32 the check after the first comparison returns 0, so
        // the selected group is taken to start at the top.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mUsers.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
            if(sectionIndex== 32){
                return 0;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied, so the indexer gives only the position and section
        // lookups.
        return null;
    }

    /**
     *通讯录列表各个组件的名称
     */
    private class ViewHolder {

        private ImageView iv_select_state;
        private ImageView iv_avatar;
        private TextView tv_name;
        private TextView tv_alpha;
        private TextView tv_user_contact;
        private ImageView iv_local_contact;
        private View line;
        private View item_containt;
    }

}
