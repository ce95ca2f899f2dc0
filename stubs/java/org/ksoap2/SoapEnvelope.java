/*
 * Stand-in for the ksoap2 library, which no package registry serves: only the members that
 * WebserviceCall uses. The README names it.
 */
package org.ksoap2;

/**
 * A SOAP envelope of one version, holding the request object to send.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;

    public final int version;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
