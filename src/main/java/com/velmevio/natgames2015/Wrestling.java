/*
 * Activity with a single button, button1, that starts the by-date schedule screen through an
 * explicit Intent with no extras. It fetches nothing itself and stays beneath the screen it opens.
 */
package com.velmevio.natgames2015;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The wrestling menu: opens the schedule by date.
 */
public class Wrestling extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wrestling);
		Button btn_by_date = (Button) findViewById(R.id.button1);

		btn_by_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), Wrestl_by_date.class);
				startActivity(i);
			}
		});
	}
}
