/*
 * Keeps a static reference to the running Application, null until its onCreate runs.
 */
package com.prirara.karassn.activity;

import android.app.Application;

public class TheApplication extends Application
{
	private static TheApplication instance =  null;
	
	public static TheApplication getInstance()
	{
		return instance;
	}
	@Override
    public void onCreate(){
        instance = this;
        super.onCreate();
    }
}
