// Stand-in for the push-notification SDK as MyApplication calls it (the SDK is not served here).
// q1 gives the builder whose init keeps the two handlers; notificationReceived and
// notificationOpened are the service's side, handing a notification to those handlers.
package i.d;

import android.content.Context;

public class k1 {
    private static a0 receivedHandler;
    private static z openedHandler;

    public static p q1(Context context) {
        return new p();
    }

    /** A notification arrived: it goes to the received handler. */
    public static r0 notificationReceived(v0 payload) {
        r0 notification = new r0(payload);
        if (receivedHandler != null) {
            receivedHandler.a(notification);
        }
        return notification;
    }

    /** A notification was opened with an action: it goes to the opened handler. */
    public static void notificationOpened(r0 notification, s0.Action action) {
        if (openedHandler != null) {
            openedHandler.a(new u0(notification, action));
        }
    }

    /** How a notification is shown while the app is in front. */
    public enum b0 {
        Notification
    }

    /** Opened handler. */
    public interface z {
        void a(u0 result);
    }

    /** Received handler. */
    public interface a0 {
        void a(r0 notification);
    }

    /** The builder: d takes the received handler, c the opened one, b is init. */
    public static class p {
        private a0 received;
        private z opened;

        public p d(a0 handler) {
            received = handler;
            return this;
        }

        public p c(z handler) {
            opened = handler;
            return this;
        }

        public p a(b0 displayType) {
            return this;
        }

        public p e(boolean unsubscribeWhenNotificationsDisabled) {
            return this;
        }

        public void b() {
            receivedHandler = received;
            openedHandler = opened;
        }
    }
}
