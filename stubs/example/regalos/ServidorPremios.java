/*
 * Stand-in for the claims server behind https://regalos.example/premio.php, which cannot be had
 * here. An HTTPS server on this machine: GET /premio.php records each claim (its seven parameters,
 * one tab-separated line appended to a file, and printed) and answers with what it received.
 * The app reaches it through settings only: a hosts file that maps regalos.example to 127.0.0.1
 * (-Djdk.net.hosts.file) and a trust store that holds this server's self-signed certificate
 * (-Djavax.net.ssl.trustStore); the build makes both certificate files with keytool.
 */
package example.regalos;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServidorPremios {

    /** The parameters that Reclamar sends, in the order a recorded line keeps them. */
    public static final String[] CAMPOS = {"Nombre", "Nick", "Correo", "Nclicks", "NRecompensa", "Premio", "Region"};

    /** Starts the server on 127.0.0.1 with the key in the given PKCS12 store; claims go to registro. */
    public static HttpsServer iniciar(int puerto, Path almacen, char[] clave, final Path registro) throws Exception {
        KeyStore llaves = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(almacen)) {
            llaves.load(in, clave);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(llaves, clave);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer servidor = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        servidor.setHttpsConfigurator(new HttpsConfigurator(ssl));
        servidor.createContext("/premio.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange intercambio) throws IOException {
                atender(intercambio, registro);
            }
        });
        servidor.start();
        return servidor;
    }

    static void atender(HttpExchange intercambio, Path registro) throws IOException {
        int estado;
        String respuesta;
        if (!"GET".equals(intercambio.getRequestMethod())) {
            estado = 405;
            respuesta = "Solo se aceptan GET";
        } else {
            Map<String, String> valores = parametros(intercambio.getRequestURI().getRawQuery());
            List<String> faltan = new ArrayList<>();
            StringBuilder linea = new StringBuilder();
            for (String campo : CAMPOS) {
                if (!valores.containsKey(campo)) {
                    faltan.add(campo);
                }
                linea.append(linea.length() == 0 ? "" : "\t").append(valores.get(campo));
            }
            if (!faltan.isEmpty()) {
                estado = 400;
                respuesta = "Faltan datos: " + String.join(", ", faltan);
            } else {
                synchronized (ServidorPremios.class) {
                    Files.write(registro, (linea + "\n").getBytes(StandardCharsets.UTF_8),
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
                System.out.println("reclamo: " + linea);
                estado = 200;
                respuesta = "Reclamo recibido: " + valores.get("Premio") + " para " + valores.get("Nick")
                        + " (" + valores.get("Correo") + ")";
            }
        }
        byte[] cuerpo = respuesta.getBytes(StandardCharsets.UTF_8);
        intercambio.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        intercambio.sendResponseHeaders(estado, cuerpo.length);
        try (OutputStream out = intercambio.getResponseBody()) {
            out.write(cuerpo);
        }
    }

    static Map<String, String> parametros(String consulta) {
        Map<String, String> valores = new HashMap<>();
        if (consulta == null) {
            return valores;
        }
        for (String par : consulta.split("&")) {
            int igual = par.indexOf('=');
            String nombre = igual < 0 ? par : par.substring(0, igual);
            String valor = igual < 0 ? "" : par.substring(igual + 1);
            valores.put(URLDecoder.decode(nombre, StandardCharsets.UTF_8), URLDecoder.decode(valor, StandardCharsets.UTF_8));
        }
        return valores;
    }

    /** java -cp target/classes example.regalos.ServidorPremios [port [claims file]] */
    public static void main(String[] args) throws Exception {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        Path registro = Paths.get(args.length > 1 ? args[1] : "target/premios.txt");
        Path almacen = Paths.get(System.getProperty("regalos.keystore", "target/regalos.p12"));
        char[] clave = System.getProperty("regalos.password", "changeit").toCharArray();
        iniciar(puerto, almacen, clave, registro);
        System.out.println("claims server on https://regalos.example:" + puerto + "/premio.php, claims in " + registro);
    }
}
