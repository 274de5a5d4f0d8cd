/*
 * Builds the app's object graph with Dagger. A Builder requires an AppModule, and the application
 * component wraps that module's factories for the API service and database helper in DoubleCheck,
 * then feeds both into one DoubleCheck-wrapped MyDataManager provider. Each bind call makes a
 * fresh activity component that pairs a presenter provider with a members injector for each target
 * type, and every presenter provider draws on the shared MyDataManager provider. Callers pass an
 * object to the matching inject overload, which hands it to the injector built for that type.
 * Order matters at both levels: a provider must be assigned before anything that takes it is
 * created.
 */
package net.peltevan.app;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.actmain.MainActPresenter;
import net.peltevan.app.actmain.MainActPresenter_Factory;
import net.peltevan.app.actmain.MainAct_MembersInjector;
import net.peltevan.app.actsplash.SplashAct;
import net.peltevan.app.actsplash.SplashActPresenter;
import net.peltevan.app.actsplash.SplashActPresenter_Factory;
import net.peltevan.app.actsplash.SplashAct_MembersInjector;
import net.peltevan.app.api.ApiService;
import net.peltevan.app.base.baseact.NaviActivity;
import net.peltevan.app.data.DbHelper;
import net.peltevan.app.data.MyDataManager;
import net.peltevan.app.data.MyDataManager_Factory;
import net.peltevan.app.frgcontact.ContactFrg;
import net.peltevan.app.frgcontact.ContactFrgPresenter;
import net.peltevan.app.frgcontact.ContactFrgPresenter_Factory;
import net.peltevan.app.frgcontact.ContactFrg_MembersInjector;
import net.peltevan.app.frgcontact.frgaddcontects.AddContectsFrg;
import net.peltevan.app.frgcontact.frgaddcontects.AddContectsFrg_MembersInjector;
import net.peltevan.app.frgcontact.frgaddcontects.AddContectsPresenter;
import net.peltevan.app.frgcontact.frgaddcontects.AddContectsPresenter_Factory;
import net.peltevan.app.frgcontact.frgadduserinfo.AddUserInfoFrg;
import net.peltevan.app.frgcontact.frgadduserinfo.AddUserInfoFrg_MembersInjector;
import net.peltevan.app.frgcontact.frgadduserinfo.AddUserInfoPresenter;
import net.peltevan.app.frgcontact.frgadduserinfo.AddUserInfoPresenter_Factory;
import net.peltevan.app.frgcontact.frggroupdeleteuser.GroupDeleteUserFrg;
import net.peltevan.app.frgcontact.frggroupdeleteuser.GroupDeleteUserFrg_MembersInjector;
import net.peltevan.app.frgcontact.frggroupdeleteuser.GroupDeleteUserPresenter;
import net.peltevan.app.frgcontact.frggroupdeleteuser.GroupDeleteUserPresenter_Factory;
import net.peltevan.app.frgcontact.frggroupdetail.GroupDetailFrg;
import net.peltevan.app.frgcontact.frggroupdetail.GroupDetailFrg_MembersInjector;
import net.peltevan.app.frgcontact.frggroupdetail.GroupDetailPresenter;
import net.peltevan.app.frgcontact.frggroupdetail.GroupDetailPresenter_Factory;
import net.peltevan.app.frgcontact.frgnewgroup.NewGroupFrg;
import net.peltevan.app.frgcontact.frgnewgroup.NewGroupFrg_MembersInjector;
import net.peltevan.app.frgcontact.frgnewgroup.NewGroupPresenter;
import net.peltevan.app.frgcontact.frgnewgroup.NewGroupPresenter_Factory;
import net.peltevan.app.frgcontact.frgsearchcontacts.SearchContectsFrg;
import net.peltevan.app.frgcontact.frgsearchcontacts.SearchContectsFrg_MembersInjector;
import net.peltevan.app.frgcontact.frgsearchcontacts.SearchContectsPresenter;
import net.peltevan.app.frgcontact.frgsearchcontacts.SearchContectsPresenter_Factory;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailFrg_MembersInjector;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailPresenter;
import net.peltevan.app.frgcontact.frguserdetail.UserDetailPresenter_Factory;
import net.peltevan.app.frglogin.LoginFrg;
import net.peltevan.app.frglogin.LoginFrg_MembersInjector;
import net.peltevan.app.frglogin.LoginPresenter;
import net.peltevan.app.frglogin.LoginPresenter_Factory;
import net.peltevan.app.frglogin.frgbindmobile.BindMobileFrg;
import net.peltevan.app.frglogin.frgbindmobile.BindMobileFrg_MembersInjector;
import net.peltevan.app.frglogin.frgbindmobile.BindMobilePresenter;
import net.peltevan.app.frglogin.frgbindmobile.BindMobilePresenter_Factory;
import net.peltevan.app.frglogin.frgforgotpwd1.ForgotPwd1Frg;
import net.peltevan.app.frglogin.frgforgotpwd1.ForgotPwd1Frg_MembersInjector;
import net.peltevan.app.frglogin.frgforgotpwd1.ForgotPwd1Presenter;
import net.peltevan.app.frglogin.frgforgotpwd1.ForgotPwd1Presenter_Factory;
import net.peltevan.app.frglogin.frgforgotpwd2.ForgotPwd2Frg;
import net.peltevan.app.frglogin.frgforgotpwd2.ForgotPwd2Frg_MembersInjector;
import net.peltevan.app.frglogin.frgforgotpwd2.ForgotPwd2Presenter;
import net.peltevan.app.frglogin.frgforgotpwd2.ForgotPwd2Presenter_Factory;
import net.peltevan.app.frglogin.frgforgotpwd3.ForgotPwd3Frg;
import net.peltevan.app.frglogin.frgforgotpwd3.ForgotPwd3Frg_MembersInjector;
import net.peltevan.app.frglogin.frgforgotpwd3.ForgotPwd3Presenter;
import net.peltevan.app.frglogin.frgforgotpwd3.ForgotPwd3Presenter_Factory;
import net.peltevan.app.frglogin.frgregister.RegisterFrg;
import net.peltevan.app.frglogin.frgregister.RegisterFrg_MembersInjector;
import net.peltevan.app.frglogin.frgregister.RegisterPresenter;
import net.peltevan.app.frglogin.frgregister.RegisterPresenter_Factory;
import net.peltevan.app.frgmessage.MessageFrg;
import net.peltevan.app.frgmessage.MessageFrgPresenter;
import net.peltevan.app.frgmessage.MessageFrgPresenter_Factory;
import net.peltevan.app.frgmessage.MessageFrg_MembersInjector;
import net.peltevan.app.frgschedule.ScheduleFrg;
import net.peltevan.app.frgschedule.ScheduleFrgPresenter;
import net.peltevan.app.frgschedule.ScheduleFrgPresenter_Factory;
import net.peltevan.app.frgschedule.ScheduleFrg_MembersInjector;
import net.peltevan.app.frgschedule.frgaddflight.AddFlightFrg;
import net.peltevan.app.frgschedule.frgaddflight.AddFlightFrg_MembersInjector;
import net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter;
import net.peltevan.app.frgschedule.frgaddflight.AddFlightPresenter_Factory;
import net.peltevan.app.frgschedule.frgaddordinary.AddOrdinaryFrg;
import net.peltevan.app.frgschedule.frgaddordinary.AddOrdinaryFrg_MembersInjector;
import net.peltevan.app.frgschedule.frgaddordinary.AddOrdinaryPresenter;
import net.peltevan.app.frgschedule.frgaddordinary.AddOrdinaryPresenter_Factory;
import net.peltevan.app.frgschedule.frgaddtask.AddTaskFrg;
import net.peltevan.app.frgschedule.frgaddtask.AddTaskFrg_MembersInjector;
import net.peltevan.app.frgschedule.frgaddtask.AddTaskPresenter;
import net.peltevan.app.frgschedule.frgaddtask.AddTaskPresenter_Factory;
import net.peltevan.app.frgschedule.frgaddtrain.AddTrainFrg;
import net.peltevan.app.frgschedule.frgaddtrain.AddTrainFrg_MembersInjector;
import net.peltevan.app.frgschedule.frgaddtrain.AddTrainPresenter;
import net.peltevan.app.frgschedule.frgaddtrain.AddTrainPresenter_Factory;
import net.peltevan.app.frgschedule.frgedit.EditFrg;
import net.peltevan.app.frgschedule.frgedit.EditFrg_MembersInjector;
import net.peltevan.app.frgschedule.frgedit.EditPresenter;
import net.peltevan.app.frgschedule.frgedit.EditPresenter_Factory;
import net.peltevan.app.frgschedule.frgselectusers.SelectUsersFrg;
import net.peltevan.app.frgschedule.frgselectusers.SelectUsersFrg_MembersInjector;
import net.peltevan.app.frgschedule.frgselectusers.SelectUsersPresenter;
import net.peltevan.app.frgschedule.frgselectusers.SelectUsersPresenter_Factory;
import net.peltevan.app.frguser.UserFrg;
import net.peltevan.app.frguser.UserFrgPresenter;
import net.peltevan.app.frguser.UserFrgPresenter_Factory;
import net.peltevan.app.frguser.UserFrg_MembersInjector;
import net.peltevan.app.frguser.aboutdao.AboutDaoFrg;
import net.peltevan.app.frguser.aboutdao.AboutDaoFrg_MembersInjector;
import net.peltevan.app.frguser.aboutdao.AboutDaoPresenter;
import net.peltevan.app.frguser.aboutdao.AboutDaoPresenter_Factory;
import net.peltevan.app.frguser.contactus.ContactUsFrg;
import net.peltevan.app.frguser.contactus.ContactUsFrg_MembersInjector;
import net.peltevan.app.frguser.contactus.ContactUsPresenter;
import net.peltevan.app.frguser.contactus.ContactUsPresenter_Factory;
import net.peltevan.app.frguser.useredit.UserEditFrg;
import net.peltevan.app.frguser.useredit.UserEditFrgPresenter;
import net.peltevan.app.frguser.useredit.UserEditFrgPresenter_Factory;
import net.peltevan.app.frguser.useredit.UserEditFrg_MembersInjector;
import net.peltevan.app.im.actconversation.ConversationAct;
import net.peltevan.app.im.actconversation.ConversationActPresenter;
import net.peltevan.app.im.actconversation.ConversationActPresenter_Factory;
import net.peltevan.app.im.actconversation.ConversationAct_MembersInjector;
import net.peltevan.app.im.frgScheduleHelper.ScheduleHelperFrg;
import net.peltevan.app.im.frgScheduleHelper.ScheduleHelperFrgPresenter;
import net.peltevan.app.im.frgScheduleHelper.ScheduleHelperFrgPresenter_Factory;
import net.peltevan.app.im.frgScheduleHelper.ScheduleHelperFrg_MembersInjector;

