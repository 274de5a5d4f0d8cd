/*
 * Holds the member-list logic and the group-member delete request for the delete-member screen.
 * attachView must be called first, because onTextChanged, onTouchingLetterChanged and the request
 * callbacks all call back into the view. updateList switches a member's sortLetters between the
 * marker " " and a letter derived from the name. groupDeleteUsers sends the user ids as a JSON
 * array string. When the server reports success, it deletes the matching local Schedule_user rows
 * and posts "DeleteComplete".
 */
package net.peltevan.app.frgcontact.frggroupdeleteuser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.peltevan.app.GlobalBeans;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.bean.Result;
import net.peltevan.app.bean.schedule.SelectListUser;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.db.ScheduleDao;
import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.db.Schedule_userDao;
import net.peltevan.app.util.CharacterParser;
import net.peltevan.app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class GroupDeleteUserPresenter extends BaseFrgPresenter{
    private MyDataManager dataManager;
    private GroupDeleteUserView deleteUserView;

    @Inject
    public GroupDeleteUserPresenter(MyDataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void attachView(GroupDeleteUserView deleteUserView) {
        this.deleteUserView = deleteUserView;
    }

    /**
     * Matches on mobile, so every entry sharing that mobile changes. The list is changed in place
     * and the same instance is returned. An action other than "remove" or "add" returns the list
     * untouched.
     */
    public List<SelectListUser> updateList(List<SelectListUser> selectListUsers, SelectListUser selectListUser, String action) {
        if ("remove".equals(action)) {
            for (int i =0; i<selectListUsers.size(); i++) {
                if (selectListUser.getMobile().equals(selectListUsers.get(i).getMobile())) {
                    // Upper-cases the first character of the converted name. A converted name
                    // starting with "w" gets "W", and one starting with "3" gets "#". An empty
                    // converted name makes substring(0, 1) throw StringIndexOutOfBoundsException.
                    char sortLetters = CharacterParser.getInstance().getSelling(selectListUsers.get(i).getName()).toUpperCase().substring(0, 1).charAt(0);
                    selectListUsers.get(i).setSortLetters(isNumber(sortLetters) ? "#" : sortLetters  + "");
                }
            }
        } else if ("add".equals(action)) {
            for (int i =0; i<selectListUsers.size(); i++) {
                if (selectListUser.getMobile().equals(selectListUsers.get(i).getMobile())) {
                    selectListUsers.get(i).setSortLetters(" ");
                }
            }
        }
        return selectListUsers;
    }

    public void onTextChanged(String query, List<SelectListUser> selectListUsers) {
        List<SelectListUser> selectListUserList = new ArrayList<>();
        for (int i =0; i< selectListUsers.size(); i++) {
            // A case-sensitive substring match. An empty query matches every member, so clearing
            // the search shows the whole list again.
            if (selectListUsers.get(i).getName().contains(query)) {
                selectListUserList.add(selectListUsers.get(i));
            }
        }
        deleteUserView.updateList(selectListUserList);
    }

    public void onTouchingLetterChanged(String s) {
        // An empty s throws StringIndexOutOfBoundsException.
        deleteUserView.notSelectListPosition(s.charAt(0));
    }
    /**
     * 判断是否为数字
     */
    public boolean isNumber(char s) {
        // Only the ten ASCII digit characters return true.
        return  s == '0' || s == '1' || s == '2' || s == '3' || s == '4' || s == '5' || s == '6' || s == '7' || s == '8' || s == '9';
    }

    public void groupDeleteUsers(String groupId, List<SelectListUser> deleteSelectListUserList) {
        JSONArray users = new JSONArray();
        for (int i =0; i< deleteSelectListUserList.size(); i++) {
            // Ids are added in list order, so ids 5 and 9 produce the string "[5,9]".
            users.put(deleteSelectListUserList.get(i).getUserId());
        }
        String ockey = GlobalBeans.getSelf().getOcKey();
        // Because both subscribeOn and observeOn use Schedulers.io(), onNext and onError run on an
        // io thread, and the toasts and database work below happen there.
        dataManager.groupDeleteUser(ockey, groupId, users.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("请检查网络", deleteUserView.getCtx());
                    }

                    @Override
                    public void onNext(Result result) {
                        ToastUtil.show(result.getContent(), deleteUserView.getCtx());
                        // The server's content is shown as a toast on every response, and an error
                        // value of 0 is the only case that triggers the local cleanup.
                        if (result.getError() == 0) {
                            ScheduleDao scheduleDao = GlobalBeans.getSelf().getDaoSession().getScheduleDao();
                            // Integer.valueOf throws NumberFormatException for a non-numeric
                            // groupId, and only the first matching schedule is cleaned.
                            List<Schedule> schedules = scheduleDao.queryBuilder().where(ScheduleDao.Properties.ChatId.eq(Integer.valueOf(groupId))).list();
                            if (schedules.size() > 0) {
                                Long scheduleLocalId = schedules.get(0).getId();
                                Schedule_userDao schedule_userDao = GlobalBeans.getSelf().getDaoSession().getSchedule_userDao();
                                List<Schedule_user> schedule_users = schedule_userDao.queryBuilder().where(Schedule_userDao.Properties.LocalScheduleId.eq(scheduleLocalId)).list();
                                for (int i =0; i< schedule_users.size(); i++) {
                                    for (int u=0; u<deleteSelectListUserList.size(); u++) {
                                        // Each local row is compared against every deleted user,
                                        // so with 10 rows and 3 users there are 30 checks. A null
                                        // userId on a row throws when it is unboxed.
                                        if (schedule_users.get(i).getUserId().intValue() == deleteSelectListUserList.get(u).getUserId()) {
                                            schedule_userDao.delete(schedule_users.get(i));
                                        }
                                    }
                                }
                            }
                            // Posted after the cleanup, and also when no local schedule matched,
                            // so the fragment finishes either way.
                            EventBus.getDefault().post("DeleteComplete");
                        }
                    }
                });
    }
}
