// Stand-in for Audience Network's Ad (the SDK is not served here): what a listener is told about.
package com.facebook.ads;

public interface Ad {
}
