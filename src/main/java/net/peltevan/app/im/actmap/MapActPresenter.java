/*
 * Presenter for the map activity that declares no members, so all its behavior comes from
 * BaseActPresenter.
 */
package net.peltevan.app.im.actmap;

import net.peltevan.app.base.baseact.BaseActPresenter;

public class MapActPresenter extends BaseActPresenter {
}
