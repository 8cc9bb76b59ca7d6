// Stand-in for the push-notification SDK's payload (the SDK is not served here), with the fields
// that MyApplication reads.
package i.d;

import org.json.JSONObject;

public class v0 {
    public String a; // notification id
    public String d; // title
    public String e; // body
    public JSONObject f; // additional data
    public String g; // sound
    public String h; // large icon
    public String i; // big picture
    public String j; // small icon
    public String k; // template id
    public String l; // LED colour
    public String m; // lock-screen visibility
    public int n; // priority
    public String o; // group key
    public String p; // collapse id
    public String r; // accent colour
    public String t; // launch URL
}
