// Stand-in for Facebook Audience Network's ad error (ad networks are not rebuilt here).
package com.facebook.ads;

public class AdError
{
}
