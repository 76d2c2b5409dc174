/*
 * Activity that inflates activity_home and gives each of its three buttons a listener that starts
 * one other screen through an explicit Intent built from the clicked view's context, with no
 * extras. Home never calls finish, so it stays under every screen it opens. Each button is tied to
 * its screen only by its layout id: button1 opens View_selector, button2 opens Wrestling and
 * button3 opens Medal_tally.
 */
package com.velmevio.natgames2015;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The launcher screen: one button for each part of the app.
 */
public class Home extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// The casts assume these ids are Buttons in activity_home; a missing id would give null
		// and fail at setOnClickListener.
		Button btn_accom = (Button) findViewById(R.id.button1);
		Button btn_wrestling = (Button) findViewById(R.id.button2);
		Button btn_medal = (Button) findViewById(R.id.button3);

		btn_accom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), View_selector.class);
				startActivity(i);
			}
		});

		btn_wrestling.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), Wrestling.class);
				startActivity(i);
			}
		});

		btn_medal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), Medal_tally.class);
				startActivity(i);
			}
		});
	}
}
