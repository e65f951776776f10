/*
 * Shows a fixed sources text from the layout, with a scrolling movement method so the TextView
 * scrolls long content by itself.
 */
package com.Brasano.chibepoosham;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.Pc.chibepoosham.R;

public class Sources extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sources); 
		
		TextView tv=(TextView) findViewById(R.id.source_tv);
		tv.setMovementMethod(new ScrollingMovementMethod());
	}
}
