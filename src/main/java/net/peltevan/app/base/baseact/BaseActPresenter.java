package net.peltevan.app.base.baseact;

/**
 * Base of the activity presenters: holds the view between attach and detach.
 */
public class BaseActPresenter<V extends BaseActView> {
    protected V view;

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        // view is null after detach; replies that arrive later have to check it before use.
        view = null;
    }
}
