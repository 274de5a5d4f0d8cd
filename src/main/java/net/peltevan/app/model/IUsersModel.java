/*
 * Supplies, as RxJava Observables, the users behind one Schedule_user entry and the User_user
 * remark rows for a numeric user ID.
 */
package net.peltevan.app.model;

import java.util.List;

import net.peltevan.app.db.Schedule_user;
import net.peltevan.app.db.User;
import net.peltevan.app.db.User_user;

import rx.Observable;

public interface IUsersModel {

    Observable<List<User>> getUsers(Schedule_user scheduleUser);

    Observable<List<User_user>> getUserRemarks(int userID);
}
