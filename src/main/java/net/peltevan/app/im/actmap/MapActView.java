/*
 * View contract for the map activity that adds no methods to BaseActView.
 */
package net.peltevan.app.im.actmap;

import net.peltevan.app.base.baseact.BaseActView;

public interface MapActView extends BaseActView {
}
