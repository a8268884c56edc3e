/*
 * Shows a single layout resource when created and holds no other state or behavior.
 */
package com.veltelin.uninstall;

import android.app.Activity;
import android.os.Bundle;

import com.pushok.test.R;

public class MainActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abc_action_bar_title_item);
		
	}

}
