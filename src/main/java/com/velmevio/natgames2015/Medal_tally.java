/*
 * Fetches a medal table from the server, formats it into one block of text and shows it in
 * textView1. onCreate and the refresh button start a GetInfo task only when a Wi-Fi or mobile
 * network reports connected; otherwise the refresh button is hidden and a toast is shown. GetInfo
 * shows a progress dialog that cannot be cancelled, posts oper=medals, and builds the text into
 * the shared field conts on a background thread. On the main thread it then dismisses the dialog
 * and calls displayInfo. The back key asks for confirmation before going to the home screen and
 * ending the process.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Medal_tally extends Activity {
	private String selectedCommittee = null;
	/**
	 * conts is written by GetInfo on the background thread and read by displayInfo on the main
	 * thread once onPostExecute runs.
	 */
	String conts, conts1;
	// URL to get JSON Array
	private String URL_NEW_CATEGORY ="http://203.0.113.10/adt_app/getBasket.php";
	private String URL_COM_INFO = "http://203.0.113.10/adt_app/getBasket.php";
	private ArrayList<Category> categoriesList, categoriesList1;
	/**
	 * A new dialog is created for each fetch in onPreExecute; onPostExecute and onDestroy dismiss
	 * it.
	 */
	ProgressDialog pDialog;
	String posS, posS1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_medal_tally);
		Button btn_sub_home = (Button)findViewById(R.id.button1);
		// Declared final so the click listener can hide the button.
		final Button btn_refresh = (Button)findViewById(R.id.btnRefresh);
		
		categoriesList = new ArrayList<Category>();
		categoriesList1 = new ArrayList<Category>();
	
		// Nothing in this class makes the refresh button visible again, so once it is hidden only
		// reopening the screen allows another fetch.
		if (!haveNetworkConnection()) {
			btn_refresh.setVisibility(View.INVISIBLE);
			Toast.makeText(getApplicationContext(), "Check Your Network Connection.\n Try again Later",Toast.LENGTH_LONG).show();
		} else {
			new GetInfo().execute();
		}
		
		// Each tap needs a fresh GetInfo, because an AsyncTask instance can be executed only once.
		btn_refresh.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				if (!haveNetworkConnection()) {
					btn_refresh.setVisibility(View.INVISIBLE);
					Toast.makeText(getApplicationContext(), "Check Your Network Connection.\n Try again Later",Toast.LENGTH_LONG).show();
				} else {
					new GetInfo().execute();
				}
			}
		});
		
		btn_sub_home.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {				
				Intent i = new Intent(v.getContext(),Home.class);
				startActivity(i);
			}
		});
	}
	
	/**
	 * Returns true if any network the system lists with type name WIFI or MOBILE is connected;
	 * other types are not counted.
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
	 * Shows conts as the last fetch left it: if a request failed or its reply did not parse, the
	 * earlier tally stays, and before any successful fetch conts is null.
	 */
	private void displayInfo() {
		TextView tv20 = (TextView) findViewById(R.id.textView1);
		tv20.setVisibility(View.VISIBLE);
		tv20.setText(conts);
		Log.e("Response DISPLAY: ", "> " + conts);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.committees, menu);
		return true;
	}

	/**
	 * Back never simply closes this screen: Yes launches the home screen, finishes the activity
	 * and calls System.exit(0); No only closes the dialog.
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
	 * Three steps, in order: onPreExecute shows the dialog on the main thread, doInBackground
	 * fetches and formats, and onPostExecute dismisses the dialog and displays the result.
	 */
	private class GetInfo extends AsyncTask<Void, Void, Void> {
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(Medal_tally.this);
			pDialog.setMessage("Fetching Data..");
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			postParameters.add(new BasicNameValuePair("oper", "medals"));
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();
			String json = null;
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
						// conts is cleared only after the reply parses and has an info array, so a
						// failed fetch keeps the previous tally.
						conts = "";
						// sl numbers the rows from 1, and g, s, b and t accumulate the counts for
						// the closing total line.
						int sl = 0, g = 0, s = 0, b = 0, t = 0;
						// looping through All Categories
						for (int i = 0; i < categories3.length(); i++) {
							JSONObject catObj = (JSONObject) categories3.get(i);
							sl = sl + 1;
							// getInt is used for the sums and getString for the printed values, so
							// a numeric string such as "3" adds 3 and prints exactly as sent.
							g = g + catObj.getInt("gold");
							s = s + catObj.getInt("silver");
							b = b + catObj.getInt("bronze");
							t = t + catObj.getInt("total");
							
							conts = conts + sl + "." + catObj.getString("state") + "-" + 
							catObj.getString("gold") + "(G)  -" +
							catObj.getString("silver") + "(S)  -" +
							catObj.getString("bronze") + "(B)  -" +
							catObj.getString("total") + "(T) " + "\n\n";
						}
						
						// For example, rows with counts 3/1/0/4 and 1/2/2/5 produce "Total Medals
						// :4(G)  -3(S)  -2(B)  -9(T) ".
						conts = conts + "Total Medals  :" + g + "(G)  -" + s + "(S)  -"
								+ b + "(B)  -" + t + "(T) " + "\n";
					}
				} catch (JSONException e) {
					// If a key is missing or a count is not numeric, the loop stops; the rows
					// already appended stay in conts, without the total line.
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
			// onPostExecute runs on the main thread, which is why displayInfo can update views
			// here.
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();

			displayInfo();
		}

	}
}
