// Stand-in for Audience Network's load configuration (the SDK is not served here): what
// buildLoadAdConfig gives, holding the listener that the ad tells.
package com.facebook.ads;

public class AdLoadConfig<L extends AdListener> {
    L listener;

    public AdLoadConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public AdLoadConfig<L> build() {
        return this;
    }
}
