/*
 * Lets the presenter send a message to the splash screen.
 */
package net.peltevan.app.actsplash;

import net.peltevan.app.base.baseact.BaseActView;

public interface SplashActView extends BaseActView {
    void showMessage(String message);
}
