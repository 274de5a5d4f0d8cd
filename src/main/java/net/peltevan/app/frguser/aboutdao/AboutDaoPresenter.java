/*
 * Presenter for the about screen: it keeps the view passed to attachView and builds the version
 * label from the app's package information.
 */
package net.peltevan.app.frguser.aboutdao;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import javax.inject.Inject;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.base.basefrg.BaseFrgPresenter;
import net.peltevan.app.data.MyDataManager;

public class AboutDaoPresenter extends BaseFrgPresenter {
    MyDataManager dataManager;
    AboutDaoView aboutDaoView;

    @Inject
    AboutDaoPresenter(MyDataManager manager) {
        this.dataManager = manager;
    }

    public void attachView(AboutDaoView aboutDaoView) {
        this.aboutDaoView = aboutDaoView;
    }

    /**
     * Joins the R.string.version text, a space and versionName; a label "Version" with versionName
     * "1.2" gives "Version 1.2".
     */
    public String getVersion() {
        try {
            // DaoApp.self is the context for every lookup here, so it must be set before this
            // runs.
            PackageManager manager = DaoApp.self.getPackageManager();
            PackageInfo info = manager.getPackageInfo(DaoApp.self.getPackageName(), 0);
            return DaoApp.self.getString(R.string.version) + " " + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
