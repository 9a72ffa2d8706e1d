// Stand-in for Google's mobile ads banner sizes, an ad service that is not rebuilt here.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
