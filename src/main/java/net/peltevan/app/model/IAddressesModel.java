/*
 * Supplies, as an RxJava Observable, the list of Address records tied to a given schedule.
 */
package net.peltevan.app.model;

import java.util.List;

import net.peltevan.app.db.Address;
import net.peltevan.app.db.Schedule;

import rx.Observable;

public interface IAddressesModel {

    Observable<List<Address>> getAddress(Schedule schedule);
}
