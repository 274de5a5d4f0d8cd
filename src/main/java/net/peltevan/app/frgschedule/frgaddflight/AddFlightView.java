/*
 * Lists what AddFlightPresenter needs from its view: a context, a check and two ways to close.
 */
package net.peltevan.app.frgschedule.frgaddflight;

import android.content.Context;

import net.peltevan.app.base.basefrg.BaseFrgView;

public interface AddFlightView extends BaseFrgView {

    boolean ifViewNotNull();

    Context getContext();

    void back();

    void fragmentFinish();
}
