package com.drasalix.votpclientjava;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads keyfile XML. It extracts the plain values by element name, and it checks the signature and
 * allowed-client list.
 */
public class KeyfileBuilder {

    /**
     * Appends to the caller's buffers rather than replacing their contents. Each value is the
     * trimmed text of the first element with that tag in the first Data element. A missing or
     * empty element throws, and buffers filled before that point keep their values. All
     * exceptions reach the caller.
     */
    public static void GetData(String xmlPath, StringBuffer id, StringBuffer user, StringBuffer clients,
            StringBuffer seed, StringBuffer phone, StringBuffer url) throws Exception {
        try {
            // Create the document builder factory
            DocumentBuilderFactory docBF = DocumentBuilderFactory.newInstance();

            // Reject DOCTYPE declarations to prevent external entity resolution
            docBF.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

            // Create the document builder
            DocumentBuilder docB = docBF.newDocumentBuilder();


            // Parse the keyfile
            Document doc = docB.parse(new File(xmlPath));

            // The values are read from the signed Data element
            Element data = (Element) doc.getElementsByTagName("Data").item(0);

            // Id
            id.append(getElementContentAsString(data, "Id"));

            // User
            user.append(getElementContentAsString(data, "User"));

            // Allowed Clients
            clients.append(getElementContentAsString(data, "AllowedClients"));

            // Seed
            seed.append(getElementContentAsString(data, "Seed"));

            // Phone
            phone.append(getElementContentAsString(data, "Phone"));

            // URL
            url.append(getElementContentAsString(data, "Url"));

        } catch (Exception ex) {
            // Throw exeption to calling object
            throw ex;
        }
    }

    /**
     * True only if Signature equals CreateHash(seedKey, Data text) and AllowedClients holds client
     * as one of its ";"-separated entries after trimming.
     */
    public static boolean Check(String xmlPath, String client, String seedKey) {
        // Create return val
        boolean bRet = false;

        // Parse errors, missing elements and hashing failures all end here and give false.
        try {
            // Create the document builder factory
            DocumentBuilderFactory docBF = DocumentBuilderFactory.newInstance();

            // Reject DOCTYPE declarations to prevent external entity resolution
            docBF.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

            // Create the document builder
            DocumentBuilder docB = docBF.newDocumentBuilder();


            // Parse the keyfile
            Document doc = docB.parse(new File(xmlPath));

            // Get the signature
            String signature = getElementContentAsString(doc.getDocumentElement(), "Signature");

            // If signature is ok
            if (signature.equals(KeyfileHelper.CreateHash(seedKey, getDataText(doc)))) {

                // Get the clients
                String clients = getElementContentAsString((Element) doc.getElementsByTagName("Data").item(0), "AllowedClients");

                // Parse clients
                String[] items = clients.split(";");

                // For each item
                for (int i = 0; i < items.length; i++) {

                    // If it's the client
                    if (items[i].trim().equals(client)) {

                        // Go valid
                        bRet = true;
                    }
                }
            }

        } catch (Exception ex) {
            // Do nothing...
        }

        // Return calculated value
        return bRet;
    }

    /**
     * Searches below parent, uses the first match only, and takes its first child node's
     * value. Throws if the tag is absent or the element has no child.
     */
    private static String getElementContentAsString(Element parent, String name) {
        // Create return val
        String ret = "";

        // Get the element
        Element element = (Element) parent.getElementsByTagName(name).item(0);

        // Get the content
        ret = element.getFirstChild().getNodeValue().trim();

        // Return the content
        return ret;
    }

    /**
     * Text of the whole Data subtree with newlines and tabs removed, so indentation does not
     * change the hashed value. For example, "<Data>\n\t<Id>7</Id>\n</Data>" yields "7". Spaces
     * between values are kept.
     */
    private static String getDataText(Document doc) throws Exception {
        // Create return val
        String ret = "";

        // Get the data node
        Node node = doc.getElementsByTagName("Data").item(0);

        // Set the content
        ret = node.getTextContent().replaceAll("\n", "").replaceAll("\t", "").trim();

        // Return the result
        return ret;
    }
}
