/*
 * The calls SelectCityPresenter makes back on its fragment: finishing with or without a city,
 * loading the list, and jumping to a letter.
 */
package net.peltevan.app.frgschedule.frgselectcity;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface SelectCityView extends BaseFrgView {

    void fragmentFinish();
    void finishForResult(String address);
    void setCitiesAdapter();
    void sideBarTouch(char s);
}
