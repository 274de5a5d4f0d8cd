/*
 * Fills a GridView with a schedule's participants, one name cell each, coloured by whether that
 * participant confirmed. For each cell, getView looks the participant up through UsersModel with
 * RxJava. The user name is shown first and is then replaced by a non-empty nickname from the user
 * remarks, if one exists. The lookup's Subscription is stored in the cell's ViewHolder so the next
 * bind of that view can cancel it. Tapping a cell opens UserDetailFrg with that participant's user
 * id.
 */
package net.peltevan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.peltevan.app.R;
import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.db.User;
import net.peltevan.app.db.User_user;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.model.IUsersModel;
import net.peltevan.app.model.impl.UsersModel;
import net.peltevan.app.util.ActivitySwitcher;
import net.peltevan.app.util.TypeSafer;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 日程详情页参与人物的GridView适配器
 */
public class SchduleGVAdapter extends BaseAdapter {

    private Context context;
    private List<Schedule_user> data;

    public SchduleGVAdapter(Context context, List<Schedule_user> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is made on each call, but for a recycled view it is replaced by the
        // tagged one, so only newly inflated views keep it.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_schedule, null);
            holder.tvPerson = (TextView) convertView.findViewById(R.id.tv_schedule_grid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 根据userID查询对应的userName和nickName
        IUsersModel usersModel = UsersModel.getInstance();
        // This effectively final copy lets the anonymous Rx callbacks write to this cell's text
        // view.
        ViewHolder finalHolder = holder;
        // Each bind starts a new lookup and cancels the cell's earlier one, so a recycled cell
        // shows only its current position's name.
        if (holder.lookup != null) holder.lookup.unsubscribe();
        // getUsers runs on an io thread and its result is observed on the main thread, so the
        // flatMap below may set text directly.
        holder.lookup = usersModel.getUsers(data.get(position))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<User>, Observable<List<User_user>>>() {
                    @Override
                    public Observable<List<User_user>> call(List<User> users) {
                        // Takes the first user found; the lookup must return at least one user for
                        // every participant.
                        TypeSafer.text(finalHolder.tvPerson, users.get(0).getUserName());
                        // The remarks lookup, keyed by that user's id, supplies the nickname.
                        return usersModel.getUserRemarks(users.get(0).getUserId());
                    }

                })
                .filter(new Func1<List<User_user>, Boolean>() {
                    @Override
                    public Boolean call(List<User_user> users) {
                        // Only a remark list whose first entry has a non-empty nickname reaches
                        // onNext; otherwise the user name stays on the cell.
                        return users.size() > 0 && users.get(0).getNickName() != null && !"".equals(users.get(0).getNickName());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<User_user>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lookup errors are only logged, and the cell keeps whatever text it
                        // already had.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<User_user> users) {
                        TypeSafer.text(finalHolder.tvPerson, users.get(0).getNickName());
                    }
                });
        // 根据isConfirmed确定gridView的背景颜色
        if ("1".equals(String.valueOf(data.get(position).getIsConfirmed()))) {
            holder.tvPerson.setBackgroundResource(R.drawable.shape_gv_person_selected);
        } else {
            holder.tvPerson.setBackgroundResource(R.drawable.shape_gv_person_unselected);
        }
        // The listener is set again on every bind, so the captured position matches the
        // participant currently shown.
        holder.tvPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", String.valueOf(data.get(position).getUserId()));
                ActivitySwitcher.startFragment((Activity) context, UserDetailFrg.class, bundle);
            }
        });

        return convertView;
    }


    class ViewHolder {

        TextView tvPerson;
        /**
         * The lookup currently feeding this cell's text, or null before the first bind.
         */
        Subscription lookup;
    }
}
