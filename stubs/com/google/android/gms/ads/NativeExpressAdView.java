// Stand-in for the ad service's NativeExpressAdView: a type.
package com.google.android.gms.ads;

public class NativeExpressAdView {
}
