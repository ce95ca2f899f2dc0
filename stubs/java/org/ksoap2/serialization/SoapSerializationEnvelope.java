/*
 * Stand-in for the ksoap2 library, which no package registry serves: only the members that
 * WebserviceCall uses. The README names it.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/**
 * The envelope a transport writes the request from and reads the answer into.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Set for .NET services; the request is written in their document/literal style anyway. */
    public boolean dotNet;
    Object response;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The text of the method's result element, as the transport read it. */
    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }
}
