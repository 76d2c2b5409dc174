/*
 * Lets the user pick a team and then a person from two spinners, and shows that person's hotel and
 * room. All the data comes as JSON from POST requests to one server script, which tells requests
 * apart by the "oper" parameter. onCreate checks connectivity and starts GetCategories, which
 * fills categoriesList for the first spinner. Choosing a team starts GetPersons, which refills
 * categoriesList1 for the second spinner, and choosing a person starts GetInfo, which builds the
 * conts text shown in textView1. Each task's background step writes shared activity fields, and
 * its onPostExecute, on the UI thread, pushes them into the views.
 */
package com.velmevio.natgames2015;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the selection listener for both spinners and tells them apart by view id in
 * onItemSelected.
 */
public class Accommodation_person extends Activity implements AdapterView.OnItemSelectedListener{


              /**
               * Teams parsed from the "teams" array. List index i matches position i in the first
               * spinner.
               */
              private ArrayList<Category> categoriesList;
              /**
               * Persons of the chosen team. GetPersons clears and refills it, and GetInfo also
               * clears it.
               */
              private ArrayList<Category> categoriesList1;
	          private Spinner s1;
	          private Spinner s2;
          	/**
          	 * Last label selected in either spinner, because both branches write it. It is null
          	 * only before the first selection event, which then just hides textView1.
          	 */
          	private String selectedCommittee = null;
          	/**
          	 * All three tasks post to this URL.
          	 */
          	private String URL_NEW_CATEGORY = "http://203.0.113.10/adt_app/getAccom.php";
          	private String URL_COM_INFO = "http://203.0.113.10/adt_app/getAccom.php";
          	/**
          	 * Shared by all three tasks. Each onPreExecute replaces it with a new dialog, and each
          	 * onPostExecute dismisses whichever dialog was created last.
          	 */
          	ProgressDialog pDialog;
          	/**
          	 * Position in the team spinner as a decimal string, sent as st_id. Choosing the third
          	 * entry gives "2", which is the position and not the team's "id" from the JSON.
          	 */
          	String posS;
          	/**
          	 * Label text of the selected person, not a position, sent as ind_id by GetInfo.
          	 */
          	String posS1;
          	/**
          	 * Text that GetInfo builds in the background and displayInfo shows.
          	 */
          	String conts;
          	String conts1;
          	
