package net.peltevan.app.base.basefrg;

import rx.subscriptions.CompositeSubscription;

/**
 * Base type of the fragment presenters; each keeps its own view through attachView.
 */
public class BaseFrgPresenter {
    /**
     * Requests whose replies go to the fragment's view; the fragment cancels them when it is
     * destroyed, so no reply reaches a view that is gone.
     */
    protected final CompositeSubscription subscriptions = new CompositeSubscription();
}
