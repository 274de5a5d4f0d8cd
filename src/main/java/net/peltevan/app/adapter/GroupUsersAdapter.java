/*
 * Shows a group's members as avatar tiles in a RecyclerView, optionally followed by an add tile
 * and a delete tile. getItemCount uses isCreate to decide whether the two extra tiles exist, and
 * getItemViewType maps each position to one of the three layouts that onCreateViewHolder inflates.
 * Only avatar tiles get data bound. Every tile forwards its click to the single
 * OnRecyclerViewItemClickListener, which tells tiles apart by the view it receives. addItem writes
 * into the list passed to the constructor, so the caller's list and the adapter share one object.
 */
package net.peltevan.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.peltevan.app.R;
import net.peltevan.app.db.User;
import net.peltevan.app.util.RoundRectangleTransform;

public class GroupUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<User> mUsers;
    private Context mContext;
    /**
     * An isCreate of 0 hides the add and delete tiles; any other value shows both.
     */
    private int isCreate;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public GroupUsersAdapter(Context context, List<User> users, int isCreate) {
        mContext = context;
        mUsers = users;
        this.isCreate = isCreate;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the user count are avatars (0), the position equal to the count is the
        // add tile (1), and the next one is the delete tile (2). Example: with 3 users, positions
        // 0 to 2 are avatars, 3 is add and 4 is delete. Type 3 is never reached, because
        // getItemCount stops at size + 2.
        return position < mUsers.size() ? 0 : position == mUsers.size() ? 1 : position == mUsers.size() + 1 ? 2 : 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.group_user_avatar, null, false);
            viewHolder = new UserAvatarViewHolder(view);
            // The adapter itself is the click listener for every tile type and forwards the tapped
            // view unchanged.
            view.setOnClickListener(this);
        } else if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.group_add_user, null, false);
            viewHolder = new AddUserViewHolder(view);
            view.setOnClickListener(this);
        } else if (viewType == 2) {
            view = LayoutInflater.from(mContext).inflate(R.layout.group_delete_user, null, false);
            viewHolder = new DeleteUserViewHolder(view);
            view.setOnClickListener(this);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add and delete tiles take fixed images from their layouts, so only avatar holders
        // need binding.
        if (holder instanceof UserAvatarViewHolder) {
            // An empty, null or "null" avatar URL loads the bundled head picture; both images go
            // through RoundRectangleTransform.
            if ("".equals(mUsers.get(position).getAvatarImg()) || mUsers.get(position).getAvatarImg() == null || "null".equals(mUsers.get(position).getAvatarImg())) {
                Picasso.with(mContext).load(R.mipmap.contact_head_pic).transform(new RoundRectangleTransform()).into(((UserAvatarViewHolder) holder).iv_avatar);
            } else {
                Picasso.with(mContext).load(mUsers.get(position).getAvatarImg()).transform(new RoundRectangleTransform()).into(((UserAvatarViewHolder) holder).iv_avatar);
            }
            ((UserAvatarViewHolder) holder).tv_user_name.setText(mUsers.get(position).getUserName());
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 users give 3 items when isCreate is 0 and 5 items otherwise.
        return isCreate == 0 ? mUsers.size() : mUsers.size() + 2;
    }

    private class DeleteUserViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_delete_user;

        public DeleteUserViewHolder(View itemView) {
            super(itemView);
            iv_delete_user = (ImageView) itemView.findViewById(R.id.iv_delete_user);
        }
    }

    private class AddUserViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_add_user;

        public AddUserViewHolder(View itemView) {
            super(itemView);
            iv_add_user = (ImageView) itemView.findViewById(R.id.iv_add_user);
        }
    }

    private class UserAvatarViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_avatar;
        private TextView tv_user_name;

        public UserAvatarViewHolder(View itemView) {
            super(itemView);
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Inserts into the shared list and reports the insertion at that position.
     */
    public void addItem(User user, int position) {
        mUsers.add(position, user);
        // Only the inserted position is reported, so later items, including the add and delete
        // tiles, move down one position without a full rebind.
        notifyItemInserted(position);
    }
}
