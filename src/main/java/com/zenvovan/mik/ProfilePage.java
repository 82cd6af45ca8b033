/*
 * Collects and stores this device's user profile in a Parse "UserData" record, keyed by the
 * telephony device id. When a connection exists, onCreate starts two background loads.
 * getParseDetails fetches the welcome text into wmsg and the area choices into arr_area and
 * list_of_area, and loadFromParse fills the form from an existing record and sets
 * InsertOrUpdateflag. The save button validates the form with collectData and tags the Parse
 * installation with area and account email. It then edits the found record, or creates one and
 * posts a welcome notification, before setting the "is" preference and opening MenuActivity.
 */
package com.zenvovan.mik;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvovan.mik.Utils.CurrentDate;
import com.zenvovan.mik.Utils.DatabaseUtil;
import com.zenvovan.mik.Utils.NetworkUtils;
import com.zenvovan.mik.classes.OmegaSharedPreference;
import com.zenvovan.mik.classes.PushMessagesPogo;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class ProfilePage extends Activity{
	
	SharedPreferences sh;
	Button save; 
	/**
	 * Static list filled by the area query callback; it is cleared in onCreate and again before
	 * each refill, so repeated visits do not pile up duplicate areas.
	 */
	public static ArrayList<String> arr_area=new ArrayList<String>();
	EditText user_add,user_email,ucity,user_ph_no,user_name,user_its_id;
	Button areaB;
	/**
	 * did is the DeviceId used to find and tag the UserData record; acc_email is the first Google
	 * account name, saved as AccountEmail and on the installation.
	 */
	String name,add,area,city,email,ph_no,its_id,did,myEmailid,acc_email;
	private LayoutInflater inflater;
	private ViewGroup view;
	View layout;
	/**
	 * Array form of arr_area shown by the area dialog; it stays null until the area query's
	 * callback assigns it.
	 */
	CharSequence[] list_of_area;
	String path;
	// true when a UserData record already exists for this device
	Boolean InsertOrUpdateflag=false;
	TextView text;
	Typeface tf;
	String id=null;
	private ParseObject parseUser;
	NotificationManager nm;
	Notification notification;
	/**
	 * Welcome text read from the first Welcomemsg object; notification() stores it as the local
	 * message body, so it is null there if that query has not answered yet.
	 */
	String wmsg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		inflater = LayoutInflater.from(this);
		view = (ViewGroup) inflater.inflate(R.layout.profile_layout, null);
		Typeface mFont = Typeface.createFromAsset(getAssets(), "CaeciliaComPlus-55Roman-wViet.ttf");
		OmegaApplication.setFont(view, mFont);
		// Emptied here as well as in the task, since the static list outlives earlier instances of
		// this page.
		arr_area.clear();
    	setContentView(view);
    	did=getTelephonyDeviceId();
    	sh = OmegaSharedPreference.loadSavedPreferences(this);
    	setUpActionBar();
    	if(NetworkUtils.isNetworkConnectionOn(getApplicationContext())){
	    	// Both loads run only with a connection; offline the form gets no area choices and no
	    	// email prefill, only the city default set below.
	    	new getParseDetails().execute();
	    	// This lookup's callback writes into the form fields that are assigned further down,
	    	// so it relies on finishing after onCreate has looked them up.
	    	loadFromParse();
    	}else {
    		Toast.makeText(getApplicationContext(),
    				"A working internet connection is required for " +
    				"this application. ", Toast.LENGTH_LONG).show();
    	}
    	
    	areaB=(Button)findViewById(R.id.user_area);
    	ucity=(EditText)findViewById(R.id.user_city);
    	save=(Button)findViewById(R.id.btn_save);
		user_name=(EditText)findViewById(R.id.user_name);
    	user_add=(EditText)findViewById(R.id.user_add);
    	user_email=(EditText)findViewById(R.id.user_email);
    	user_ph_no=(EditText)findViewById(R.id.user_phone_no);
    	user_its_id=(EditText)findViewById(R.id.user_its_code);
    	// City default; loadFromParse overwrites it when a stored record exists.
    	ucity.setText("Kuwait");
		areaB.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			AlertDialog.Builder dialog_area = new AlertDialog.Builder(ProfilePage.this);
				dialog_area.setTitle("Select Area")
						.setSingleChoiceItems(list_of_area, 0, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								Log.e("value after select"," : "+list_of_area[item]);
								areaB.setText(list_of_area[item]);
								dialog.dismiss();
							}
						});
				dialog_area.show();
    		}
        });
		
		// The first Google account's name is both the email prefill and the AccountEmail stored on
		// save; both are empty when the device has no Google account.
		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        myEmailid = accounts.length > 0 ? accounts[0].name : "";
        acc_email=myEmailid;
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	// Validation runs before the connection check, so a missing field is reported even
            	// offline, while a valid form is sent only when online.
            	boolean valid=collectData();
            	if(NetworkUtils.isNetworkConnectionOn(getApplicationContext())){
	            	if(valid){
	            		// Installation fields are set on every valid save, whether the record is
	            		// then inserted or updated.
	            		ParseInstallation installation=ParseInstallation.getCurrentInstallation();
	            		installation.put("area",area);
						installation.put("Email",acc_email);
						installation.saveInBackground();
	            		  // Update path: looks the record up again by DeviceId and edits only the
	            		  // first match. If none is found or the lookup fails, nothing is written to
	            		  // UserData.
	            		  if(InsertOrUpdateflag){
	            			  ParseQuery<ParseObject> query = ParseQuery.getQuery("UserData");
	            				query.whereEqualTo("DeviceId",did);
	            				query.findInBackground(new FindCallback<ParseObject>() {		
	            					public void done(List<ParseObject> data,ParseException e) {
	            						if(e==null&&data.size()>0){
	            							parseUser= data.get(0);
	            							parseUser.put("FullName", name);
	            							parseUser.put("Address", add);
	            							parseUser.put("Area",area);
	            							parseUser.put("City", city);
	            							parseUser.put("Email", email);
	            							parseUser.put("Phone", ph_no);
	            							parseUser.put("ITSId", its_id);
	            							parseUser.put("DeviceId",did);
	            							parseUser.put("AccountEmail",acc_email);
	            							// Plain save() blocks until the server answers; a
	            							// failure is only printed, and the page has already
	            							// moved on to MenuActivity by then.
	            							try {
												parseUser.save();
											} catch (ParseException e1) {
												e1.printStackTrace();
											}
	            							
	            						}
	            					}
	            				});
	            		  }else{
	            			  // Only a first-time registration posts the welcome notification and
	            			  // stores it locally.
	            			  notification();
	            			  ParseObject user =new ParseObject("UserData");
	            			  user.put("FullName", name);
	            				user.put("Address", add);
	            				user.put("Area", area);
	            				user.put("City", city);
								user.put("Email", email);
								user.put("Phone", ph_no);
								user.put("ITSId", its_id);
								user.put("DeviceId",did);
								user.put("AccountEmail",acc_email);
								// Saved in the background without waiting, so the navigation below
								// does not depend on the insert succeeding.
								user.saveInBackground();
	            		  }
	            		  // Stored as true right after the saves are started, not after they
	            		  // succeed.
	            		  OmegaSharedPreference.savePreferencesBoolean(ProfilePage.this,"is", true);
	              		  startActivity(new Intent(ProfilePage.this,MenuActivity.class));
	               		  finish();
		                }
            	}else {
            		Toast.makeText(getApplicationContext(),
            				"A working internet connection is required for "
                                    + "this application to work smoothly. ", Toast.LENGTH_LONG).show();
            	}
               
            }
			// Checks the fields top to bottom and stops at the first empty one, showing one toast
			// for it; each value is trimmed and kept in a field for the save. Example: name "A"
			// with a blank address gives "Address is required." and false, and area, city and the
			// rest are not read.
			private boolean collectData() {

				boolean valid=false;
				name=user_name.getText().toString().trim();
				if(name.length()>0){
				add=user_add.getText().toString().trim();
				if(add.length()>0){
				area=areaB.getText().toString().trim();
				// Besides empty text, the exact label "select area" counts as no choice; the
				// comparison is case sensitive.
				if(!area.equals("select area")&&area.length()>0){

				city=ucity.getText().toString().trim();
				if(city.length()>0){
				email=user_email.getText().toString().trim();
				if(email.length()>0){
				ph_no=user_ph_no.getText().toString().trim();
				if(ph_no.length()>0){
				its_id=user_its_id.getText().toString().trim();
				if(its_id.length()>0){
				valid= true;
				
				}else {
					Toast.makeText(ProfilePage.this, "Please provide your Ejamaat/ITS Number.", Toast.LENGTH_LONG)
					.show();
				}
				}else {
					Toast.makeText(ProfilePage.this, "Please provide your Phone Number.", Toast.LENGTH_LONG)
					.show();
				}
				}else {
					Toast.makeText(ProfilePage.this, "Please provide your Email Address.", Toast.LENGTH_LONG)
					.show();
				}
				}else {
					Toast.makeText(ProfilePage.this, "Please provide your City.", Toast.LENGTH_LONG)
					.show();
				}
				}else {
					Toast.makeText(ProfilePage.this, "Please select the Area where you belong.", Toast.LENGTH_LONG)
					.show();
				}
				}else {
					Toast.makeText(ProfilePage.this, "Address is required.", Toast.LENGTH_LONG)
					.show();
				}
				}else {
					Toast.makeText(ProfilePage.this, "Full Name is required.", Toast.LENGTH_LONG)
					.show();
				}
				return valid;
			}

        });   
	}

	/**
	 * Posts a welcome notification with id 1 that opens AnnounceActivity, then posts again under
	 * the same id so the second replaces the first. Finally it stores the title and wmsg as a type
	 * 0 entry, dated now, in the local message database.
	 */
	protected void notification() {
		Intent notificationIntent = new Intent(this, AnnounceActivity.class);
		nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = R.drawable.menu;
        CharSequence tickerText = "Mumin In Kuwait - Broadcasts";
        long when = System.currentTimeMillis();
        CharSequence contentTitle = "Welcome to Mumin In Kuwait";
        CharSequence contentText = "You have been subscribed to messages from Mumin In Kuwait successfully";
        Context context = getApplicationContext();
        // Request code 0 with no flags; the later getActivity uses the same code and an intent for
        // the same target, so its FLAG_UPDATE_CURRENT refreshes the extras of the matching
        // PendingIntent rather than making a separate one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        notification = new Notification.Builder(context).setSmallIcon(icon)
        .setTicker(tickerText).setWhen(when).setContentTitle(contentTitle)
        .setContentText(contentText).setContentIntent(contentIntent).build();
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        nm.notify(1, notification);   
        
        // re-post the notification with a pending intent carrying the n1 extra
        notificationIntent.putExtra("n1", 80);
        
        PendingIntent contentIntent1 = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notification.contentIntent = contentIntent1;
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        
        // Only logs whether both calls returned equal PendingIntents; nothing depends on the
        // result.
        if(contentIntent.equals(contentIntent1))
            Log.v("NotificationProjActivity", "OBJECTS ARE EQUAL");
        else
            Log.v("NotificationProjActivity", "OBJECTS ARE NOT EQUAL");
       
         // Same id 1 as the first notify, so this replaces the earlier notification rather than
         // adding a second one.
         nm.notify(1, notification);
         PushMessagesPogo gcmMessage = new PushMessagesPogo();
			gcmMessage.setMsg_title(contentTitle.toString());
			gcmMessage.setMsg_body(wmsg);
			gcmMessage.setType(0);
			gcmMessage.setDateTime(CurrentDate.getCurrentDate());
			DatabaseUtil.insertMessage(context, gcmMessage);

	}

	/**
	 * The returned id becomes did, the DeviceId used to find and tag this device's UserData
	 * record.
	 */
	private String getTelephonyDeviceId() {
		TelephonyManager telephonyManager = ((TelephonyManager) getApplicationContext()
				.getSystemService(Context.TELEPHONY_SERVICE));
		return telephonyManager.getDeviceId();
	}
