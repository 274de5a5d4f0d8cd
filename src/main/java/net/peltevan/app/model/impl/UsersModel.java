/*
 * Implements IUsersModel with two pass-through methods: getUsers forwards a Schedule_user to
 * DbHelper.getUsers, and getUserRemarks forwards a user ID to DbHelper.getUserRemarks, each
 * returning DbHelper's Observable unchanged; getInstance returns one shared object created at
 * class load.
 */
package net.peltevan.app.model.impl;

import java.util.List;

import net.peltevan.app.data.DbHelper;
import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.db.User;
import net.peltevan.app.db.User_user;
import net.peltevan.app.model.IUsersModel;

import rx.Observable;

public class UsersModel implements IUsersModel{
    private static final UsersModel ourInstance = new UsersModel();

    public static UsersModel getInstance() {
        return ourInstance;
    }

    @Override
    public Observable<List<User>> getUsers(Schedule_user scheduleUser) {
        return DbHelper.getInstance().getUsers(scheduleUser);
    }

    @Override
    public Observable<List<User_user>> getUserRemarks(int userID) {
        return DbHelper.getInstance().getUserRemarks(userID);
    }
}
