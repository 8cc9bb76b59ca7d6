// Stand-in for Audience Network's AdError (the SDK is not served here); this stand-in never fails.
package com.facebook.ads;

public class AdError {
}