/**
 * Shows a non-cancelable progress dialog while it starts two Parse queries. doInBackground only
 * issues them with background calls and returns at once, so onPostExecute dismisses the dialog
 * once the queries have started, not once their callbacks have run.
 */
public class getParseDetails extends AsyncTask<Void, Void, String> {
		ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
				super.onPreExecute();
				dialog=new ProgressDialog(ProfilePage.this);
				dialog.setMessage("Please Wait Fetching Data...");
				dialog.setCancelable(false);
				dialog.show();
		}
		@Override
		protected String doInBackground(Void... arg0) {
			
			ParseQuery<ParseObject> query = ParseQuery.getQuery("Welcomemsg");
			query.getFirstInBackground(new GetCallback<ParseObject>() {
			  @Override
			  public void done(ParseObject object, ParseException e) {
			    if (object == null) {
			      Log.d("param", "The getFirst request failed.");
			    } 
			    else {
			      wmsg=object.getString("msg");
			    }
			  }
			});
			arr_area.clear();
			ParseQuery<ParseObject> areaQuery = ParseQuery.getQuery("List");
			// Falls back to the local cache if the network request fails; areas arrive ordered by
			// SortOrder.
			areaQuery.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE);
			areaQuery.orderByAscending("SortOrder");
			areaQuery.findInBackground(new FindCallback<ParseObject>() { 
				@Override
				public void done(List<ParseObject> list,ParseException e) {	
					// On error arr_area stays empty, yet list_of_area is still rebuilt from it
					// below, so the dialog then offers no choices.
					if(e==null){
						  for(int i=0;i<list.size();i++){
							  String area=list.get(i).getString("area");
							  arr_area.add(area);
							}
					 }else{
					        Log.e("param", "hello");
				    }
					list_of_area = arr_area.toArray(new CharSequence[arr_area.size()]);
				}  
			});
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
		}
	}
    
	/**
	 * Looks up UserData rows with this device's DeviceId and uses the first. On a match it fills
	 * each field and sets the flag so saving edits that row; otherwise the flag is cleared and the
	 * email field gets the account name.
	 */
	private void loadFromParse(){
		ParseQuery<ParseObject> query = ParseQuery.getQuery("UserData");
		query.whereEqualTo("DeviceId",did);
		query.findInBackground(new FindCallback<ParseObject>() {		
			public void done(List<ParseObject> data,ParseException e) {
					if(e==null&&data.size()>0){
						// Concatenating with "" turns a missing column into the text "null" in the
						// field.
						user_name.setText(""+data.get(0).getString("FullName"));
						user_add.setText(""+data.get(0).getString("Address"));
						areaB.setText(""+data.get(0).getString("Area"));
						ucity.setText(""+data.get(0).getString("City"));
						user_email.setText(""+data.get(0).getString("Email"));
						user_ph_no.setText(""+data.get(0).getString("Phone"));
						user_its_id.setText(""+data.get(0).getString("ITSId"));
						InsertOrUpdateflag=true;
					}else {
						InsertOrUpdateflag=false;
						// With no record, or when the lookup fails, the email prefill is the
						// device's Google account name.
						user_email.setText(myEmailid);
					}
			}
		});
	} 
	
	
	private void setUpActionBar(){
    	//ActionBar Configuration Starts Here
		ActionBar actionBar = getActionBar();
		// The header TextView lives in the custom action bar layout, so it can only be found after
		// setCustomView has attached that view.
		actionBar.setCustomView(R.layout.custom_action_bar);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		TextView header=(TextView)findViewById(R.id.header);
		Typeface font=Typeface.createFromAsset(getAssets(), "fonts/MISTRAL.TTF");
		header.setTypeface(font);
	}
}
