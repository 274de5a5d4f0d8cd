/*
 * Contract for a fragment view: show and hide a loading indicator.
 */
package net.peltevan.app.base.basefrg;

public interface BaseFrgView {

    void showLoading();

    void hideLoading();
}
