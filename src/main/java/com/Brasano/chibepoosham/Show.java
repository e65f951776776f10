/*
 * Shows one record's name and text from the TXT, NAME and Title extras, in the font and size held
 * in MainActivity's static fields. onResume applies them again, so changes made in Setting, opened
 * from this menu, appear on return. The menu shares TXT as plain text or opens Setting. The screen
 * stays on while this activity is shown.
 */
package com.Brasano.chibepoosham;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Pc.chibepoosham.R;

public class Show extends Activity 
{
	TextView nam,txt;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_show); 
		
		nam=(TextView)findViewById(R.id.Show_Name);
		txt=(TextView)findViewById(R.id.Show_Matn);
		
		nam.setTypeface(MainActivity.FONTS);
		txt.setTypeface(MainActivity.FONTS);	
		// The int overload of setTextSize treats the value as sp.
		txt.setTextSize(MainActivity.SIZE);
		
		setTitle(getIntent().getExtras().getString("Title")+"");
		nam.setText(getIntent().getExtras().getString("NAME"));
		txt.setText(getIntent().getExtras().getString("TXT"));
		// Lets the TextView scroll long text by itself, without a ScrollView.
		txt.setMovementMethod(new ScrollingMovementMethod());
	}
	@Override
	protected void onResume()
	{
		// onResume also runs right after onCreate, so on first display the styling is applied
		// twice with the same values.
		nam.setTypeface(MainActivity.FONTS);
		txt.setTypeface(MainActivity.FONTS);	
		txt.setTextSize(MainActivity.SIZE);
		super.onResume();	
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.show, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId()==R.id.Share)
		{
			Intent sharei=new Intent(Intent.ACTION_SEND);    
		    sharei.setType("text/plain");    
		    // Only the body text is shared, not the name or title.
		    sharei.putExtra(Intent.EXTRA_TEXT, getIntent().getExtras().getString("TXT"));    
		    startActivity(Intent.createChooser(sharei, "اشتراک مطلب"));  
		}else if(item.getItemId()==R.id.action_settings)
		{
			startActivity(new Intent(this,Setting.class));
		}
			
		return super.onOptionsItemSelected(item);
	}
}
