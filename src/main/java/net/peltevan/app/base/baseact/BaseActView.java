/*
 * Contract an activity view implements so its presenter can show or hide loading.
 */
package net.peltevan.app.base.baseact;

public interface BaseActView {
    /**显示加载对话框*/
    void showLoading();
    /**隐藏加载对话框*/
    void hideLoading();
}
