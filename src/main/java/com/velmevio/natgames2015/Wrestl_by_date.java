/*
 * Shows the wrestling bouts for the date chosen in spinner1. Choosing any entry except the first
 * posts oper=date with the entry's text. GetInfo formats each returned bout's category, weight,
 * time and description into conts, and displayInfo writes that into textView1. The first selection
 * callback, which Android fires when the spinner sets its initial item, only records the item and
 * starts no fetch. With no network the spinner is hidden and a toast is shown. The home button
 * opens Wrestling, and the back key asks before ending the process.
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
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wrestl_by_date extends Activity implements
		AdapterView.OnItemSelectedListener {
	private Spinner s2;
	/**
	 * selectedCommittee is null until the first onItemSelected call, which lets that call skip the
	 * fetch.
	 */
	private String selectedCommittee = null;
	String conts, conts1;
	// URL to get JSON Array
	private String URL_NEW_CATEGORY = "http://203.0.113.10/adt_app/getSchedule.php";
	private String URL_COM_INFO = "http://203.0.113.10/adt_app/getSchedule.php";
	private ArrayList<Category> categoriesList, categoriesList1;
	ProgressDialog pDialog;
	/**
	 * posS holds the selected item's text; it is set on the main thread and sent as the date
	 * parameter.
	 */
	String posS, posS1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_wrestl_by_date);

		s2 = (Spinner) findViewById(R.id.spinner1);
		Button btn_sub_home = (Button)findViewById(R.id.button1);
		
		categoriesList = new ArrayList<Category>();
		categoriesList1 = new ArrayList<Category>();

		// Spinner click listener

		s2.setOnItemSelectedListener(this);
	
		// There is no retry control on this screen, so the connection is checked again only when
		// the screen is created again.
		if (!haveNetworkConnection()) {
			s2.setVisibility(View.INVISIBLE);
			Toast.makeText(getApplicationContext(), "Check Your Network Connection.\n Try again Later",Toast.LENGTH_LONG).show();
		}
		
		btn_sub_home.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				Intent i = new Intent(v.getContext(),Wrestling.class);
				startActivity(i);
			}
		});
	}
	
	/**
	 * Returns true if any network the system lists with type name WIFI or MOBILE is connected.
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
	 * Called from onPostExecute; it replaces whatever onItemSelected last put into textView1.
	 */
	private void displayInfo() {
		TextView tv20 = (TextView) findViewById(R.id.textView1);
		tv20.setText(conts);
		Log.e("Response DISPLAY: ", "> " + conts);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		TextView tv1 = (TextView) findViewById(R.id.textView1);
		// An item was selected. You can retrieve the selected item using
		// parent.getItemAtPosition(pos)
		switch (parent.getId()) {
		case R.id.spinner1:
			String selectedItem = parent.getItemAtPosition(pos).toString();
			posS = selectedItem;
			if (this.selectedCommittee != null) {
				if (pos == 0) {
					tv1.setVisibility(View.INVISIBLE);
				} else {
					Log.e("POS VAL", posS);
					tv1.setVisibility(View.VISIBLE);
					// Each selection starts a new task, because an AsyncTask instance runs only
					// once.
					new GetInfo().execute();
				}
			} else {
				tv1.setVisibility(View.INVISIBLE);
			}
			this.selectedCommittee = selectedItem;
			// The item text appears at once; when a fetch was started, displayInfo later replaces
			// it with the bouts.
			tv1.setText(selectedItem);
			break;
		}

	}

	/**
	 * Nothing is cleared here, so the text keeps its last content.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.committees, menu);
		return true;
	}

	/**
	 * Yes launches the home screen, finishes the activity and calls System.exit(0); No only closes
	 * the dialog.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Warning.!");
		alertDialogBuilder.setMessage("Click yes to exit!")
				.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						Intent j = new Intent(Intent.ACTION_MAIN);
						j.addCategory(Intent.CATEGORY_HOME);
						j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(j);
						finish();
						System.exit(0);
					}
				})

				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	protected void onDestroy() {
		// A fetch still running when the screen goes, as on rotation, leaves no dialog behind;
		// the new screen fetches again.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * onPreExecute shows the dialog, doInBackground fetches for posS, and onPostExecute dismisses
	 * the dialog and displays the result.
	 */
	private class GetInfo extends AsyncTask<Void, Void, Void> {
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(Wrestl_by_date.this);
			pDialog.setMessage("Fetching Data..");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// The server receives oper=date together with the selected spinner text as date.
			postParameters.add(new BasicNameValuePair("oper", "date"));
			postParameters.add(new BasicNameValuePair("date", posS));
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();
			String json = null;
			// Reset before the request, so a failed or malformed reply shows no bouts rather
			// than the previous date's.
			conts = "";
			try {
				json = sh.executeHttpPost(URL_NEW_CATEGORY, postParameters);
				Log.e("Response1: ", "> " + posS + json);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Response1: ", "> " + posS + json);
			}

			Log.e("Response: ", "> ");
			if (json != null) {
				try {
					JSONObject jsonObj = new JSONObject(json);
					if (jsonObj != null) {
						// Getting data JSON Array nodes
						JSONArray categories3 = jsonObj.getJSONArray("info");
						// looping through All Categories
						for (int i = 0; i < categories3.length(); i++) {
							JSONObject catObj = (JSONObject) categories3.get(i);
							// For example, a bout with cat A, weight 57kg, time 10:00 and descr
							// Final adds "A-57kg\n10:00\nFinal\n\n".
							conts = conts + catObj.getString("cat") + "-"
									+ catObj.getString("weight") + "\n"
									+ catObj.getString("time") + "\n" + 
									catObj.getString("descr") + "\n\n";
						}
					}
				} catch (JSONException e) {
					// If a key is missing, the loop stops, but the bouts already appended stay in
					// conts.
					e.printStackTrace();
				}

			}

			else {
				Log.e("JSON Data", "Didn't receive any data from server!"
						+ categoriesList1);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the main thread after doInBackground, so the view update in
			// displayInfo is allowed here.
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();

			displayInfo();
		}

	}
}
