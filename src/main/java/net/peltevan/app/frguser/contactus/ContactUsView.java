package net.peltevan.app.frguser.contactus;

import net.peltevan.app.base.basefrg.BaseFrgView;

/**
 * Actions the contact presenter and click handlers call on the fragment.
 */
public interface ContactUsView extends BaseFrgView {

    void showMessage(String msg);

    void finish();

    void commit();
}
