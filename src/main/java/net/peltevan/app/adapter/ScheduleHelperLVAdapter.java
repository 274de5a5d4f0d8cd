/*
 * Shows schedule-helper reminders in a ListView; each one is stored as a Remind whose data field
 * holds a JSON RemindData. getView reuses or inflates the row, parses that JSON with Gson and
 * hands the result to fillData. fillData writes the purpose, end time, optional address, icon,
 * creator and the added or not-added label. getView, initView and fillData share the adapter's
 * holder field, so getView must set it before calling the other two. changeType edits the same
 * JSON in place and redraws, which is how the added state changes on screen.
 */
package net.peltevan.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.List;

import net.peltevan.app.R;
import net.peltevan.app.bean.RemindData;
import net.peltevan.app.db.Remind;
import net.peltevan.app.util.DateUtil;
import net.peltevan.app.util.TypeSafer;

/**
 * 日程助手Lv的适配器
 */
public class ScheduleHelperLVAdapter extends BaseAdapter {

    private List<Remind> reminds;
    /**
     * The holder of the row being bound right now; it is valid only during one getView call and is
     * overwritten by the next.
     */
    private ViewHolder holder;
    private Context context;

    public ScheduleHelperLVAdapter(Context context, List<Remind> reminds) {
        this.context = context;
        this.reminds = reminds;
    }

    @Override
    public int getCount() {
        return reminds.size();
    }

    @Override
    public Object getItem(int position) {
        return reminds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new holder is needed only for a fresh inflate; for a recycled view it is replaced by
        // the tag.
        holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_schedule_helper, null);
            // Tagging before initView works because the tag is the same holder object that
            // initView then fills.
            convertView.setTag(holder);
            initView(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Gson gson = new Gson();
        // The row's JSON is parsed on every bind and nothing is cached, so changes made by
        // changeType show at the next draw.
        RemindData data = gson.fromJson(reminds.get(position).getData(), RemindData.class);
        fillData(data);
        return convertView;
    }

    private void initView(View convertView) {
        holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_schedule_helper_icon);
        holder.ivTime = (ImageView) convertView.findViewById(R.id.iv_schedule_helper_time);
        holder.ivPlace = (ImageView) convertView.findViewById(R.id.iv_schedule_helper_place);
        holder.tvPurpose = (TextView) convertView.findViewById(R.id.tv_schedule_helper_purpose);
        holder.tvTime = (TextView) convertView.findViewById(R.id.tv_schedule_helper_time);
        holder.tvPlace = (TextView) convertView.findViewById(R.id.tv_schedule_helper_place);
        holder.tvIsAdd = (TextView) convertView.findViewById(R.id.tv_schedule_helper_isAdd);
        holder.tvRemindTime = (TextView) convertView.findViewById(R.id.tv_schedule_helper_remind_time);
        holder.tvName = (TextView) convertView.findViewById(R.id.tv_schedule_helper_name);
        holder.ivUser = (ImageView) convertView.findViewById(R.id.iv_schedule_helper_user);
    }


    private void fillData(RemindData data) {
        TypeSafer.text(holder.tvPurpose, data.getBrief());
        // TypeSafer parses the end-time string to a long, and DateUtil formats it.
        TypeSafer.text(holder.tvTime, DateUtil.getDate(TypeSafer.parseLong(data.getEndTime())));
        // Only a typeId of "0" shows the address row. Any other type hides both its icon and its
        // text, so a recycled row does not keep an old address.
        if ("0".equals(data.getTypeId())) {
            TypeSafer.text(holder.tvPlace, data.getAddress());
            holder.ivPlace.setVisibility(View.VISIBLE);
            holder.tvPlace.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlace.setVisibility(View.GONE);
            holder.tvPlace.setVisibility(View.GONE);
        }
        // With no icon URL the default image is shown, not a recycled row's.
        if (data.getIcoName() != null && !"".equals(data.getIcoName())) {
            Picasso.with(context).load(data.getIcoName()).into(holder.ivIcon);
        } else {
            Picasso.with(context).load(R.mipmap.list_schedule).into(holder.ivIcon);
        }
        TypeSafer.text(holder.tvName, data.getCreateUserName());
        // The creator avatar follows the same rule: a non-empty URL is loaded, otherwise the
        // bundled head picture.
        if (data.getCreateUserAvatar() != null && !"".equals(data.getCreateUserAvatar())) {
            Picasso.with(context).load(data.getCreateUserAvatar()).into(holder.ivUser);
        } else {
            Picasso.with(context).load(R.mipmap.contact_head_pic).into(holder.ivUser);
        }
        TypeSafer.text(holder.tvRemindTime, DateUtil.getDateHelper(data.getAddTime()));
        // An isConfirmed of "1" gives the added label in blue; any other value, null included,
        // gives the not-added label in red.
        if ("1".equals(data.getIsConfirmed())) {
            TypeSafer.text(holder.tvIsAdd, " 已添加");
            holder.tvIsAdd.setTextColor(Color.parseColor("#467fff"));
        } else {
            TypeSafer.text(holder.tvIsAdd, " 未添加");
            holder.tvIsAdd.setTextColor(Color.parseColor("#ff4c30"));
        }
    }

    /**
     * Marks the row at position as added or not; its label follows when the list is redrawn.
     */
    public void changeType(boolean isConfirmed, int position) {
        // Example: changeType(true, 2) parses row 2's JSON, sets isConfirmed to "1" and writes the
        // re-serialized JSON back into that Remind. notifyDataSetChanged then makes fillData show
        // the added label.
        RemindData data = new Gson().fromJson(reminds.get(position).getData(), RemindData.class);
        data.setIsConfirmed(isConfirmed ? "1" : "0");
        // The Remind object in the caller's list is changed, so the new state stays for anyone
        // holding that list.
        reminds.get(position).setData(new Gson().toJson(data));
        notifyDataSetChanged();
    }

    class ViewHolder {
        ImageView ivIcon;
        TextView tvPurpose;
        ImageView ivTime;
        TextView tvTime;
        ImageView ivPlace;
        TextView tvPlace;
        TextView tvIsAdd;
        TextView tvRemindTime;
        TextView tvName;
        ImageView ivUser;
    }

}
