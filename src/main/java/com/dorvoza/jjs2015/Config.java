/*
 * Holds the app's shared constants: base URLs for the web service and the message server, a GCM
 * sender ID, broadcast action names with their message extra key, a log tag and a boolean flag.
 */
package com.dorvoza.jjs2015;

public class Config {

	static final String YOUR_SERVER_URL =  "https://expo-portal.example/webservices/";

	static final String YOUR_SERVER_URLMSG = "https://www.expo-portal.example/gcm/";
	static final String GOOGLE_SENDER_ID = "YOUR_GCM_SENDER_ID";
	static final String DISPLAY_MESSAGE_ACTION = "com.dorvoza.jjs2015.DISPLAY_MESSAGE";
	static final String EXTRA_MESSAGE = "message";
	static final String DISPLAY_REGISTRATION_MESSAGE_ACTION = "com.dorvoza.jjs2015.DISPLAY_REGISTRATION_MESSAGE";
	static final String TAG = "GCM Android Example";
	static final boolean SECOND_SIMULATOR = false;


}
