/*
 * Callbacks SelectPositionPresenter uses to drive the select-position screen; SelectPositionFrg
 * implements all of them.
 */
package net.peltevan.app.frgschedule.frgselectposition;

import java.util.List;

import net.peltevan.app.base.basefrg.BaseFrgView;
import net.peltevan.app.db.Address;

public interface SelectPositionView extends BaseFrgView {
    void initLocation();
    void finishForResult(Address address);
    void fragmentFinish();
    void setList(List<Address> adresses);
    void setLocatPosition();
    void setAddress(Address address);
    void saveEditPosition();
    void jumpSelectCity();
    void locationPermission();
}
