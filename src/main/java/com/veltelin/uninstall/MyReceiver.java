/*
 * Reacts to package broadcasts by building a message from the action, the intent's data URI and
 * the package's label, then showing it as a long toast and writing it to the error log. onReceive
 * picks a branch by comparing the action string against five fixed actions, and each branch gets
 * the label from getApplicationName. A matching branch logs the message twice, once under its own
 * tag and once under a shared tag. Unmatched actions show and log nothing.
 */
package com.veltelin.uninstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

public class MyReceiver extends BroadcastReceiver{

	Context ctx;
	@Override
	public void onReceive(Context context, Intent intent) {
		ctx=context;
		
		intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
		String toast=null;
		
		// The intent data is a "package:<name>" URI; the scheme-specific part is the package name
		 if(intent.getAction().equals(Intent.ACTION_PACKAGE_INSTALL)){
			 // The message is the prefix, then the full URI, then the label, with no separator
			 // between the last two. For example, data "package:com.example.app" with label
			 // "Example" gives "PACKAGE_INSTALL: package:com.example.appExample".
			 toast="PACKAGE_INSTALL: "+intent.getData().toString() +getApplicationName(context, intent.getData().getSchemeSpecificPart(), PackageManager.GET_UNINSTALLED_PACKAGES);
			 Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
			 Log.e(" PACKAGE_INSTALL::::: ", toast);
	    }else if(intent.getAction().equals("android.intent.action.FIRST_TIME_LAUNCH")){
	    	toast="FIRST_TIME_LAUNCH: "+intent.getData().toString() +getApplicationName(context, intent.getData().getSchemeSpecificPart(), PackageManager.GET_UNINSTALLED_PACKAGES);
	    	Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
	    	Log.e(" FIRST_TIME_LAUNCH::::: ", toast);
	    }
		 else if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
	    	toast="PACKAGE_ADDED: "+intent.getData().toString() +getApplicationName(context, intent.getData().getSchemeSpecificPart(), PackageManager.GET_UNINSTALLED_PACKAGES);
	    	Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
	    	Log.e(" PACKAGE_ADDED::::: ", toast);
	    }else if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)){
	    	// This broadcast arrives after removal. The GET_UNINSTALLED_PACKAGES flag lets the
	    	// lookup still match packages whose data was kept. Otherwise the label falls back to
	    	// "(unknown)".
	    	toast="PACKAGE_REMOVED: "+intent.getData().toString() +getApplicationName(context, intent.getData().getSchemeSpecificPart(), PackageManager.GET_UNINSTALLED_PACKAGES);
	    	Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
	    	Log.e(" PACKAGE_REMOVED::::: ", toast);
	    }else if(intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)){
	    	toast="PACKAGE_REPLACED: "+intent.getData().toString() +getApplicationName(context, intent.getData().getSchemeSpecificPart(), PackageManager.GET_UNINSTALLED_PACKAGES);
	    	Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
	    	Log.e(" PACKAGE_REPLACED::::: ", toast);
	    }
		 // toast stays null for any other action, so nothing extra is logged.
		 if(toast!=null){
	    Log.e(" ALL::::: ", toast);
		 }
	}
	
	/**
	 * Returns the label of the package packageName, or "(unknown)" when no package matches.
	 */
	private String getApplicationName(Context context,String packageName,int flags) {
	    final PackageManager pm = context.getApplicationContext().getPackageManager();
	    ApplicationInfo ai;
	    try {
	        // Only NameNotFoundException is caught, and it becomes the "(unknown)" label below.
	        ai = pm.getApplicationInfo( packageName, flags);
	    } catch (final PackageManager.NameNotFoundException e) {
	        ai = null;
	    }
	    return (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
	}

}
