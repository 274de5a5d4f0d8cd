/*
 * Presenter for the add-friend search screen. It holds the data manager it is built with and the
 * view the fragment attaches, and adds no behaviour of its own to BaseFrgPresenter.
 */
package net.peltevan.app.frgcontact.frgaddcontects;

import javax.inject.Inject;

import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.data.MyDataManager;

public class AddContectsPresenter extends BaseFrgPresenter {
    private AddContectsView mAddContectsView;
    private MyDataManager mDataManager;

    @Inject
    public AddContectsPresenter(MyDataManager dataManager)
    {
        mDataManager = dataManager;
    }

    /**
     * Called from the fragment's inject; the view stays null until then.
     */
    public void attachView(AddContectsView addContectsView){
        mAddContectsView=addContectsView;
    }
}
