/*
 * Turns pushed broadcast messages into a status-bar notification. onReceive switches on the
 * integer "action" extra; for action 10001 it decodes the byte payload as a JSON object with
 * "title" and "content" fields, and createNotification shows those texts in a notification that
 * opens MainAct with extra "message" set to 1, then posts an AsyncEvent to the default EventBus.
 */
package net.peltevan.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import net.peltevan.app.DaoApp;
import net.peltevan.app.R;
import net.peltevan.app.actmain.MainAct;
import net.peltevan.app.event.AsyncEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // A missing "action" key reads as 0 and lands in the default branch, doing nothing.
        switch (bundle.getInt("action")) {
            case 10001:// 获取透传数据
                bundle.getString("taskid");
                bundle.getString("messageid");
                byte[] payload = bundle.getByteArray("payload");
                if (payload != null) {
                    // Bytes are decoded with the platform default charset; a payload that is not a
                    // JSON object is only logged, and no notification appears.
                    String data = new String(payload);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        // optString gives empty text for a missing key rather than throwing, so
                        // the notification still shows.
                        String title = jsonObject.optString("title");
                        String msg = jsonObject.optString("content");
                        createNotification(context, title, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 10002:// 获取ClientID(CID)
                bundle.getString("clientid");
                break;
            default:
                break;
        }
    }

    private void createNotification(Context context, String title, String msg) {
        Intent intent = new Intent(context, MainAct.class);
        intent.putExtra("message", 1);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(DaoApp.self);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.dao_d_logo);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        builder.setContentTitle(title);
        builder.setContentText(msg);
        // With request code 0 and FLAG_UPDATE_CURRENT, each new notification reuses the same
        // pending intent and just refreshes its extras.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) DaoApp.self.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed ID 100001 makes each new message replace the previous notification instead of
        // stacking.
        manager.notify(100001, notification);
        EventBus.getDefault().post(new AsyncEvent(9,""));
    }
}