          	@Override
          	protected void onCreate(Bundle savedInstanceState) {
          		 super.onCreate(savedInstanceState);
          		 setContentView(R.layout.activity_accommodation_person);
          		 s1 = (Spinner) findViewById(R.id.spinner1);
          		 s2 = (Spinner) findViewById(R.id.spinner2);
          		 Button btn_sub_home = (Button) findViewById(R.id.button1);
          		 categoriesList = new ArrayList<Category>();
          		 categoriesList1 = new ArrayList<Category>();
          		 
          		 // Both listeners are attached before any adapter exists. Each spinner's selection
          		 // events start once populateSpinner or populateSpinner2 gives it items.
          		 s1.setOnItemSelectedListener(this);
          		 s2.setOnItemSelectedListener(this);

          		 // Without a connection the spinners are hidden and nothing is fetched. There is
          		 // no retry until the activity is created again.
          		 if (!haveNetworkConnection()) {
          			 s1.setVisibility(View.INVISIBLE);
          			 s2.setVisibility(View.INVISIBLE);
          			 Toast.makeText(getApplicationContext(), "Check Your Network Connection.\n Try again Later",Toast.LENGTH_LONG).show();
          			    
          		 } else {
          			 // Only the team list is fetched at start. The person and info requests wait
          			 // for selections.
          			 new GetCategories().execute();
          		 }

          		 //button_function
          		 btn_sub_home.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent i = new Intent(v.getContext(), View_selector.class);
                  startActivity(i);

              }


          });
      

          	}
          	
        	/**
        	 * True when any network whose type name is WIFI or MOBILE, compared ignoring case,
        	 * reports connected. Networks with any other type name do not count. For example,
        	 * Wi-Fi disconnected with mobile connected gives true.
        	 */
        	private boolean haveNetworkConnection() {
        		boolean haveConnectedWifi = false;
        		boolean haveConnectedMobile = false;

        		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        		for (NetworkInfo ni : netInfo) {
        			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
        				if (ni.isConnected())
        					haveConnectedWifi = true;
        			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
        				if (ni.isConnected())
        					haveConnectedMobile = true;
        		}
        		return haveConnectedWifi || haveConnectedMobile;
        	}
        	
        	/**
        	 * Builds the labels in list order, so spinner position equals list index. An empty
        	 * list, as after a failed fetch, gives an empty spinner.
        	 */
        	private void populateSpinner() {
        		List<String> lables = new ArrayList<String>();

        		for (int i = 0; i < categoriesList.size(); i++) {
        			lables.add(categoriesList.get(i).getName());
        		}

        		// Creating adapter for spinner
        		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, lables);

        		// Drop down layout style - list view with radio button
        		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        		// attaching data adapter to spinner
        		s1.setAdapter(spinnerAdapter);
        	}
        	/**
        	 * The labels are copied into a new list, so clearing categoriesList1 later does not
        	 * change the entries this spinner shows.
        	 */
        	private void populateSpinner2() {
        		List<String> lables = new ArrayList<String>();

        		for (int i = 0; i < categoriesList1.size(); i++) {
        			lables.add(categoriesList1.get(i).getName());
        		}

        		// Creating adapter for spinner
        		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, lables);

        		// Drop down layout style - list view with radio button
        		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        		// attaching data adapter to spinner
        		s2.setAdapter(spinnerAdapter);
        	}
        	/**
        	 * Writes to the same textView1 that onItemSelected fills with the selected label, so
        	 * the info text replaces that label once GetInfo finishes.
        	 */
        	private void displayInfo() {
        		TextView tv20 = (TextView) findViewById(R.id.textView1);
        		tv20.setText(conts);
        		Log.e("Response DISPLAY: ", "> " + conts);
        	}
        	private class GetCategories extends AsyncTask<Void, Void, Void> {

        		@Override
        		protected void onPreExecute() {
        			super.onPreExecute();
        			// Showing progress dialog
        			pDialog = new ProgressDialog(Accommodation_person.this);
        			pDialog.setMessage("Fetching Data..");
        			pDialog.setCancelable(false);
        			pDialog.show();

        		}

        		@Override
        		protected Void doInBackground(Void... arg0) {
        			ServiceHandler jsonParser = new ServiceHandler();
        			String json = null; 
        			ArrayList<NameValuePair> postParameters;
        			postParameters = new ArrayList<NameValuePair>();
        			// oper=teams is the only parameter sent for the team list.
        			postParameters.add(new BasicNameValuePair("oper", "teams"));
        			try {

        				// Any exception leaves json null, so the code takes the logging branch and
        				// onPostExecute still fills the spinner from an empty list.
        				json = jsonParser.executeHttpPost(URL_NEW_CATEGORY,postParameters);

        			} catch (Exception e1) {
        				e1.printStackTrace();
        			}

        			Log.e("Response5: ", "> ");
        			if (json != null) {  
        				try {
        					// Expects an object holding a "teams" array of objects with an int
        					// "id" and a string "name". A missing key throws JSONException, which
        					// is caught, and entries parsed before it stay in the list.
        					JSONObject jsonObj = new JSONObject(json);
        					if (jsonObj != null) {
        						JSONArray categories = jsonObj
        								.getJSONArray("teams");

        						for (int i = 0; i < categories.length(); i++) {
        							JSONObject catObj = (JSONObject) categories
        									.get(i);
        							Category cat = new Category(catObj.getInt("id"),
        									catObj.getString("name"));
        							Log.e("NEWWW", "\n"+catObj.getInt("id")+catObj.getString("name"));
        							// The list is appended to and never cleared, which works
        							// because the task runs once per onCreate.
        							categoriesList.add(cat);
        							
        						}
        						return null;
        					}
        				} catch (JSONException e) {
        					e.printStackTrace();
        				}

        			} else {
        				Log.e("JSON Data", "Didn't receive any data from server!");
        			}

        			return null;
        		}

        		/**
        		 * Updating the data in UI Called after the background
        		 * computation finishes
        		 * */
        		@Override
        		protected void onPostExecute(Void result) {
        			// Runs whether or not the fetch succeeded, after the background step has
        			// returned.
        			super.onPostExecute(result);
        			// Dismiss the progress dialog
        			if (pDialog.isShowing())
        				pDialog.dismiss();
        			// populating spinner data
        			populateSpinner();

        		}

        	}
        	@Override
        	public void onItemSelected(AdapterView<?> parent, View view, int pos,
        			long id) {
        		 String selectedItem ;
          		 TextView tv1 = (TextView) findViewById(R.id.textView1);
          		 // Only the two spinners registered in onCreate reach this switch, and the cases
          		 // use no default.
          		 switch (parent.getId()) {
      	        case R.id.spinner1:
      	        	 posS=Integer.toString(pos);
   	            	  selectedItem = parent.getItemAtPosition(pos).toString();
   	            	// The first event from either spinner finds null here and only hides
   	            	// textView1.
   	            	if (selectedCommittee != null){
   	                	// Team position 0 hides textView1 but leaves the second spinner holding
   	                	// the previous team's persons.
   	                	if(pos==0){
   	                 	tv1.setVisibility(View.INVISIBLE);
   	                }
   	                 else{
   	                	 Log.e("POS VAL", posS);
   	                	// A new task starts for each team chosen, so several requests can be
   	                	// running at once.
   	                	new GetPersons().execute();
   	                
   	                 }
   	            	}
   	            	else{tv1.setVisibility(View.INVISIBLE);
   	            	}
   	            	selectedCommittee = selectedItem;
   	            	
   	            	// Shows the label straight away. GetInfo replaces it later through
   	            	// displayInfo.
   	            	tv1.setText(selectedItem);
   	                break;
      	        
      	             
      	        case R.id.spinner2:
      	        	
      	            selectedItem = parent.getItemAtPosition(pos).toString();
      	            // Saved before the null check, so it is up to date even when no request
      	            // starts.
      	            posS1 = selectedItem;
      	            if (selectedCommittee != null){
  	                	if(pos==0){
  	                 	tv1.setVisibility(View.INVISIBLE);
  	                }
  	                 else{
  	                	 Log.e("POS VAL", posS);
  	                	 
  	                	// Only this branch makes textView1 visible again after it has been hidden.
  	                	tv1.setVisibility(View.VISIBLE);
  	                	new GetInfo().execute();
  	                 	
  	                
  	                 }
  	            	}
  	            	else{tv1.setVisibility(View.INVISIBLE);
  	            	}
      	        	selectedCommittee = selectedItem;
  	            	
  	            	tv1.setText(selectedItem);

      	            break;
      	    }
      	   
        	}
        	
        	/**
        	 * postParameters is per task instance, and each AsyncTask executes once, so the list
        	 * always holds exactly the two pairs added below.
        	 */
        	private class GetPersons extends AsyncTask<Void, Void, Void> {

        		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair> ();
        		@Override
        		protected void onPreExecute() {
        			super.onPreExecute();
        			// Showing progress dialog
        			pDialog = new ProgressDialog(Accommodation_person.this);
        			pDialog.setMessage("Fetching Data..");
        			pDialog.setCancelable(false);
        			pDialog.show();

        		}

        		@Override
        		protected Void doInBackground(Void... arg0) {
        			postParameters.add(new BasicNameValuePair("oper", "persons"));
        			// posS is read when the background step runs, so it is the team position at
        			// that moment.
        			postParameters.add(new BasicNameValuePair("st_id", posS));
        			ServiceHandler jsonParser = new ServiceHandler();
        			String json = null;
        			// Cleared before the request, so the second spinner lists only the newly
        			// chosen team's persons, or none when the request fails.
        			categoriesList1.clear();
        			try {

        				json = jsonParser.executeHttpPost(URL_NEW_CATEGORY,postParameters);
        				Log.e("Response1: ", "> " +posS+json);

        			} catch (Exception e1) {
        				e1.printStackTrace();
        				Log.e("Response1: ", "> "+posS+json);
        			}

        			Log.e("Response: ", "> ");
        			if (json != null) {  
        				try {
        					JSONObject jsonObj = new JSONObject(json);
        					if (jsonObj != null) {
        						// Same object layout as the team reply, but under the "persons"
        						// key.
        						JSONArray categories1 = jsonObj
        								.getJSONArray("persons");
        								
        						for (int i = 0; i < categories1.length(); i++) {
        							JSONObject catObj = (JSONObject) categories1
        									.get(i);
        							Category cat = new Category(catObj.getInt("id"),
        									catObj.getString("name"));
        							Log.e("NEWWW", "\n"+catObj.getInt("id")+catObj.getString("name"));
        							categoriesList1.add(cat);
        							
        						}
        						// Returning here and returning at the end both lead to
        						// onPostExecute, so the early return changes nothing for the UI.
        						return null;
        					}
        				} catch (JSONException e) {
        					e.printStackTrace();
        				}

        			} else {
        				Log.e("JSON Data", "Didn't receive any data from server!"+categoriesList1);
        			}

        			return null;
        		}

        		/**
        		 * Updating the data in UI Called after the background
        		 * computation finishes
        		 * */
        		@Override
        		protected void onPostExecute(Void result) {
        			super.onPostExecute(result);
        			Log.e("POST PARAMS ", posS);
        			// Dismiss the progress dialog
        			if (pDialog.isShowing())
        				pDialog.dismiss();
        			// populating spinner data
        			populateSpinner2();

        		}

        	}
        	private class GetInfo extends AsyncTask<Void, Void, Void> {
        		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair> ();
        		@Override
        		protected void onPreExecute() {
        			super.onPreExecute();
        			// Showing progress dialog
        			pDialog = new ProgressDialog(Accommodation_person.this);
        			pDialog.setMessage("Fetching Data..");
        			pDialog.setCancelable(false);
        			pDialog.show();

        		}

        		@Override
        		protected Void doInBackground(Void... arg0) {
        			postParameters.add(new BasicNameValuePair("oper", "info"));
        			postParameters.add(new BasicNameValuePair("st_id", posS));
        			// Sends the person's label text and not an id. The server has to match it by
        			// name within the team given by st_id.
        			postParameters.add(new BasicNameValuePair("ind_id", posS1));
        			ServiceHandler jsonParser = new ServiceHandler();
        			String json = null;
        			// Reset before the request, so a failed or malformed reply shows nothing
        			// rather than the previous person's details.
        			conts = "";
        			try {

        				json = jsonParser.executeHttpPost(URL_NEW_CATEGORY,postParameters);
        				Log.e("Response1: ", "> " +posS+json);

        			} catch (Exception e1) {
        				e1.printStackTrace();
        				Log.e("Response1: ", "> "+posS+json);
        			}

        			Log.e("Response: ", "> ");
        			if (json != null) {  
        				try {
        					JSONObject jsonObj = new JSONObject(json);
        					if (jsonObj != null) {
        						JSONArray categories3 = jsonObj.getJSONArray("info");
        								
        						String st;
        						// Clears the person list without touching the second spinner,
        						// whose adapter holds its own copy of the labels.
        						categoriesList1.clear();
        						for (int i = 0; i < categories3.length(); i++) {
        							JSONObject catObj = (JSONObject) categories3
        									.get(i);
        							
        							// A room_no of "0" means no room has been allotted yet. Any
        							// other value is shown as it is.
        							if(catObj.getString("room_no").equals("0"))
        							st = "Room Not Allotted";
        								else
        								st = catObj.getString("room_no");
        							// Each entry adds a block. For example, name A, hotel B and
        							// room_no "0" give "Name :A\n Hotel Name :B\n Room No :Room
        							// Not Allotted\n\n", and several entries are joined in reply
        							// order.
        							conts = conts + "Name :"+catObj.getString("name")+"\n"+
        									" Hotel Name :"+catObj.getString("h_name")+"\n"+" Room No :"+st+
        									"\n\n";
        							
        							
        						}
        						return null;
        					}
        				} catch (JSONException e) {
        					e.printStackTrace();
        				}

        			} else {
        				Log.e("JSON Data", "Didn't receive any data from server!"+categoriesList1);
        			}

        			return null;
        		}

        		/**
        		 * Updating the data in UI Called after the background
        		 * computation finishes
        		 * */
        		@Override
        		protected void onPostExecute(Void result) {
        			super.onPostExecute(result);
        			Log.e("POST PARAMS ", posS1);
        			// Dismiss the progress dialog
        			if (pDialog.isShowing())
        				pDialog.dismiss();
        			// showing the fetched accommodation info
        			displayInfo();

        		}
        		}

        	@Override
        	public void onNothingSelected(AdapterView<?> arg0) {
        		
        	}

        	@Override
        	public boolean onCreateOptionsMenu(Menu menu) {
        	    // Inflate the menu; this adds items to the action bar if it is present.
        	    getMenuInflater().inflate(R.menu.committees, menu);
        	    return true;
        	}
        	
        	   @Override
        	   public void onBackPressed() {
        	        // Same confirmation as the other screens: nothing happens until Yes or No is
        	        // chosen, and the dialog cannot be cancelled.
        	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        	        // set title
        	        alertDialogBuilder.setTitle("Warning.!");

        	        // set dialog message
        	        alertDialogBuilder
        	            .setMessage("Click yes to exit!")
        	            .setCancelable(false)
        	            .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
        	                public void onClick(DialogInterface dialog,int id) {
        	                	Intent j = new Intent(Intent.ACTION_MAIN);
        	        	        j.addCategory(Intent.CATEGORY_HOME);
        	        	        j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	        	        startActivity(j);
        	        	       Accommodation_person.this.finish();
        	                    // Ends the whole process after going to the home screen, so the
        	                    // rest of the app's back stack goes too.
        	                    System.exit(0);
        	                }
        	              })
        	            .setNegativeButton("No",new DialogInterface.OnClickListener() {
        	                public void onClick(DialogInterface dialog,int id) {
        	                    dialog.cancel();
        	                }
        	            });

        	            // create alert dialog
        	            AlertDialog alertDialog = alertDialogBuilder.create();

        	            // show it
        	            alertDialog.show();
        	    }

        	@Override
        	protected void onDestroy() {
        		// A fetch still running when the screen goes, as on rotation, leaves no dialog
        		// behind; the new screen fetches again.
        		if (pDialog != null && pDialog.isShowing())
        			pDialog.dismiss();
        		// Dismissing the dialog before super.onDestroy avoids leaking a window tied to the
        		// destroyed activity.
        		super.onDestroy();
        	}

}
