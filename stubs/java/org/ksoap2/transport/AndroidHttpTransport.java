/*
 * Stand-in for the ksoap2 library, which no package registry serves: only the members that
 * WebserviceCall uses. The README names it.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Posts a SOAP 1.1 envelope to the service URL and puts the text of the method's
 * {@code <MethodResult>} element into the envelope; a {@code <Fault>} answer is thrown.
 */
public class AndroidHttpTransport {
    private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    final String url;
    /**
     * Setting this changes nothing here; in ksoap2 it makes the transport keep the request and
     * response text.
     */
    public boolean debug;

    public AndroidHttpTransport(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        SoapObject request = (SoapObject) envelope.bodyOut;
        // Only the method's name and namespace are written, with no arguments, where ksoap2
        // serializes the whole envelope.
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
                + "<" + request.getName() + " xmlns=\"" + request.getNamespace() + "\" />"
                + "</soap:Body></soap:Envelope>";
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
        OutputStream out = connection.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getResponseCode() < 400
                ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        Document answer = parse(in);
        NodeList fault = answer.getElementsByTagNameNS(SOAP_NS, "Fault");
        if (fault.getLength() > 0) {
            NodeList reason = answer.getElementsByTagName("faultstring");
            throw new IOException("SOAP fault: " + (reason.getLength() > 0 ? reason.item(0).getTextContent() : ""));
        }
        // The result text is stored as a String, where ksoap2 gives a SoapPrimitive for a simple
        // result.
        NodeList result = answer.getElementsByTagNameNS("*", request.getName() + "Result");
        if (result.getLength() == 0) {
            throw new IOException("No " + request.getName() + "Result in the answer");
        }
        ((SoapSerializationEnvelope) envelope).setResponse(result.item(0).getTextContent());
    }

    private static Document parse(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(in);
        } catch (SAXException | ParserConfigurationException e) {
            throw new IOException("Not a SOAP answer: " + e.getMessage());
        } finally {
            in.close();
        }
    }
}
