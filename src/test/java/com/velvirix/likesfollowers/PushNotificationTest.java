/*
 * Feeds a notification through k1's received and opened calls. It then checks that opening starts
 * OnesignalService, whose messageView shows the two strings set on that payload joined by a
 * newline.
 */
package com.velvirix.likesfollowers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvirix.likesfollowers.services.OnesignalService;

import i.d.k1;
import i.d.r0;
import i.d.s0;
import i.d.v0;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @Test
    public void anOpenedNotificationShowsItsOwnTitleAndMessage() throws Exception {
        v0 payload = new v0();
        payload.d = "New tags";
        payload.e = "Fresh hashtags for the weekend";
        // The "flag" value in this JSON must show up in
        // MyApplication.NotificationReceivedHandler.notificationFlag once the payload is received.
        payload.f = new JSONObject("{\"flag\":\"1\",\"app_id\":\"x\"}");
        r0 notification = k1.notificationReceived(payload);
        assertEquals("1", MyApplication.NotificationReceivedHandler.notificationFlag);
        // A second payload is received before the first is opened, so the screen has to show the
        // opened notification's text, not the latest received.
        v0 later = new v0();
        later.d = "Later";
        k1.notificationReceived(later);

        k1.notificationOpened(notification, new s0.Action(s0.a.Opened, null));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnesignalService.class.getName(), started.getComponent().getClassName());
        OnesignalService screen = Robolectric.buildActivity(OnesignalService.class, started).setup().get();
        // The expected text is d, a newline, then e, matching how OnesignalService joins its
        // "title1" and "message1" extras.
        assertEquals("New tags\nFresh hashtags for the weekend", screen.messageView.getText().toString());
    }
}
