/*
 * Calls a SOAP 1.1 web service through ksoap2 and returns the reply as text. callSoapMethod builds
 * the request for the method name, then SetEnvelope wraps it in an envelope and transport. That
 * order matters, since the envelope takes whatever request is set at that moment. Failures come
 * back as the exception's text instead of being thrown.
 */
package com.dorvoza.jjs2015;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.AndroidHttpTransport;

public class WebserviceCall {


    private String url = "https://www.showsite.example/webservicejjs.asmx?";
    String namespace = "https://tempuri.org/";

    SoapObject request = null;
    SoapObject objMessages = null;

    String SOAP_ACTION;

    SoapSerializationEnvelope envelope;
    AndroidHttpTransport androidHttpTransport;

    WebserviceCall() {}

    protected void SetEnvelope() {
        try {
            envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // dotNet true makes ksoap2 encode the request in the form ASP.NET services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            androidHttpTransport = new AndroidHttpTransport(url);
            androidHttpTransport.debug = true;
        } catch (Exception ex1) {
            System.out.println("Soap Exception---->>>" + ex1.toString());
        }
    }

    public String callSoapMethod(String methodName, String... params) {
        Log.d("calllllllll",methodName);
        try {
            String result = null;
            Log.d("calllllllll","dddddddddddd");
            // The SOAP action is the namespace followed by the method name, e.g. namespace plus
            // "home".
            SOAP_ACTION = namespace + methodName;
            request = new SoapObject(namespace, methodName);

            System.out.println(SOAP_ACTION + ":::SOAP_ACTION");



            if (methodName.equals("home")) {

            } else if (methodName.equals("ShowInfo")) {

            }
            else if (methodName.equals("GalleryList")){

            }

            SetEnvelope();

            try {

                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The returned text is getResponse's value via toString; an exception during the
                // call returns its text instead.
                result = envelope.getResponse().toString();
                Log.d("result", "" + result);

            } catch (Exception ex2) {
                return ex2.toString();
            }
            return result;

        } catch (Exception ex) {
            return ex.toString();
        }
    }




}
