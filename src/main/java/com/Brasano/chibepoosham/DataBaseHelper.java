package com.Brasano.chibepoosham;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled database from the assets to MainActivity.DB_PATH+MainActivity.DB_NAME, where
 * List opens it. A copy already there is kept.
 */
public class DataBaseHelper
{
	private final Context context;

	public DataBaseHelper(Context context)
	{
		this.context=context;
	}

	public void createDataBase() throws IOException
	{
		File db=new File(MainActivity.DB_PATH+MainActivity.DB_NAME);
		if(db.exists()) return;
		new File(MainActivity.DB_PATH).mkdirs();
		InputStream in=context.getAssets().open(MainActivity.DB_NAME);
		OutputStream out=new FileOutputStream(db);
		try
		{
			byte[] buffer=new byte[1024];
			int length;
			while((length=in.read(buffer))>0) out.write(buffer,0,length);
		}finally
		{
			out.close();
			in.close();
		}
	}
}
