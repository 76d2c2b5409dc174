/*
 * Activity whose two buttons each start an accommodation screen through an explicit Intent with no
 * extras: button1 opens the by-hotel screen and button2 opens the by-person screen. The selector
 * never finishes itself, so it stays beneath whichever screen it opens.
 */
package com.velmevio.natgames2015;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Chooses how accommodation is viewed: by hotel or by person.
 */
public class View_selector extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_selector);
		Button btn_hotel = (Button) findViewById(R.id.button1);
		Button btn_person = (Button) findViewById(R.id.button2);

		btn_hotel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), Accommodation.class);
				startActivity(i);
			}
		});

		btn_person.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), Accommodation_person.class);
				startActivity(i);
			}
		});
	}
}
