/*
 * Shows accommodation details for a hotel chosen from a spinner. The inner listener maps the
 * selected position to fixed description, address, coordinate and title strings, writes them into
 * two text views and rebinds the locate button to open a map URL built from those strings. The
 * selectedHotel field carries state between selection events: while it is still null, the first
 * event only hides the detail views. The home button opens View_selector, and Back asks for
 * confirmation before going to the home screen and ending the process.
 */
package com.velmevio.natgames2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class Accommodation extends Activity {

	/**
	 * Label of the previous selection, and null only until the first onItemSelected call, which
	 * sees the null and hides everything instead of showing details. It is never set back to null,
	 * so every later event, including choosing position 0 again, goes through the position
	 * branches.
	 */
	private String selectedHotel = null;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        // Has to run before setContentView, because Android throws if a window feature is
	        // requested after the content has been set.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setContentView(R.layout.activity_accommodation);
	        Button btn_sub_home = (Button) findViewById(R.id.button1);
	        btn_sub_home.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                // This activity is not finished, so it stays on the back stack under
	                // View_selector.
	                Intent i = new Intent(v.getContext(), View_selector.class);
	                startActivity(i);

	            }


	        });
	        
	        // No adapter is set here, so the order of the spinner's items has to match the
	        // position branches in MyOnItemSelectedListener, with position 0 as the placeholder
	        // that hides the details.
	        Spinner s1 = (Spinner) findViewById(R.id.spinner1);
	        s1.setOnItemSelectedListener(new MyOnItemSelectedListener());
		
		
	 }

	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	        getMenuInflater().inflate(R.menu.accommodation, menu);
	        return true;
	    }
	    
	    @Override
	    public void onBackPressed() {
	        // Replaces the default Back behaviour, so nothing happens until the user answers.
	        // setCancelable(false) stops Back or an outside touch from closing the dialog without
	        // a choice.
	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

	        // set title
	        alertDialogBuilder.setTitle("Warning.!");

	        // set dialog message
	        alertDialogBuilder
	            .setMessage("Click yes to exit!")
	            .setCancelable(false)
	            .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog,int id) {
	                	// Brings up the launcher's home screen first, then finishes this activity.
	                	// System.exit then ends the whole process, so any other activities of the
	                	// app on the stack are gone as well.
	                	Intent j = new Intent(Intent.ACTION_MAIN);
	        	        j.addCategory(Intent.CATEGORY_HOME);
	        	        j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        	        startActivity(j);
	        	        Accommodation.this.finish();
	                    System.exit(0);
	                }
	              })
	            .setNegativeButton("No",new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog,int id) {
	                    // Only the dialog closes, and the activity stays as it was.
	                    dialog.cancel();
	                }
	            });

	            // create alert dialog
	            AlertDialog alertDialog = alertDialogBuilder.create();

	            // show it
	            alertDialog.show();
	    }
	    
	    
	    /**
	     * Inner, non-static class, so it can call the enclosing activity's findViewById and
	     * startActivity and read and write selectedHotel.
	     */
	    public class MyOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

	        public void onItemSelected(AdapterView<?> parent,
	                View view, int pos, long id) {
	        	
	        	// The views are looked up again on each event and are not cached in fields.
	        	TextView tv1 = (TextView) findViewById(R.id.textView1);
		       	   TextView tv2 = (TextView) findViewById(R.id.textView2);
		       	 TextView tv3 = (TextView) findViewById(R.id.textView3);
	        	   Button btn_locate = (Button) findViewById(R.id.button2);
	        	  
	        	   
	        	   // The text is used only to update selectedHotel at the end. Which details are
	        	   // shown depends on pos alone.
	        	   String selectedItem = parent.getItemAtPosition(pos).toString();
	        	 
	        	   // Empty defaults mean that the first event, position 0, or any position above
	        	   // 11 writes empty text and builds a map URL with nothing after "loc:".
	        	   String descr="";
	               // Final so the click listener created below can capture it, and assigned
	               // exactly once, after the branches.
	               final String geoUri;
	        	 String loc = "";
	        	 String address = "";
	        	 String mTitle="";
	        	 
	             if (selectedHotel != null){
	            	 // Position 0 hides all four detail views, tv3 included.
	            	 if(pos==0){
	                 	tv1.setVisibility(View.INVISIBLE);
	                 	tv2.setVisibility(View.INVISIBLE);
	                 	tv3.setVisibility(View.INVISIBLE);
	                 	btn_locate.setVisibility(View.INVISIBLE);
	                 }
	                 else if(pos==1){
	                 	// Position 1 is the only branch that makes tv3 visible. Branches 2 to 11
	                 	// leave tv3 as the previous event set it.
	                 	tv1.setVisibility(View.VISIBLE); 
	                 	tv2.setVisibility(View.VISIBLE); 
	                 	tv3.setVisibility(View.VISIBLE); 
	                 	btn_locate.setVisibility(View.VISIBLE);
	                 	 descr = "Room Type : 3 in 1 room \n Total Rooms : 60 \n" +
	                 	 		"Men Players \n Andhra Pradesh -5 \n Manipur - 1 \n Himachal Pradesh - 1 \n Bihar - 1 \n " +
	                 	 		"Chattisgarh - 1 \n Telungana - 8 \n Jammu Kashmir - 1 \n Madhya Pradesh - 8 \n Nagaland - 1 \n Jharkhand - 12";
	                 	 address="Hotel Polariz,\n PO Kalliassery, Mangad, Near Snake Park \n" +
	                 	 		"Kannur -670 562\n" +
	                 	 		" 0497 278 2008 (5 lines)";
	                 	  // Comma-separated coordinate pair placed into the map query unchanged,
	                 	  // while mTitle becomes the label in parentheses after it.
	                 	  loc = "11.993377,75.392642";
	                 	 mTitle = "Hotel Polariz";
	                 }
	                 else if(pos==2){
		                 	 tv1.setVisibility(View.VISIBLE); 
		                 	tv2.setVisibility(View.VISIBLE); 
		                 	
		                 	btn_locate.setVisibility(View.VISIBLE);
		                 	 descr = "Room Type : 3 in 1 room \n Total Rooms : 27 \n";
		                 	 address="HOTEL SNEHA INN \n Bakkalam, Kanool (Po), Kannur - 670 562" +
		                 	 " \n email:info@snehainn.com \n www.snehainn.com";
		                 	 loc = "11.9934,75.37179";
		                 	 mTitle = "Sneha Inn  Bakkalam Kannur Kerala 670562";
		                 }
	                 else if(pos==3 || pos==4){
		              	 
		                 	tv1.setVisibility(View.VISIBLE); 
		                 	tv2.setVisibility(View.VISIBLE); 
		                 	
		                 	btn_locate.setVisibility(View.VISIBLE);
		                 	
		                 	 address="KTDC Yatri Nivas \n Near Police Club \n Thavakkara \n Kannur Dist. \n Kerala - 670002 ";
		                 	  loc = "11.872411,75.370084";
		                 	 mTitle = "YATRI NIVAS, KANNUR";
		                 	 // Positions 3 and 4 share the address, coordinates and title and
		                 	 // differ only in the room count.
		                 	 if(pos==3)
		                 	 descr= "Room Type : 3 in 1 room \n Total Rooms : 20 \n";
		                 	 else if(pos==4)
		                 		descr= "Room Type : 3 in 1 room \n Total Rooms : 04 \n";
		                 }
	                 else if(pos==5){
			              	 
		                 	tv1.setVisibility(View.VISIBLE); 
		                 	tv2.setVisibility(View.VISIBLE); 
		                 	
		                 	btn_locate.setVisibility(View.VISIBLE);
		                 	 descr = "Room Type : 3 in 1 room \n Total Rooms : 17 \n" +
	                 		 		"Men Players \n Delhi -16 \n Gujarath - 1 \n ";
		                 	 address="Palmgrove Heritage Retreat,\n Near Govt. Guest House Mill Road \n" +
		                 	 		" Kannur, Kerala 670014";
		                 	  loc = "11.883615,75.373817";
		                 	 mTitle = "Palmgrove Heritage Retreat, Near Govt. Guest House Mill Road, Kannur";
		                 }
	                 else if(pos==6){
			              	 
		                 	tv1.setVisibility(View.VISIBLE); 
		                 	tv2.setVisibility(View.VISIBLE); 
		                 	
		                 	btn_locate.setVisibility(View.VISIBLE);
		                 	 descr = "Room Type : 2 in 1 room \n Total Rooms : 41 \n";
		                 	 address="Star Inn Residency,\n"+
		                 	 "2nd Floor,Central Plaza,\n "+
		                 	 "Station Road,\n"+
		                 	 "Kannur-670001";
		                 	  loc = "11.8697476,75.3671554";
		                 	 mTitle = "Star Inn Residency,2nd Floor,Central Plaza,Station Road,Kannur-670001";
		                 }
	                 else if(pos==7){
			              	 
		                 	tv1.setVisibility(View.VISIBLE); 
		                 	tv2.setVisibility(View.VISIBLE); 
		                 	
		                 	btn_locate.setVisibility(View.VISIBLE);
		                 	 descr = "Room Type : 2 in 1 room \n Total Rooms : 28 \n" +
	                 		 		"Men Officials \n Jammu Kashmir - 1 \n Nagaland - 1 \n Gujarath - 1 " +
	                 		 		"\n Manipur - 1 \n Chattisgarh - 2 \n Andhra Pradesh - 4 \n Bihar - 2 \n Madhya Pradesh - 5" +
	                 		 		" \n Himachal Pradesh - 1 \n Delhi -2";
		                 	 address="GREEN PARK RESIDENCY \n Thavakkara Road, Kannur, \n "+
		                 	 " Kannur - 670001 \n 9895111114 / 0497 2767744";
		                 	  loc = "11.8734826,75.3688567";
		                 	 mTitle = "Hotel Green Park Residency";
		                 }
	                 else if(pos==8){
			              	 
		                 	tv1.setVisibility(View.VISIBLE); 
		                 	tv2.setVisibility(View.VISIBLE); 
		                 	
		                 	btn_locate.setVisibility(View.VISIBLE);
		                 	 descr = "Room Type : 2 in 1 room \n Total Rooms : 17 \n" +
	                 		 		"Room Type : 1 in 1 room \n Total Rooms : 3 \n";
		                 	 address="Hotel Central Avenue \n Near Subway, Station Road, \n Thavakkara, "
		                 	 		+ "Kannur, \n Kerala 670002";
		                 	  loc = "11.869162,75.372085";
		                 	 mTitle = "Central Avenue, Near Subway,Station Road,Thavakkara ,Kannur";
		                 }
	                 else if(pos==9){
			              	 
		                 	tv1.setVisibility(View.VISIBLE); 
		                 	tv2.setVisibility(View.VISIBLE); 
		                 	
		                 	btn_locate.setVisibility(View.VISIBLE);
		                 	 descr = "Room Type : 2 in 1 room \n Total Rooms : 47 \n";
		                 	 address="ROYAL OMARS, THAVAKKARA \n Kannur, Kerala \n"+
		                 	 " India 670001 \n  Ph : 0091 497 2769091-96";
		                 	  loc = "11.868387,75.369801";
		                 	 mTitle = "Royal Omars, Thavakkara Bypass Road,Kannur";
		                 }
	                 else if(pos==10){
			              	 
		                 	tv1.setVisibility(View.VISIBLE); 
		                 	tv2.setVisibility(View.VISIBLE); 
		                 	
		                 	btn_locate.setVisibility(View.VISIBLE);
		                 	 descr = "Room Type : 2 in 1 room \n Total Rooms : 07 \n";
		                 	 address="Broad Bean,\n Thavakkara, Kannur \n "+
		                 	 "Kerala 670001 \n Phone:0497 271 7777";
		                 	  loc = "11.866566,75.372573";
		                 	 mTitle = "Broad Bean, Thavakkara, Kannur";
		                 }
	                 else if(pos==11){
			              	 
		                 	tv1.setVisibility(View.VISIBLE); 
		                 	tv2.setVisibility(View.VISIBLE); 
		                 	
		                 	btn_locate.setVisibility(View.VISIBLE);
		                 	 descr = "Room Type : 2 in 1 room \n Total Rooms : 10 \n";
		                 	 address="Aroma Ayur Heritage,\n Thalassery-Coorg Highway,Mattannur, \n "+
		                 	 "Kerala 670702 \n 0490 247 1400";
		                 	  loc = "11.92126,75.572137";
		                 	 mTitle = "Aroma Ayur Heritage";
		                 }
	             }
	             else{tv1.setVisibility(View.INVISIBLE);
	 			 tv3.setVisibility(View.INVISIBLE);
	 			tv2.setVisibility(View.INVISIBLE);
	 			btn_locate.setVisibility(View.INVISIBLE);
	             }
	        	   
	        	
	        	   // Stored after the branches so that the null check above always sees the value
	        	   // left by the previous event.
	        	   selectedHotel = selectedItem;
	        	 
	        	   // Lets the long multi-line descriptions scroll inside tv1.
	        	   tv1.setMovementMethod(new ScrollingMovementMethod());
	        	   tv1.setText(descr);
	        	   tv2.setText(address);
        	 
	        	    // Worked example: position 2 gives the base URL followed by
	        	    // "loc:11.9934,75.37179", a space, and the title in parentheses. The text is
	        	    // concatenated without any encoding.
	        	    geoUri = "http://maps.google.com/maps?q=loc:" + loc + " (" + mTitle + ")";
                 
	        	   // A new listener replaces the old one on each event, so the button always opens
	        	   // the URL of the latest selection. After the first event or position 0 the
	        	   // button is hidden anyway.
	        	   btn_locate.setOnClickListener(new View.OnClickListener() {
		       
		               @Override
		               public void onClick(View v) {
		                   // An ACTION_VIEW intent with an http URI lets the system choose a
		                   // browser or map app. startActivity throws ActivityNotFoundException if
		                   // no app can handle it.
		                   Intent webPageIntent = new Intent(Intent.ACTION_VIEW);
		                   webPageIntent.setData(Uri.parse(geoUri));
		                   startActivity(webPageIntent);
		               }

		           });
	          
	        }

	        /**
	         * The details of the last selection stay on screen.
	         */
	        public void onNothingSelected(AdapterView<?> parent) {
	          // Do nothing.
	        }
	    }
	}
