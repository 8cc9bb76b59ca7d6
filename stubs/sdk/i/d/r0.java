// Stand-in for the push-notification SDK's notification (the SDK is not served here): a is its
// payload.
package i.d;

public class r0 {
    public final v0 a;

    public r0(v0 payload) {
        a = payload;
    }
}
