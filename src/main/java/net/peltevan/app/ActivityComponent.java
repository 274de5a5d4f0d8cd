package net.peltevan.app;

import dagger.Subcomponent;

import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.actsplash.SplashAct;
import net.peltevan.app.base.baseact.NaviActivity;
import net.peltevan.app.frgcontact.ContactFrg;
import net.peltevan.app.frgcontact.frgaddcontects.AddContectsFrg;
import net.peltevan.app.frgcontact.frgadduserinfo.AddUserInfoFrg;
import net.peltevan.app.frgcontact.frggroupdeleteuser.GroupDeleteUserFrg;
import net.peltevan.app.frgcontact.frggroupdetail.GroupDetailFrg;
import net.peltevan.app.frgcontact.frgnewgroup.NewGroupFrg;
import net.peltevan.app.frgcontact.frgsearchcontacts.SearchContectsFrg;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.frglogin.LoginFrg;
import net.peltevan.app.frglogin.frgbindmobile.BindMobileFrg;
import net.peltevan.app.frglogin.frgforgotpwd1.ForgotPwd1Frg;
import net.peltevan.app.frglogin.frgforgotpwd2.ForgotPwd2Frg;
import net.peltevan.app.frglogin.frgforgotpwd3.ForgotPwd3Frg;
import net.peltevan.app.frglogin.frgregister.RegisterFrg;
import net.peltevan.app.frgmessage.MessageFrg;
import net.peltevan.app.frgschedule.ScheduleFrg;
import net.peltevan.app.frgschedule.frgaddflight.AddFlightFrg;
import net.peltevan.app.frgschedule.frgaddordinary.AddOrdinaryFrg;
import net.peltevan.app.frgschedule.frgaddtask.AddTaskFrg;
import net.peltevan.app.frgschedule.frgaddtrain.AddTrainFrg;
import net.peltevan.app.frgschedule.frgedit.EditFrg;
import net.peltevan.app.frgschedule.frgselectusers.SelectUsersFrg;
import net.peltevan.app.frguser.UserFrg;
import net.peltevan.app.frguser.aboutdao.AboutDaoFrg;
import net.peltevan.app.frguser.contactus.ContactUsFrg;
import net.peltevan.app.frguser.useredit.UserEditFrg;
import net.peltevan.app.im.actconversation.ConversationAct;
import net.peltevan.app.im.frgScheduleHelper.ScheduleHelperFrg;

/**
 * Per-activity component: injects the presenter of each screen.
 */
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(NaviActivity activity);

    void inject(MainAct activity);

    void inject(ScheduleFrg frg);

    void inject(UserFrg frg);

    void inject(UserEditFrg frg);

    void inject(AddTaskFrg frg);

    void inject(AddOrdinaryFrg frg);

    void inject(AddFlightFrg frg);

    void inject(AddTrainFrg frg);

    void inject(LoginFrg frg);

    void inject(RegisterFrg frg);

    void inject(ContactUsFrg frg);

    void inject(AboutDaoFrg frg);

    void inject(ForgotPwd1Frg frg);

    void inject(ForgotPwd2Frg frg);

    void inject(ForgotPwd3Frg frg);

    void inject(ContactFrg frg);

    void inject(MessageFrg frg);

    /**
     * Like every overload here, this is reached through DaoApp.getActivityComponent(), so
     * createActivityComponent must have run for the current activity first.
     */
    void inject(ConversationAct activity);

    void inject(ScheduleHelperFrg frg);

    void inject(UserDetailFrg frg);

    void inject(GroupDetailFrg frg);

    void inject(AddContectsFrg frg);

    void inject(AddUserInfoFrg frg);

    void inject(NewGroupFrg frg);

    void inject(SearchContectsFrg frg);

    void inject(SelectUsersFrg frg);

    void inject(EditFrg frg);

    void inject(SplashAct act);

    void inject(GroupDeleteUserFrg frg);

    void inject(BindMobileFrg frg);
}
