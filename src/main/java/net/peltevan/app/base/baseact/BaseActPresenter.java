package net.peltevan.app.base.baseact;

/**
 * Base of the activity presenters: holds the view between attach and dettach.
 */
public class BaseActPresenter<V extends BaseActView> {
    protected V view;

    public void attach(V view) {
        this.view = view;
    }

    public void dettach() {
        view = null;
    }
}
