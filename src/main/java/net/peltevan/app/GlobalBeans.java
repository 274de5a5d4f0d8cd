package net.peltevan.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

import net.peltevan.app.db.DaoMaster;
import net.peltevan.app.db.DaoSession;

/**
 * App-wide state: the session key and user id of the logged-in user, the database session and
 * the system info that every api.php call sends.
 */
public class GlobalBeans {
    /**
     * Null until initForMainUI runs; getSelf returns that null before then.
     */
    private static GlobalBeans self;

    private final Application application;
    private final DaoSession daoSession;
    private final Map<String, Object> systemInfo = new HashMap<>();
    private String ocKey;
    private String userId;

    private GlobalBeans(Application application) {
        this.application = application;
        // getWritableDatabase opens or creates the dao-db file on the calling thread.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(application, "dao-db", null).getWritableDatabase()).newSession();
        SharedPreferences info = application.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        // Empty strings, not null, when no login is saved. The setters below change only these
        // fields; login_info is not written here.
        ocKey = info.getString("ocKey", "");
        userId = info.getString("userId", "");
        initSystemInfo();
    }

    public static GlobalBeans getSelf() {
        return self;
    }

    public static void initForMainUI(Application application, Activity activity) {
        // Each call builds a new instance with a new DaoSession and replaces self.
        self = new GlobalBeans(application);
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * The schedules made before login, which are uploaded after it; they are in the same database.
     */
    public DaoSession getLocalDaoSession() {
        return daoSession;
    }

    public Map<String, Object> getSystemInfo() {
        return systemInfo;
    }

    /**
     * Public so it can run again; put overwrites each key, so repeated calls leave one entry per
     * key.
     */
    public void initSystemInfo() {
        // If the package lookup fails, version stays absent from the map and the other keys are
        // still filled.
        try {
            systemInfo.put("version", application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        systemInfo.put("deviceToken", PushManager.getInstance().getClientid(application));
        systemInfo.put("clientType", "android");
        systemInfo.put("name", Build.MODEL);
        systemInfo.put("systemName", "Android");
        systemInfo.put("systemVersion", Build.VERSION.RELEASE);
    }

    public String getOcKey() {
        return ocKey;
    }

    public void setOcKey(String ocKey) {
        this.ocKey = ocKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
