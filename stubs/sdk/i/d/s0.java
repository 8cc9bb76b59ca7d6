// Stand-in for the push-notification SDK's open action (the SDK is not served here). MyApplication
// names the action type as s0.a, and a field a in s0 would hide that type, so the action itself is
// s0.Action: a is its type, b the id of the button pressed.
package i.d;

public class s0 {
    public enum a {
        Opened,
        ActionTaken
    }

    public static class Action {
        public final a a;
        public final String b;

        public Action(a type, String actionId) {
            this.a = type;
            this.b = actionId;
        }
    }
}
