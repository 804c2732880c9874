// Stand-in for AdMob's banner sizes (ad networks are not rebuilt here).
package com.google.android.gms.ads;

public final class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize();
}
