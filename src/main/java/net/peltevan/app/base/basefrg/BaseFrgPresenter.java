package net.peltevan.app.base.basefrg;

/**
 * Base type of the fragment presenters; each keeps its own view through attchView.
 */
public class BaseFrgPresenter {
}
