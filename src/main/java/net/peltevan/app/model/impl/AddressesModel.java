/*
 * Implements IAddressesModel by handing each schedule straight to the DbHelper singleton and
 * returning its Observable as is, so the query itself lives in DbHelper; getInstance hands out one
 * shared object created when the class loads.
 */
package net.peltevan.app.model.impl;

import java.util.List;

import net.peltevan.app.data.DbHelper;
import net.peltevan.app.db.Address;
import net.peltevan.app.db.Schedule;
import net.peltevan.app.model.IAddressesModel;

import rx.Observable;

public class AddressesModel implements IAddressesModel {

    private static final AddressesModel ourInstance = new AddressesModel();

    public static AddressesModel getInstance() {
        return ourInstance;
    }

    @Override
    public Observable<List<Address>> getAddress(Schedule schedule) {
        return DbHelper.getInstance().getAddress(schedule);
    }
}
