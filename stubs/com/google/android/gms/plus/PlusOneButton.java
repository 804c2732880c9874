// Stand-in for Google+'s +1 button: shows "+1" and keeps the url it was initialised with.
package com.google.android.gms.plus;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class PlusOneButton extends TextView
{
	public String url = null;

	public PlusOneButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setText("+1");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(200, 50, 40));
	}

	public void initialize(String aUrl, int requestCode)
	{
		url = aUrl;
	}
}
