/*
 * Stand-in for the show's web services, which can't be had: a small HTTPS server on this machine
 * answering the paths the app calls, from the data file stubs/data/show.json and the request.
 * Changes (enquiries, profile updates, renewals) are kept in memory while it runs. The README
 * names it.
 */
package showserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The paths are matched by their last part, without the host, since the app reaches the same
 * service under several host names and folders.
 */
public class ShowServer {
    /** The categories the directory's search word picks, by categoryid. */
    static final List<String> CATEGORIES = Arrays.asList("jewellery", "gemstone", "costume", "allied", "article");
    static final String[] PROFILE_FIELDS = {"name", "company", "address", "city", "state", "country", "pin",
            "mobile", "telephone", "fax", "email", "password"};

    private static HttpsServer server;

    final File dir;
    final JSONObject data;
    final JSONArray enquiries = new JSONArray();

    ShowServer(File dir) throws IOException, JSONException {
        this.dir = dir;
        data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data/show.json").toPath()), "UTF-8"));
    }

    /**
     * Starts the server once, on 127.0.0.1:443, with the certificate that the client side trusts
     * (javax.net.ssl.trustStore, made at build time).
     */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        final ShowServer show = new ShowServer(new File("stubs"));
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"));
        keyStore.load(in, password);
        in.close();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            try {
                show.handle(exchange);
            } catch (Exception e) {
                show.send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            }
        });
        server.start();
    }

    void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.contains("/images/")) {
            File file = new File(dir, "images/" + name);
            if (!name.isEmpty() && file.isFile()) {
                send(exchange, 200, name.endsWith(".jpg") ? "image/jpeg" : "image/png", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
            }
            return;
        }
        byte[] body = read(exchange.getRequestBody());
        if (name.equalsIgnoreCase("webservicejjs.asmx")) {
            soap(exchange, new String(body, "UTF-8"));
            return;
        }
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Map<String, String> params = form(new String(body, "ISO-8859-1"));
        Object answer;
        switch (name.toLowerCase(Locale.ROOT)) {
            case "appexhibitordirectorywebservice.aspx": answer = exhibitors(query.get("search")); break;
            case "appnewswebservice.aspx": answer = news(params.containsKey("id") ? params.get("id") : query.get("id")); break;
            case "appserviceinfo.aspx": answer = data.getJSONArray("hotels"); break;
            case "apphelpdesk.aspx": answer = helpDesk(params); break;
            case "appvisitorforgotpass.aspx": answer = forgotPassword(params.get("loginid"), params.get("email")); break;
            case "appvisitorinfo.aspx": answer = visitorInfo(query.get("loginid")); break;
            case "appsvisitorregister.aspx": answer = updateVisitor(params); break;
            case "getvisitorbyemail.aspx": answer = visitorsByEmail(params.get("email")); break;
            case "apprenewvisitor.aspx": answer = renew(params.get("email"), params.get("name")); break;
            default:
                send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
                return;
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes("UTF-8"));
    }

    /** No search word: all; a category's word: that category; any other: names holding it. */
    JSONArray exhibitors(String search) throws JSONException {
        JSONArray all = data.getJSONArray("exhibitors"), found = new JSONArray();
        String word = search == null ? "" : search.trim().toLowerCase(Locale.ROOT);
        int category = CATEGORIES.indexOf(word) + 1;
        for (int i = 0; i < all.length(); i++) {
            JSONObject exhibitor = all.getJSONObject(i);
            boolean match = category > 0
                    ? exhibitor.getString("categoryid").equals(String.valueOf(category))
                    : exhibitor.getString("companyname").toLowerCase(Locale.ROOT).contains(word);
            if (match) {
                found.put(exhibitor);
            }
        }
        return found;
    }

    /** id 0 or none: every item; another id: that item. */
    JSONObject news(String id) throws JSONException {
        JSONArray all = data.getJSONArray("news"), records = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (id == null || id.equals("0") || all.getJSONObject(i).getString("id").equals(id)) {
                records.put(all.getJSONObject(i));
            }
        }
        return new JSONObject().put("response", records.length() > 0 ? 1 : 0).put("records", records);
    }

    /** A SOAP 1.1 call: the method comes from the SOAPAction header, else from the body. */
    void soap(HttpExchange exchange, String body) throws Exception {
        String action = exchange.getRequestHeaders().getFirst("SOAPAction");
        String method;
        if (action != null && !action.replace("\"", "").isEmpty()) {
            action = action.replace("\"", "");
            method = action.substring(action.lastIndexOf('/') + 1);
        } else {
            int start = body.indexOf("Body>") + 5;
            method = body.substring(body.indexOf('<', start) + 1).split("[\\s/>]")[0];
        }
        String result;
        switch (method) {
            case "ShowInfo": result = data.getJSONObject("showinfo").toString(); break;
            case "GalleryList": result = data.getJSONArray("gallery").toString(); break;
            case "Home": result = new JSONObject().put("ContactInfo", data.getString("contactinfo")).toString(); break;
            default:
                send(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Client</faultcode>"
                        + "<faultstring>Unknown method " + escape(method) + "</faultstring></soap:Fault>"));
                return;
        }
        send(exchange, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"https://tempuri.org/\"><"
                + method + "Result>" + escape(result) + "</" + method + "Result></" + method + "Response>"));
    }

    JSONObject helpDesk(Map<String, String> params) throws JSONException {
        for (String field : new String[]{"name", "company", "email", "contact", "comment"}) {
            if (blank(params.get(field))) {
                return new JSONObject().put("Response", "No");
            }
        }
        enquiries.put(new JSONObject(params));
        return new JSONObject().put("Response", "Yes");
    }

    JSONObject forgotPassword(String loginid, String email) throws JSONException {
        boolean known = !findVisitors("username", loginid).isEmpty() || !findVisitors("email", email).isEmpty();
        return new JSONObject().put("Response", known ? "Yes" : "No");
    }

    JSONArray visitorInfo(String loginid) throws JSONException {
        return new JSONArray(findVisitors("username", loginid));
    }

    /** Updates the visitor whose username is posted, with every posted profile field. */
    synchronized JSONObject updateVisitor(Map<String, String> params) throws JSONException {
        List<JSONObject> found = findVisitors("username", params.get("username"));
        if (!"update".equals(params.get("status")) || found.isEmpty()) {
            return new JSONObject().put("Response", 0);
        }
        for (String field : PROFILE_FIELDS) {
            if (params.containsKey(field)) {
                found.get(0).put(field, params.get(field));
            }
        }
        return new JSONObject().put("Response", 1);
    }

    JSONObject visitorsByEmail(String email) throws JSONException {
        JSONArray records = new JSONArray();
        for (JSONObject visitor : findVisitors("email", email)) {
            records.put(new JSONObject().put("name", visitor.getString("name")));
        }
        return new JSONObject().put("response", records.length() > 0 ? 1 : 0).put("records", records);
    }

    /** Renews the people of that email whose names are in the comma list. */
    synchronized JSONObject renew(String email, String names) throws JSONException {
        List<String> chosen = Arrays.asList((names == null ? "" : names).split(","));
        int renewed = 0;
        for (JSONObject visitor : findVisitors("email", email)) {
            if (chosen.contains(visitor.getString("name"))) {
                visitor.put("renewed", true);
                renewed++;
            }
        }
        return new JSONObject().put("Response", renewed > 0 ? 1 : 0);
    }

    /** The visitors whose field equals the value, ignoring case; none for a blank value. */
    List<JSONObject> findVisitors(String field, String value) throws JSONException {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray visitors = data.getJSONArray("visitors");
        for (int i = 0; i < visitors.length() && !blank(value); i++) {
            if (visitors.getJSONObject(i).getString(field).equalsIgnoreCase(value.trim())) {
                found.add(visitors.getJSONObject(i));
            }
        }
        return found;
    }

    static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> values = new HashMap<String, String>();
        if (encoded == null || encoded.trim().isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            values.put(URLDecoder.decode(key, "UTF-8"), equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return values;
    }

    static byte[] envelope(String body) throws IOException {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
