// Stand-in for the ad service's NativeAd: a type.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
}
