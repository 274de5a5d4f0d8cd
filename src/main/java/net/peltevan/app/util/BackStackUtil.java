/*
 * Reports whether an activity class both resolves through the package manager and is the base
 * activity of one of the running tasks returned; if the class does not resolve, the task list is
 * never queried and the result is false.
 */
package net.peltevan.app.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import net.peltevan.app.DaoApp;

public class BackStackUtil {
    public static boolean isExistActivity(Class<?> activity) {

        Intent intent = new Intent(DaoApp.getAppContext(), activity);
        ComponentName cmpName = intent.resolveActivity(DaoApp.getAppContext().getPackageManager());
        boolean result = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) DaoApp.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Only up to 10 tasks are returned and checked, so a matching task beyond them yields
            // false.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
