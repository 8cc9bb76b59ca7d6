/*
 * Sets up the process: it installs MultiDex, initializes the Audience Network ad SDK, and
 * registers two notification handlers through the builder returned by k1.q1, finishing with b().
 * The received handler records the latest notification's title, message, flag and app id in static
 * fields, which outlive any single notification. The opened handler reads the opened payload and
 * logs optional custom keys. It then starts OnesignalService as an activity, passing the payload's
 * d and e values as the "title1" and "message1" extras.
 */
package com.velvirix.likesfollowers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.velvirix.likesfollowers.services.OnesignalService;

import androidx.multidex.MultiDex;

import i.d.k1;
import i.d.r0;
import i.d.s0;
import i.d.u0;
import i.d.v0;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends MultiDexApplication {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);

        k1.p builder = k1.q1(this);
        // The received handler stores the notification text in static fields; the opened handler
        // takes it from the notification that was opened.
        builder.d(new NotificationReceivedHandler());
        builder.c(new NotificationOpenedHandler());
        builder.a(k1.b0.Notification);
        builder.e(true);
        builder.b();
    }

    // Handles an opened notification and forwards its title and message to OnesignalService.
    public class NotificationOpenedHandler implements k1.z {
        /**
         * Title and message come from the opened notification's own payload.
         */
        @Override
        public void a(u0 result) {
            s0.a actionType = result.b.a;
            v0 notificationPayload = result.a.a;

            JSONObject data = notificationPayload.f;
            String customKey = null;
            String openURL = null;
            String id = notificationPayload.k;

            // optString with a null fallback returns null for a missing key, so the logs below
            // appear only when the payload carries customkey or openURL; both values are only
            // logged.
            if (data != null) {
                customKey = data.optString("customkey", null);
                openURL = data.optString("openURL", null);

                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);

                if (openURL != null)
                    Log.i("OneSignalExample", "openURL to webview with URL value: " + openURL);
            }

            if (actionType == s0.a.ActionTaken) {
                Log.i("OneSignalExample", "Button pressed with id: " + result.b.b);

                if (result.b.b.equals("id1"))
                    Log.i("OneSignalExample", "button id called: " + result.b.b);
                else
                    Log.i("OneSignalExample", "button id called: " + result.b.b);

            }


            Log.d("notiflag2>>", String.valueOf(NotificationReceivedHandler.notificationFlag));


            Intent intent = new Intent(getApplicationContext(), OnesignalService.class);
            // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from the
            // application, not from an activity; REORDER_TO_FRONT brings an existing instance
            // forward instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("title1", notificationPayload.d);
            intent.putExtra("message1", notificationPayload.e);

            startActivity(intent);

        }
    }


    // Stores the title, message and flag of a received notification.
    public static class NotificationReceivedHandler implements k1.a0 {

        /**
         * These fields are static, so each received notification overwrites the previous values
         * for every reader, and they stay null until the first notification arrives.
         */
        public static String notificationTitle;
        public static String notificationMessage;
        public static String notificationFlag;
        public static String appId;

        @Override
        public void a(r0 notification) {
            JSONObject data = notification.a.f;
            Log.d("notidata>>", data + "");
            // getString throws JSONException when a key is missing. appId is assigned first, so a
            // payload with app_id but no flag updates appId and leaves notificationFlag from the
            // previous notification.
            try {
                if (data != null) {
                    appId = data.getString("app_id");

                    notificationFlag = data.getString("flag");
                    Log.d("notiflag>>", notificationFlag + ",app_id" + ">" + appId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            v0 notificationPayload = notification.a;
            String notificationId = notificationPayload.a;
            String title = notificationPayload.d;
            String body = notificationPayload.e;
            String sound = notificationPayload.g;
            String largeIcon = notificationPayload.h;
            String bigPicture = notificationPayload.i;
            String smallIcon = notificationPayload.j;
            String color = notificationPayload.l;
            String lockScreenVisibility = notificationPayload.m;
            int priority = notificationPayload.n;
            String groupKey = notificationPayload.o;
            String collapseId = notificationPayload.p;
            String accentColor = notificationPayload.r;
            String launchURL = notificationPayload.t;


            Log.i("OneSignalExample", "NotificationID received: " + notificationId);
            Log.d("notificationmsg>>", title + "," + body);


            // Title and message are stored even when the payload's extra data is null.
            notificationTitle = title;
            notificationMessage = body;
            Log.d("notificationmsg2>>", notificationTitle + "," + notificationMessage);

            if (data != null) {
                String customKey = data.optString("customkey", null);
                if (customKey != null)
                    Log.i("OneSignalExample", "customkey set with value: " + customKey);
            }

        }
    }

}
