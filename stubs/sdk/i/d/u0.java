// Stand-in for the push-notification SDK's open result (the SDK is not served here): a is the
// notification, b the action it was opened with.
package i.d;

public class u0 {
    public final r0 a;
    public final s0.Action b;

    public u0(r0 notification, s0.Action action) {
        a = notification;
        b = action;
    }
}
