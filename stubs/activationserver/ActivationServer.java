/*
 * STAND-IN for the activation server (not the real one, which is not available). Commands:
 *   serve PORT                         WSDL of service GalleVia at http://127.0.0.1:PORT/GalleVia?wsdl,
 *                                      ports GalleViaSoap (SOAP 1.1) and GalleViaSoap12 (SOAP 1.2)
 *   issue ID USER SEED PHONE [PORT]    writes ID.votp, prints the activation payload and an otp:// link
 *   code ID CHALLENGE                  prints the activation code the phone line would read out
 * Issued seed keys are kept in activation-keys.properties; all files go to the current folder.
 */
package activationserver;

import com.drasalix.votpclientjava.KeyfileHelper;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.Endpoint;
import javax.xml.ws.soap.SOAPBinding;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.RC4Engine;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ActivationServer {

    public static final String NS = "http://www.drasalix.com/vSL";
    private static final String CLIENTS = "JavaDes";
    private static final String ZBASE32 = "ybndrfg8ejkmcpqxot1uwisza345h769";

    private final Path m_dir;
    private final List<Endpoint> m_endpoints = new ArrayList<>();

    public ActivationServer(Path dir) {
        m_dir = dir;
    }

    public static String wsdlUrl(int port) {
        return address(port) + "?wsdl";
    }

    private static String address(int port) {
        return "http://127.0.0.1:" + port + "/GalleVia";
    }

    /**
     * Issues an activation: a new seed key, ID.votp, and the Base64 payload it returns.
     */
    public String issue(String id, String user, String seed, String phone, String url) throws Exception {
        byte[] key = new byte[7];
        new SecureRandom().nextBytes(key);
        String seedKey = Base64.getEncoder().encodeToString(key);
        String encryptedSeed = encryptSeed(seed, seedKey);

        String[] names = {"Id", "User", "AllowedClients", "Seed", "Phone", "Url"};
        String[] values = {id, user, CLIENTS, encryptedSeed, phone, url};
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = (Element) doc.appendChild(doc.createElement("Keyfile"));
        Element data = (Element) root.appendChild(doc.createElement("Data"));
        for (int i = 0; i < names.length; i++) {
            data.appendChild(doc.createElement(names[i])).setTextContent(values[i]);
        }
        // The keyfile signs the text of Data, the payload the fields joined by '|'
        root.appendChild(doc.createElement("Signature")).setTextContent(KeyfileHelper.CreateHash(seedKey, String.join("", values)));
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(m_dir.resolve(id + ".votp").toFile()));

        Properties keys = loadKeys();
        keys.setProperty(id, seedKey + "|" + user);
        try (Writer out = Files.newBufferedWriter(m_dir.resolve("activation-keys.properties"))) {
            keys.store(out, "seed keys issued by the activation server stand-in: ID=seedKey|user");
        }

        String payload = String.join("|", values);
        payload += "|" + KeyfileHelper.CreateHash(seedKey, payload);
        return Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The activation code for an issued ID and a challenge; empty for an unknown ID.
     */
    public String code(String id, String challenge) throws IOException {
        String entry = loadKeys().getProperty(id);
        return entry == null ? "" : codeFor(entry, challenge);
    }

    /**
     * What CreateActivationCode answers: empty for an unknown ID or a user it was not issued to.
     */
    public String createActivationCode(String user, String id, String challenge) {
        try {
            String entry = loadKeys().getProperty(id == null ? "" : id);
            if (entry == null || !entry.substring(entry.indexOf('|') + 1).equals(user)) {
                return "";
            }
            return codeFor(entry, challenge);
        } catch (IOException ex) {
            return "";
        }
    }

    /**
     * The code for a kept entry "seedKey|user": the seed key's bytes, RC4 keyed from the challenge.
     */
    private static String codeFor(String entry, String challenge) {
        byte[] key = Base64.getDecoder().decode(entry.substring(0, entry.indexOf('|')));
        RC4Engine rc4 = new RC4Engine();
        rc4.init(true, derive(challenge.getBytes(StandardCharsets.UTF_16LE), 0));
        byte[] encrypted = new byte[key.length];
        rc4.processBytes(key, 0, key.length, encrypted, 0);
        return toZBase32(encrypted);
    }

    /**
     * Publishes the SOAP 1.1 port at /GalleVia and the SOAP 1.2 port at /GalleVia12.
     */
    public void serve(int port) {
        String address = address(port);
        String wsdl = wsdl(address);
        publish(SOAPBinding.SOAP11HTTP_BINDING, "GalleViaSoap", address, wsdl);
        publish(SOAPBinding.SOAP12HTTP_BINDING, "GalleViaSoap12", address + "12", wsdl);
    }

    public void stop() {
        for (Endpoint endpoint : m_endpoints) {
            endpoint.stop();
        }
        m_endpoints.clear();
    }

    private void publish(String binding, String portName, String address, String wsdl) {
        Endpoint endpoint = Endpoint.create(binding, new ActivationCodeService(this));
        endpoint.setMetadata(List.of(new StreamSource(new StringReader(wsdl), address + "?wsdl")));
        endpoint.setProperties(Map.of(Endpoint.WSDL_SERVICE, new QName(NS, "GalleVia"), Endpoint.WSDL_PORT, new QName(NS, portName)));
        endpoint.publish(address);
        m_endpoints.add(endpoint);
    }

    private Properties loadKeys() throws IOException {
        Properties keys = new Properties();
        Path file = m_dir.resolve("activation-keys.properties");
        if (Files.exists(file)) {
            try (Reader in = Files.newBufferedReader(file)) {
                keys.load(in);
            }
        }
        return keys;
    }

    /**
     * AES-CBC over the UTF-16LE seed text, keyed from the seed key's bytes, as the client decrypts it.
     */
    private static String encryptSeed(String seed, String seedKey) throws Exception {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
        cipher.init(true, derive(Base64.getDecoder().decode(seedKey), 128));
        byte[] data = seed.getBytes(StandardCharsets.UTF_16LE);
        byte[] result = new byte[cipher.getOutputSize(data.length)];
        int length = cipher.processBytes(data, 0, data.length, result, 0);
        cipher.doFinal(result, length);
        return Base64.getEncoder().encodeToString(result);
    }

    /**
     * PBKDF2 with the SHA-256 of the password as salt and 1000 rounds: a 256-bit key, plus an IV
     * when ivBits is not 0.
     */
    private static CipherParameters derive(byte[] password, int ivBits) {
        SHA256Digest sha256 = new SHA256Digest();
        byte[] salt = new byte[sha256.getDigestSize()];
        sha256.update(password, 0, password.length);
        sha256.doFinal(salt, 0);
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator();
        generator.init(password, salt, 1000);
        return ivBits == 0 ? generator.generateDerivedParameters(256) : generator.generateDerivedParameters(256, ivBits);
    }

    /**
     * z-base-32, 5 bits a character, the last one padded with zero bits: 7 bytes give 12 characters.
     */
    private static String toZBase32(byte[] data) {
        StringBuilder code = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                bits -= 5;
                code.append(ZBASE32.charAt((buffer >> bits) & 31));
            }
        }
        if (bits > 0) {
            code.append(ZBASE32.charAt((buffer << (5 - bits)) & 31));
        }
        return code.toString();
    }

    public static void main(String[] args) throws Exception {
        ActivationServer server = new ActivationServer(Path.of(""));
        if (args.length == 2 && args[0].equals("serve")) {
            server.serve(Integer.parseInt(args[1]));
            System.out.println("Serving " + wsdlUrl(Integer.parseInt(args[1])) + " (Ctrl+C stops it)");
        } else if ((args.length == 5 || args.length == 6) && args[0].equals("issue")) {
            String url = wsdlUrl(args.length == 6 ? Integer.parseInt(args[5]) : 8080);
            String payload = server.issue(args[1], args[2], args[3], args[4], url);
            System.out.println("Keyfile: " + args[1] + ".votp");
            System.out.println("Payload: " + payload);
            System.out.println("Link:    otp://" + URLEncoder.encode(payload, StandardCharsets.UTF_8));
        } else if (args.length == 3 && args[0].equals("code")) {
            System.out.println(server.code(args[1], args[2]));
        } else {
            System.out.println("usage: serve PORT | issue ID USER SEED PHONE [PORT] | code ID CHALLENGE");
        }
    }

    /**
     * The client's interface needs all its operations in the WSDL, so all are declared; only
     * CreateActivationCode is answered. Each row: name, request elements, result type.
     */
    private static final String[][] OPERATIONS = {
        {"GetAvailableAuthMethods", "", "string"},
        {"GetDefaultApplicationPath", "", "string"},
        {"GetChallenge", "authMethod user", "string"},
        {"AuthenticateCredentials", "authMethod user credentials", "boolean"},
        {"CreateActivationCode", "user id challenge", "string"}};

    private static String wsdl(String address) {
        StringBuilder types = new StringBuilder();
        StringBuilder messages = new StringBuilder();
        StringBuilder portType = new StringBuilder();
        StringBuilder soap11 = new StringBuilder();
        StringBuilder soap12 = new StringBuilder();
        for (String[] op : OPERATIONS) {
            String name = op[0];
            types.append("<s:element name=\"").append(name).append("\"><s:complexType><s:sequence>");
            for (String param : op[1].split(" ")) {
                if (!param.isEmpty()) {
                    types.append("<s:element minOccurs=\"0\" name=\"").append(param).append("\" type=\"s:string\"/>");
                }
            }
            types.append("</s:sequence></s:complexType></s:element>\n<s:element name=\"").append(name)
                    .append("Response\"><s:complexType><s:sequence><s:element minOccurs=\"0\" name=\"").append(name)
                    .append("Result\" type=\"s:").append(op[2]).append("\"/></s:sequence></s:complexType></s:element>\n");
            messages.append("<wsdl:message name=\"").append(name).append("SoapIn\"><wsdl:part name=\"parameters\" element=\"tns:")
                    .append(name).append("\"/></wsdl:message>\n<wsdl:message name=\"").append(name)
                    .append("SoapOut\"><wsdl:part name=\"parameters\" element=\"tns:").append(name).append("Response\"/></wsdl:message>\n");
            portType.append("<wsdl:operation name=\"").append(name).append("\"><wsdl:input message=\"tns:").append(name)
                    .append("SoapIn\"/><wsdl:output message=\"tns:").append(name).append("SoapOut\"/></wsdl:operation>\n");
            for (String soap : new String[]{"soap", "soap12"}) {
                (soap.equals("soap") ? soap11 : soap12).append("<wsdl:operation name=\"").append(name).append("\"><")
                        .append(soap).append(":operation soapAction=\"").append(NS).append('/').append(name).append("\" style=\"document\"/>")
                        .append("<wsdl:input><").append(soap).append(":body use=\"literal\"/></wsdl:input><wsdl:output><")
                        .append(soap).append(":body use=\"literal\"/></wsdl:output></wsdl:operation>\n");
            }
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<wsdl:definitions targetNamespace=\"" + NS + "\" xmlns:tns=\"" + NS
                + "\" xmlns:wsdl=\"http://schemas.xmlsoap.org/wsdl/\" xmlns:s=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:soap12=\"http://schemas.xmlsoap.org/wsdl/soap12/\">\n"
                + "<wsdl:types><s:schema elementFormDefault=\"qualified\" targetNamespace=\"" + NS + "\">\n" + types
                + "</s:schema></wsdl:types>\n" + messages
                + "<wsdl:portType name=\"GalleViaSoap\">\n" + portType + "</wsdl:portType>\n"
                + "<wsdl:binding name=\"GalleViaSoap\" type=\"tns:GalleViaSoap\"><soap:binding transport=\"http://schemas.xmlsoap.org/soap/http\"/>\n"
                + soap11 + "</wsdl:binding>\n"
                + "<wsdl:binding name=\"GalleViaSoap12\" type=\"tns:GalleViaSoap\"><soap12:binding transport=\"http://schemas.xmlsoap.org/soap/http\"/>\n"
                + soap12 + "</wsdl:binding>\n"
                + "<wsdl:service name=\"GalleVia\">\n"
                + "<wsdl:port name=\"GalleViaSoap\" binding=\"tns:GalleViaSoap\"><soap:address location=\"" + address + "\"/></wsdl:port>\n"
                + "<wsdl:port name=\"GalleViaSoap12\" binding=\"tns:GalleViaSoap12\"><soap12:address location=\"" + address
                + "12\"/></wsdl:port>\n</wsdl:service>\n</wsdl:definitions>\n";
    }
}