/**
 * Root component. It holds the three application-wide providers and creates activity components
 * that read them through DaggerApplicationComponent.this. As a result, every activity component
 * built from one instance shares the same cached ApiService, DbHelper and MyDataManager. Only the
 * Builder can create it, because the constructor is private.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Wrapped in DoubleCheck in initialize, so only the first get() reaches the AppModule factory
   * and later calls return that same ApiService.
   */
  private Provider<ApiService> provideAPIServiceProvider;

  /**
   * Cached the same way as the API service. MyDataManager's factory is handed this provider, so
   * anything it asks for is the single cached DbHelper.
   */
  private Provider<DbHelper> provideDbHelperProvider;

  /**
   * Read by every presenter factory in ActivityComponentImpl. Because it is DoubleCheck-wrapped,
   * all presenters from all activity components of this instance reach one MyDataManager.
   */
  private Provider<MyDataManager> myDataManagerProvider;

  /**
   * Reached only from Builder.build, which has already rejected a missing AppModule. The providers
   * are assigned before the constructor returns, so bind can use them at once.
   */
  private DaggerApplicationComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled. Otherwise a null builder fails in
    // initialize when builder.appModule is read.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way to start building, since Builder's constructor is private. The caller must set
   * appModule before calling build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires providers only. DoubleCheck defers each inner provider's get() until the first request,
   * so the cached objects come into being on demand rather than here.
   */
  private void initialize(final Builder builder) {

    // The factory is created from builder.appModule, so that module instance supplies the
    // ApiService. DoubleCheck makes the first get() the only one that reaches the factory.
    this.provideAPIServiceProvider =
        DoubleCheck.provider(AppModule_ProvideAPIServiceFactory.create(builder.appModule));

    // Same pattern as the API service: one DbHelper per component, taken from the builder's
    // AppModule on first request.
    this.provideDbHelperProvider =
        DoubleCheck.provider(AppModule_ProvideDbHelperFactory.create(builder.appModule));

    // Must stay after both assignments above. MyDataManager_Factory.create receives the current
    // field values, so moving this statement earlier would hand it null providers instead of the
    // cached ones.
    this.myDataManagerProvider =
        DoubleCheck.provider(
            MyDataManager_Factory.create(
                provideAPIServiceProvider, provideDbHelperProvider));
  }

  /**
   * Returns a new ActivityComponentImpl on every call. Presenter providers and injectors are
   * therefore per activity component, while the three application providers stay shared. A null
   * activityModule fails with a NullPointerException from the constructor's check.
   */
  @Override
  public ActivityComponent bind(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  /**
   * An inner, non-static class so that its initialize can reach the outer component's
   * myDataManagerProvider. For each target type it keeps one presenter provider and one members
   * injector built from it, and the inject overloads route to those injectors.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Like every presenter provider in this class, it is not wrapped in DoubleCheck, so this
     * component adds no caching of its own. How many MainActPresenter objects exist depends on
     * what the factory's get() does.
     */
    private Provider<MainActPresenter> mainActPresenterProvider;

    /**
     * Built from mainActPresenterProvider, so any presenter it sets on a MainAct comes through
     * that provider.
     */
    private MembersInjector<MainAct> mainActMembersInjector;

    private Provider<ScheduleFrgPresenter> scheduleFrgPresenterProvider;

    private MembersInjector<ScheduleFrg> scheduleFrgMembersInjector;

    private Provider<UserFrgPresenter> userFrgPresenterProvider;

    private MembersInjector<UserFrg> userFrgMembersInjector;

    private Provider<UserEditFrgPresenter> userEditFrgPresenterProvider;

    private MembersInjector<UserEditFrg> userEditFrgMembersInjector;

    private Provider<AddTaskPresenter> addTaskPresenterProvider;

    private MembersInjector<AddTaskFrg> addTaskFrgMembersInjector;

    private Provider<AddOrdinaryPresenter> addOrdinaryPresenterProvider;

    private MembersInjector<AddOrdinaryFrg> addOrdinaryFrgMembersInjector;

    private Provider<AddFlightPresenter> addFlightPresenterProvider;

    private MembersInjector<AddFlightFrg> addFlightFrgMembersInjector;

    private Provider<AddTrainPresenter> addTrainPresenterProvider;

    private MembersInjector<AddTrainFrg> addTrainFrgMembersInjector;

    private Provider<LoginPresenter> loginPresenterProvider;

    private MembersInjector<LoginFrg> loginFrgMembersInjector;

    private Provider<RegisterPresenter> registerPresenterProvider;

    private MembersInjector<RegisterFrg> registerFrgMembersInjector;

    private Provider<ContactUsPresenter> contactUsPresenterProvider;

    private MembersInjector<ContactUsFrg> contactUsFrgMembersInjector;

    private Provider<AboutDaoPresenter> aboutDaoPresenterProvider;

    private MembersInjector<AboutDaoFrg> aboutDaoFrgMembersInjector;

    private Provider<ForgotPwd1Presenter> forgotPwd1PresenterProvider;

    private MembersInjector<ForgotPwd1Frg> forgotPwd1FrgMembersInjector;

    private Provider<ForgotPwd2Presenter> forgotPwd2PresenterProvider;

    private MembersInjector<ForgotPwd2Frg> forgotPwd2FrgMembersInjector;

    private Provider<ForgotPwd3Presenter> forgotPwd3PresenterProvider;

    private MembersInjector<ForgotPwd3Frg> forgotPwd3FrgMembersInjector;

    private Provider<ContactFrgPresenter> contactFrgPresenterProvider;

    private MembersInjector<ContactFrg> contactFrgMembersInjector;

    private Provider<MessageFrgPresenter> messageFrgPresenterProvider;

    private MembersInjector<MessageFrg> messageFrgMembersInjector;

    private Provider<ConversationActPresenter> conversationActPresenterProvider;

    private MembersInjector<ConversationAct> conversationActMembersInjector;

    private Provider<ScheduleHelperFrgPresenter> scheduleHelperFrgPresenterProvider;

    private MembersInjector<ScheduleHelperFrg> scheduleHelperFrgMembersInjector;

    private Provider<UserDetailPresenter> userDetailPresenterProvider;

    private MembersInjector<UserDetailFrg> userDetailFrgMembersInjector;

    private Provider<GroupDetailPresenter> groupDetailPresenterProvider;

    private MembersInjector<GroupDetailFrg> groupDetailFrgMembersInjector;

    private Provider<AddContectsPresenter> addContectsPresenterProvider;

    private MembersInjector<AddContectsFrg> addContectsFrgMembersInjector;

    private Provider<AddUserInfoPresenter> addUserInfoPresenterProvider;

    private MembersInjector<AddUserInfoFrg> addUserInfoFrgMembersInjector;

    private Provider<NewGroupPresenter> newGroupPresenterProvider;

    private MembersInjector<NewGroupFrg> newGroupFrgMembersInjector;

    private Provider<SearchContectsPresenter> searchContectsPresenterProvider;

    private MembersInjector<SearchContectsFrg> searchContectsFrgMembersInjector;

    private Provider<SelectUsersPresenter> selectUsersPresenterProvider;

    private MembersInjector<SelectUsersFrg> selectUsersFrgMembersInjector;

    private Provider<EditPresenter> editPresenterProvider;

    private MembersInjector<EditFrg> editFrgMembersInjector;

    private Provider<SplashActPresenter> splashActPresenterProvider;

    private MembersInjector<SplashAct> splashActMembersInjector;

    private Provider<GroupDeleteUserPresenter> groupDeleteUserPresenterProvider;

    private MembersInjector<GroupDeleteUserFrg> groupDeleteUserFrgMembersInjector;

    private Provider<BindMobilePresenter> bindMobilePresenterProvider;

    private MembersInjector<BindMobileFrg> bindMobileFrgMembersInjector;

    /**
     * Null-checked in the constructor and kept for the lifetime of this component.
     */
    private final ActivityModule activityModule;

    @SuppressWarnings("unchecked")
    private ActivityComponentImpl(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws NullPointerException on null and otherwise returns its
      // argument.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      // Runs inside the constructor, so every provider and injector field is set before bind hands
      // the object to a caller.
      initialize();
    }

    /**
     * Each target follows one pattern: first the presenter provider, then the members injector
     * that takes it. The injector's create receives the field's value at that moment, so swapping
     * the two statements would give it null. Every presenter factory also gets a no-op members
     * injector, which sets nothing after construction.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // The presenter's only dependency passed in here is the outer component's MyDataManager
      // provider. The noOp injector means no further fields are filled in on the presenter after
      // it is built.
      this.mainActPresenterProvider =
          MainActPresenter_Factory.create(
              MembersInjectors.<MainActPresenter>noOp(), DaggerApplicationComponent.this.myDataManagerProvider);

      // Shows the ordering rule: mainActPresenterProvider was assigned just above, so this
      // injector captures a real provider rather than null.
      this.mainActMembersInjector =
          MainAct_MembersInjector.create(mainActPresenterProvider);

      // Same wiring as MainAct. This and every later presenter factory receive the same outer
      // myDataManagerProvider, so all of them reach one MyDataManager instance.
      this.scheduleFrgPresenterProvider =
          ScheduleFrgPresenter_Factory.create(
              MembersInjectors.<ScheduleFrgPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.scheduleFrgMembersInjector =
          ScheduleFrg_MembersInjector.create(scheduleFrgPresenterProvider);

      this.userFrgPresenterProvider =
          UserFrgPresenter_Factory.create(
              MembersInjectors.<UserFrgPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.userFrgMembersInjector =
          UserFrg_MembersInjector.create(userFrgPresenterProvider);

      this.userEditFrgPresenterProvider =
          UserEditFrgPresenter_Factory.create(
              MembersInjectors.<UserEditFrgPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.userEditFrgMembersInjector =
          UserEditFrg_MembersInjector.create(userEditFrgPresenterProvider);

      this.addTaskPresenterProvider =
          AddTaskPresenter_Factory.create(
              MembersInjectors.<AddTaskPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.addTaskFrgMembersInjector =
          AddTaskFrg_MembersInjector.create(addTaskPresenterProvider);

      this.addOrdinaryPresenterProvider =
          AddOrdinaryPresenter_Factory.create(
              MembersInjectors.<AddOrdinaryPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.addOrdinaryFrgMembersInjector =
          AddOrdinaryFrg_MembersInjector.create(addOrdinaryPresenterProvider);

      this.addFlightPresenterProvider =
          AddFlightPresenter_Factory.create(
              MembersInjectors.<AddFlightPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.addFlightFrgMembersInjector =
          AddFlightFrg_MembersInjector.create(addFlightPresenterProvider);

      this.addTrainPresenterProvider =
          AddTrainPresenter_Factory.create(
              MembersInjectors.<AddTrainPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.addTrainFrgMembersInjector =
          AddTrainFrg_MembersInjector.create(addTrainPresenterProvider);

      // The login, register and password entries follow the same provider-then-injector order. No
      // presenter provider is shared between two targets, so each target type is served only by
      // its own factory.
      this.loginPresenterProvider =
          LoginPresenter_Factory.create(
              MembersInjectors.<LoginPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.loginFrgMembersInjector =
          LoginFrg_MembersInjector.create(loginPresenterProvider);

      this.registerPresenterProvider =
          RegisterPresenter_Factory.create(
              MembersInjectors.<RegisterPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.registerFrgMembersInjector =
          RegisterFrg_MembersInjector.create(registerPresenterProvider);

      this.contactUsPresenterProvider =
          ContactUsPresenter_Factory.create(
              MembersInjectors.<ContactUsPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.contactUsFrgMembersInjector =
          ContactUsFrg_MembersInjector.create(contactUsPresenterProvider);

      this.aboutDaoPresenterProvider =
          AboutDaoPresenter_Factory.create(
              MembersInjectors.<AboutDaoPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.aboutDaoFrgMembersInjector =
          AboutDaoFrg_MembersInjector.create(aboutDaoPresenterProvider);

      this.forgotPwd1PresenterProvider =
          ForgotPwd1Presenter_Factory.create(
              MembersInjectors.<ForgotPwd1Presenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.forgotPwd1FrgMembersInjector =
          ForgotPwd1Frg_MembersInjector.create(forgotPwd1PresenterProvider);

      this.forgotPwd2PresenterProvider =
          ForgotPwd2Presenter_Factory.create(
              MembersInjectors.<ForgotPwd2Presenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.forgotPwd2FrgMembersInjector =
          ForgotPwd2Frg_MembersInjector.create(forgotPwd2PresenterProvider);

      this.forgotPwd3PresenterProvider =
          ForgotPwd3Presenter_Factory.create(
              MembersInjectors.<ForgotPwd3Presenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.forgotPwd3FrgMembersInjector =
          ForgotPwd3Frg_MembersInjector.create(forgotPwd3PresenterProvider);

      this.contactFrgPresenterProvider =
          ContactFrgPresenter_Factory.create(
              MembersInjectors.<ContactFrgPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.contactFrgMembersInjector =
          ContactFrg_MembersInjector.create(contactFrgPresenterProvider);

      this.messageFrgPresenterProvider =
          MessageFrgPresenter_Factory.create(
              MembersInjectors.<MessageFrgPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.messageFrgMembersInjector =
          MessageFrg_MembersInjector.create(messageFrgPresenterProvider);

      // ConversationAct gets its own injector here. It does not go through the no-op used by the
      // inject(NaviActivity) overload.
      this.conversationActPresenterProvider =
          ConversationActPresenter_Factory.create(
              MembersInjectors.<ConversationActPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.conversationActMembersInjector =
          ConversationAct_MembersInjector.create(conversationActPresenterProvider);

      this.scheduleHelperFrgPresenterProvider =
          ScheduleHelperFrgPresenter_Factory.create(
              MembersInjectors.<ScheduleHelperFrgPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.scheduleHelperFrgMembersInjector =
          ScheduleHelperFrg_MembersInjector.create(scheduleHelperFrgPresenterProvider);

      this.userDetailPresenterProvider =
          UserDetailPresenter_Factory.create(
              MembersInjectors.<UserDetailPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.userDetailFrgMembersInjector =
          UserDetailFrg_MembersInjector.create(userDetailPresenterProvider);

      this.groupDetailPresenterProvider =
          GroupDetailPresenter_Factory.create(
              MembersInjectors.<GroupDetailPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.groupDetailFrgMembersInjector =
          GroupDetailFrg_MembersInjector.create(groupDetailPresenterProvider);

      this.addContectsPresenterProvider =
          AddContectsPresenter_Factory.create(
              MembersInjectors.<AddContectsPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.addContectsFrgMembersInjector =
          AddContectsFrg_MembersInjector.create(addContectsPresenterProvider);

      this.addUserInfoPresenterProvider =
          AddUserInfoPresenter_Factory.create(
              MembersInjectors.<AddUserInfoPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.addUserInfoFrgMembersInjector =
          AddUserInfoFrg_MembersInjector.create(addUserInfoPresenterProvider);

      this.newGroupPresenterProvider =
          NewGroupPresenter_Factory.create(
              MembersInjectors.<NewGroupPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.newGroupFrgMembersInjector =
          NewGroupFrg_MembersInjector.create(newGroupPresenterProvider);

      this.searchContectsPresenterProvider =
          SearchContectsPresenter_Factory.create(
              MembersInjectors.<SearchContectsPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.searchContectsFrgMembersInjector =
          SearchContectsFrg_MembersInjector.create(searchContectsPresenterProvider);

      this.selectUsersPresenterProvider =
          SelectUsersPresenter_Factory.create(
              MembersInjectors.<SelectUsersPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.selectUsersFrgMembersInjector =
          SelectUsersFrg_MembersInjector.create(selectUsersPresenterProvider);

      this.editPresenterProvider =
          EditPresenter_Factory.create(
              MembersInjectors.<EditPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.editFrgMembersInjector =
          EditFrg_MembersInjector.create(editPresenterProvider);

      // Order in this list matters only within each provider-then-injector pair. No block reads
      // another block's fields, so whole pairs can be moved without changing behavior.
      this.splashActPresenterProvider =
          SplashActPresenter_Factory.create(
              MembersInjectors.<SplashActPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.splashActMembersInjector =
          SplashAct_MembersInjector.create(splashActPresenterProvider);

      this.groupDeleteUserPresenterProvider =
          GroupDeleteUserPresenter_Factory.create(
              MembersInjectors.<GroupDeleteUserPresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      this.groupDeleteUserFrgMembersInjector =
          GroupDeleteUserFrg_MembersInjector.create(groupDeleteUserPresenterProvider);

      this.bindMobilePresenterProvider =
          BindMobilePresenter_Factory.create(
              MembersInjectors.<BindMobilePresenter>noOp(),  DaggerApplicationComponent.this.myDataManagerProvider);

      // Last pair. A new target needs a field pair, a provider-then-injector block here, and an
      // inject overload below to match a method that ActivityComponent declares, since each inject
      // method here is an override.
      this.bindMobileFrgMembersInjector =
          BindMobileFrg_MembersInjector.create(bindMobilePresenterProvider);
    }

    /**
     * Overloads are chosen at compile time from the argument's declared type. An object held
     * through a NaviActivity reference lands here even if its runtime class has an overload of its
     * own.
     */
    @Override
    public void inject(NaviActivity activity) {
      // The no-op injector sets nothing, so this call leaves the activity unchanged.
      MembersInjectors.<NaviActivity>noOp().injectMembers(activity);
    }

    @Override
    public void inject(MainAct activity) {
      // Delegates to the injector built in initialize. That field is always set by the time a
      // caller holds this component, because the constructor runs initialize before bind returns.
      mainActMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ScheduleFrg frg) {
      // Each inject method touches only its own injector, so this class places no order on calls
      // to them and allows repeated calls on the same object.
      scheduleFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(UserFrg frg) {
      userFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(UserEditFrg frg) {
      userEditFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(AddTaskFrg frg) {
      addTaskFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(AddOrdinaryFrg frg) {
      addOrdinaryFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(AddFlightFrg frg) {
      addFlightFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(AddTrainFrg frg) {
      addTrainFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(LoginFrg frg) {
      // Reaches loginPresenterProvider only through the injector created from it; this component
      // keeps no other link between the two.
      loginFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(RegisterFrg frg) {
      registerFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(ContactUsFrg frg) {
      contactUsFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(AboutDaoFrg frg) {
      aboutDaoFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(ForgotPwd1Frg frg) {
      forgotPwd1FrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(ForgotPwd2Frg frg) {
      forgotPwd2FrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(ForgotPwd3Frg frg) {
      forgotPwd3FrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(ContactFrg frg) {
      contactFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(MessageFrg frg) {
      messageFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(ConversationAct activity) {
      // Chosen only when the argument's static type is ConversationAct; through a NaviActivity
      // reference the no-op overload runs instead.
      conversationActMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(ScheduleHelperFrg frg) {
      scheduleHelperFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(UserDetailFrg frg) {
      userDetailFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(GroupDetailFrg frg) {
      groupDetailFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(AddContectsFrg frg) {
      addContectsFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(AddUserInfoFrg frg) {
      addUserInfoFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(NewGroupFrg frg) {
      newGroupFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(SearchContectsFrg frg) {
      searchContectsFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(SelectUsersFrg frg) {
      selectUsersFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(EditFrg frg) {
      editFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(SplashAct act) {
      // Named act rather than frg, but handled exactly like the others: the call goes to the
      // injector paired with splashActPresenterProvider.
      splashActMembersInjector.injectMembers(act);
    }

    @Override
    public void inject(GroupDeleteUserFrg frg) {
      groupDeleteUserFrgMembersInjector.injectMembers(frg);
    }

    @Override
    public void inject(BindMobileFrg frg) {
      // The final overload; like the rest it does nothing beyond handing the object to its paired
      // injector.
      bindMobileFrgMembersInjector.injectMembers(frg);
    }
  }

  /**
   * Collects the single required module. build refuses to proceed without it.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called. build checks it to decide whether to throw.
     */
    private AppModule appModule;

    /**
     * Private, so instances come only from DaggerApplicationComponent.builder().
     */
    private Builder() {}

    /**
     * Each call returns a new, independent component with its own DoubleCheck caches. Calling
     * build twice on one builder gives two components, and each caches its own ApiService,
     * DbHelper and MyDataManager once they are requested.
     */
    public ApplicationComponent build() {
      // Only the never-set case gets here, because the setter already rejects null.
      if (appModule == null) {
        // The message names the module class, for example "net.peltevan.app.AppModule must be set" if
        // AppModule lives in this package.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself. initialize reads builder.appModule once to create the
      // factories, so calling appModule(...) on this builder afterwards does not change the module
      // those factories hold.
      return new DaggerApplicationComponent(this);
    }

    /**
     * Setter for the one required module. It can be called more than once, and the last non-null
     * value wins.
     */
    public Builder appModule(AppModule appModule) {
      // Null is rejected here with a NullPointerException. The IllegalStateException in build
      // therefore covers only the case where this setter was never called.
      this.appModule = Preconditions.checkNotNull(appModule);
      // Returns the same builder so calls chain, for example
      // DaggerApplicationComponent.builder().appModule(module).build().
      return this;
    }
  }
}
