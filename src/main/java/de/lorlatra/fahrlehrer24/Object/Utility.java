package de.lorlatra.fahrlehrer24.Object;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Sammlung von Hilfsfunktionen
 */
public class Utility {

	/**
	 * True only when an active network exists and is connected or connecting. The null check
	 * guards the second call.
	 */
	public boolean isOnline(Context activity) {
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnectedOrConnecting();
	}
	
	/*
	 * @param c Context für System Accessor
	 *@return ob eine WLAN-Verbindung besteht
	 * */
	public boolean isWIFIConnecting(Context c) {
		ConnectivityManager connManager = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Reports only the Wi-Fi network, not any other active connection.
		return mWifi.isConnected();
	}
/*
 * @param langString 2 stelliger Sprachcode
 * @return Sprachnummer als String, "0" wenn unbekannt
 * */
	public String getSecondLanguageFlag(String langString){
		
		// Must stay the reverse of getLanguageIso: "tr" gives "3", and getLanguageIso(3) gives
		// "tr". Unknown codes, "de" included, give "0". langString must not be null.
		String returnString = "0";
		
		if(langString.equals("en")){
			returnString = "1";

		}else if(langString.equals("ru")){
			returnString = "2";

		}else if(langString.equals("tr")){
			returnString = "3";

		}else if(langString.equals("pl")){
			returnString = "4";

		}else if(langString.equals("fr")){
			returnString = "5";

		}else if(langString.equals("es")){
			returnString = "6";

		}else if(langString.equals("it")){
			returnString = "7";

		}else if(langString.equals("pt")){
			returnString = "8";

		}else if(langString.equals("el")){
			returnString = "9";

		}else if(langString.equals("ro")){
			returnString = "10";

		}else if(langString.equals("hr")){
			returnString = "11";

		}
		
		return returnString;
		
	}
	
	/*
	 * @param lid Sprachnummer
	 * @return 2 stelliger Sprachcode, "de" wenn unbekannt
	 * */
	public String getLanguageIso(Integer lid){
		
		String returnString = "de";
		
		// The switch unboxes lid, so a null lid throws NullPointerException. Numbers outside 0 to
		// 11 keep the "de" default.
		switch (lid) {
		case 0:
			returnString = "de";
			break;
		case 1:
			returnString = "en";
			break;
		case 2:
			returnString = "ru";
			break;
		case 3:
			returnString = "tr";
			break;
		case 4:
			returnString = "pl";
			break;
		case 5:
			returnString = "fr";
			break;
		case 6:
			returnString = "es";
			break;
		case 7:
			returnString = "it";
			break;
		case 8:
			returnString = "pt";
			break;
		case 9:
			returnString = "el";
			break;
		case 10:
			returnString = "ro";
			break;
		case 11:
			returnString = "hr";
			break;

		default:

		}
		
		return returnString;
	}
	
	/*
	 * @param btn das Button für die Animation
	 * @param alpha float zum Ausblenden
	 * */
	public void setAlphaButton(Button btn, float alpha){
		
		// Start and end alpha are equal, so the button jumps straight to that value, and
		// setFillAfter keeps it there after the animation ends. Example: 0.5f leaves it half
		// transparent.
		AlphaAnimation alphaUp = new AlphaAnimation(alpha, alpha);
		alphaUp.setFillAfter(true);
		btn.startAnimation(alphaUp);
	}
	
	/*
	 * @param inputString Zeitstempel "Datum Uhrzeit"
	 * @return der Datumsteil vor dem ersten Leerzeichen
	 */
	public String datevalueFromString(String inputString){
		
		String returnString = inputString;
		
		// Without a space the input is returned unchanged. "D T" yields "D".
		if(inputString.contains(" ")){
			String[] timestamp = inputString.split(" ");
			returnString = timestamp[0];
		}
		
		return returnString;
	}

	public String timevalueFromString(String inputString){
		
		String returnString = inputString;
		
		// Returns only the second space-separated part, so "D T" yields "T".
		if(inputString.contains(" ")){
			String[] timestamp = inputString.split(" ");
			returnString = timestamp[1];
		}
		return returnString;
	}
	/*
	 * @param timestamp Unix-Zeitstempel in Sekunden
	 * @return formatiertes Datum "dd-MM-yyyy HH:mm", leer bei Fehler
	 * */
	public String getDateCurrentTimeZone(long timestamp) {
	    try{
	        Calendar calendar = Calendar.getInstance();
	        TimeZone tz = TimeZone.getDefault();
	        // Converts seconds to milliseconds: 60 becomes 60000.
	        calendar.setTimeInMillis(timestamp * 1000);
	        // Adds the default zone's offset at that instant, e.g. +3600000 ms for an offset of
	        // one hour; the formatter then reads it as UTC, so it shows the local time.
	        calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
	        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
	        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
	        return sdf.format(calendar.getTime());
	    }catch (Exception e) {
	    }
	    // Any exception while converting or formatting yields an empty string.
	    return "";
	}
	/*
	 * @param context benötigt für Packagemanager um die aktuelle Version zu erfragen
	 * @return versionName als String
	 * */
	public static  String getApplicationVersionName(Context context){
		PackageManager packageManager = context.getPackageManager();
		try{
		    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),  0);
		    return packageInfo.versionName;
		}catch( PackageManager.NameNotFoundException ex ){
		    // Returns an empty string on any exception instead of passing it on to the caller.
		    return "";
		}catch(Exception e){
			return "";
		}
	}
	/*
	 * @param context für die Verwendung der Methode
	 * @param videoName Name des Videos ohne Endung .mp4
	 * @return boolean Wert ob das Video vorhanden ist
	 * */
	public Boolean videoIsDownloaded(Context context, String videoName){
		
		Boolean returnValue = false;
		
		//internal storage
		// Internal copy in the app's files directory.
		File fileis = new File(context.getFilesDir() + "/" + videoName + ".mp4");	
		
		//SDCARD
		File filesd =  new File("/sdcard/" + videoName + ".mp4");
		
		String myFile = fileOnInternalStorage(fileis, context, videoName);
		
		// True only when the internal copy exists and is readable. The card path is checked only
		// after that.
		if(myFile.length() > 0){
		
			
			if(filesd.exists()){
				returnValue = true;	
			}else if(fileis.exists()){
				returnValue = true;	
			}
		}
		
		return returnValue;
	}
	
	private String fileOnInternalStorage(File file, Context context, String videoname){
		
		String returnString = "";
		
	    // Returns the full internal path only when the file exists and can be read, otherwise an
	    // empty string.
	    if (file.exists()) {

	    	if(file.canRead()){
	    		
	    		returnString = context.getFilesDir() + "/" + videoname + ".mp4";
	    	}
	    }
		return returnString;
	}
	
	
	
	
}
