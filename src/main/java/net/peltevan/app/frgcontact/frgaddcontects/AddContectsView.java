/*
 * Callbacks AddContectsPresenter may use on its fragment: closing the screen and getting a
 * Context.
 */
package net.peltevan.app.frgcontact.frgaddcontects;

import android.content.Context;

import net.peltevan.app.base.basefrg.BaseFrgView;

/**
 * 添加朋友View
 */
public interface AddContectsView extends BaseFrgView{

    void fragmentFinish();
    Context getCtx();
}
