/*
 * Lets the user pick one of four fonts and one of three text sizes. At start, each radio button is
 * checked from the current static values in MainActivity. On save, the chosen typeface, font id
 * and size are written back to those static fields, and the activity goes back. Show applies the
 * new values in its onResume.
 */
package com.Brasano.chibepoosham;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.Pc.chibepoosham.R;

public class Setting extends Activity
{	
	RadioGroup rg1,rg2;
	RadioButton font1,font2,font3,font4;//fonts_id
	RadioButton size1,size2,size3;//Size_id
	int size_local;
	Typeface typeface_local;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_settings);
		
		rg1=(RadioGroup)findViewById(R.id.setting_fontGroup);
		rg2=(RadioGroup)findViewById(R.id.Setting_SizeGroup);
		Button save=(Button)findViewById(R.id.setting_saveset);
		
		font1=(RadioButton)findViewById(R.id.setting_font1);
		font2=(RadioButton)findViewById(R.id.setting_font2);
		font3=(RadioButton)findViewById(R.id.setting_font3);
		font4=(RadioButton)findViewById(R.id.setting_font4);
		size1=(RadioButton)findViewById(R.id.Setting_size1);
		size2=(RadioButton)findViewById(R.id.Setting_size2);
		size3=(RadioButton)findViewById(R.id.Setting_size3);
		
		// Each font radio button renders its own label in the font it stands for, as a preview.
		font1.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/BLOTUS.TTF")); 
		font2.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/Neirizi.ttf"));
		font3.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/nazanin.ttf"));
		font4.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/TAHOMA.TTF"));
		
		// Any size other than 14 or 35, including the default 20, checks the middle button.
		if(MainActivity.SIZE==14)
		{	
			size1.setChecked(true);
		}else if(MainActivity.SIZE==35)
		{
			size3.setChecked(true);
		}else{
			size2.setChecked(true);
		}
		
		// Any FONTS_ID outside 1 to 3 falls through to the fourth font.
		if(MainActivity.FONTS_ID==1)
		{	
			font1.setChecked(true);
		}else if(MainActivity.FONTS_ID==2)
		{
			font2.setChecked(true);
		}else if(MainActivity.FONTS_ID==3)
		{
			font3.setChecked(true);
		}else{
			font4.setChecked(true);
		}
		
		
		// If a group had no checked id, no case would match and typeface_local or size_local would
		// keep their earlier values, which start as null and 0. For example, choosing size3 stores
		// 35, and the next visit maps 35 back to size3.
		save.setOnClickListener(new OnClickListener() {@Override public void onClick(View arg0) 
		{
			//FONTS
			switch (rg1.getCheckedRadioButtonId())
			{
				case R.id.setting_font1 : 
					typeface_local = Typeface.createFromAsset(getAssets(),"fonts/BLOTUS.TTF"); 
					MainActivity.FONTS_ID=1; 
				break;
				case R.id.setting_font2 : 
					typeface_local = Typeface.createFromAsset(getAssets(),"fonts/Neirizi.ttf"); 
					MainActivity.FONTS_ID=2; 
				break;
				case R.id.setting_font3 : 
					typeface_local = Typeface.createFromAsset(getAssets(),"fonts/nazanin.ttf"); 
					MainActivity.FONTS_ID=3; 
				break;
				case R.id.setting_font4 : 
					typeface_local = Typeface.createFromAsset(getAssets(),"fonts/TAHOMA.TTF");
					MainActivity.FONTS_ID=4; 
				break;
			}
			//SIZE
			switch (rg2.getCheckedRadioButtonId())
			{
				case R.id.Setting_size1 : size_local=14; break;
				case R.id.Setting_size2 : size_local=20; break;
				case R.id.Setting_size3 : size_local=35; break;
			}
			//SET GLOBAL VAR      
			MainActivity.SIZE = size_local;
			// FONTS and FONTS_ID are set from the same switch, so the preselection above matches
			// the stored typeface.
			MainActivity.FONTS=typeface_local;
			
			// Finishes this screen and returns to the previous one; if that is Show, its onResume
			// reapplies the new font and size.
			onBackPressed();// GO BACK
		}});
	}
}
