// Stand-in for the two outside web servers the viewer asks, which cannot be had here: one HTTPS
// server on this machine answers the versions query with the size of a local file, and the
// elevation query with the asked location at elevation 0 (no elevation data exists here). Its
// self-signed key is made with keytool into target/standin.p12 when missing; the viewer trusts
// it and finds this server through the settings of pom.xml.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
  public static final String KEYSTORE = "target/standin.p12";
  public static final String PASSWORD = "standin";
  /** The locations asked for elevation, in the order asked. */
  public final List<String> elevationQueries = new CopyOnWriteArrayList<>();
  /** How many versions queries were answered. */
  public final AtomicInteger versionQueries = new AtomicInteger();
  private final HttpsServer server;
  private final File toolFile;

  public StandInServer(int port, File toolFile) throws Exception {
    this.toolFile = toolFile;
    makeKeystore();
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (FileInputStream in = new FileInputStream(KEYSTORE)) {
      keyStore.load(in, PASSWORD.toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keyStore, PASSWORD.toCharArray());
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext("/versions.php", this::versions);
    server.createContext("/maps/api/elevation/json", this::elevation);
    server.start();
  }

  static void makeKeystore() throws Exception {
    if (new File(KEYSTORE).exists()) {
      return;
    }
    new File(KEYSTORE).getParentFile().mkdirs();
    String keytool = System.getProperty("java.home") + "/bin/keytool";
    int rc = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
        "-keysize", "2048", "-validity", "3650", "-dname", "CN=versions.example",
        "-ext", "SAN=dns:versions.example,dns:maps.googleapis.com", "-storetype", "PKCS12",
        "-keystore", KEYSTORE, "-storepass", PASSWORD).inheritIO().start().waitFor();
    if (rc != 0) {
      throw new IOException("keytool failed: " + rc);
    }
  }

  private void versions(HttpExchange exchange) throws IOException {
    versionQueries.incrementAndGet();
    answer(exchange, "TXTlogToCSVtool.size:" + toolFile.length() + "\n");
  }

  private void elevation(HttpExchange exchange) throws IOException {
    String query = exchange.getRequestURI().getQuery();
    // Google's elevation service gives one result for each location in a list joined by "|"; here
    // such a list splits into more than two parts and gets INVALID_REQUEST.
    String location = query == null ? "" : query.replaceFirst("^.*locations=([^&]*).*$", "$1");
    elevationQueries.add(location);
    System.out.println("elevation request " + elevationQueries.size() + ": " + location);
    String[] latLong = location.split(",");
    if (latLong.length != 2) {
      answer(exchange, "{\"results\":[],\"status\":\"INVALID_REQUEST\"}");
      return;
    }
    answer(exchange, "{\"results\":[{\"elevation\":0.0,\"location\":{\"lat\":" + latLong[0]
        + ",\"lng\":" + latLong[1] + "},\"resolution\":0.0}],\"status\":\"OK\"}");
  }

  private static void answer(HttpExchange exchange, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  public void stop() {
    server.stop(0);
  }

  /** Arguments: the file whose size the versions query reports. */
  public static void main(String[] args) throws Exception {
    new StandInServer(443, new File(args[0]));
    System.out.println("stand-in server on https://127.0.0.1:443");
  }
}
