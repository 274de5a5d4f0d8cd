/*
 * A presenter that adds nothing to BaseFrgPresenter, so all of its behaviour comes from the base
 * class.
 */
package net.peltevan.app.frgcontact.frggroupadduser;

import net.peltevan.app.base.basefrg.BaseFrgPresenter;

public class GroupAddUserPresenter extends BaseFrgPresenter{

}
