/*
 * Builds the JAX-WS service object from which callers obtain GalleViaSoap proxies. A static block
 * parses the built-in WSDL address once and keeps either the URL or the parse failure. The
 * constructors that take no URL rethrow that failure through __getWsdlLocation, while the others
 * never consult it. Two ports are offered, GalleViaSoap and GalleViaSoap12, and both are typed as
 * the same interface.
 */
package GalleVia;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "GalleVia", targetNamespace = "http://www.drasalix.com/vSL", wsdlLocation = "http://localhost/vSLDmzServices/GalleVia/GalleVia.asmx?WSDL")
public class GalleVia_2
    extends Service
{

    private final static URL GALLEVIA_WSDL_LOCATION;
    private final static WebServiceException GALLEVIA_EXCEPTION;
    private final static QName GALLEVIA_QNAME = new QName("http://www.drasalix.com/vSL", "GalleVia");

    static {
        // Both locals start as null and only one of them is assigned, so each final field is set
        // exactly once after the try.
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://localhost/vSLDmzServices/GalleVia/GalleVia.asmx?WSDL");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        GALLEVIA_WSDL_LOCATION = url;
        GALLEVIA_EXCEPTION = e;
    }

    /**
     * Throws the stored WebServiceException if the built-in address could not be parsed.
     */
    public GalleVia_2() {
        super(__getWsdlLocation(), GALLEVIA_QNAME);
    }

    public GalleVia_2(WebServiceFeature... features) {
        super(__getWsdlLocation(), GALLEVIA_QNAME, features);
    }

    /**
     * Lets the caller point at another copy of the WSDL while keeping the fixed service name; the
     * stored parse failure is never checked.
     */
    public GalleVia_2(URL wsdlLocation) {
        super(wsdlLocation, GALLEVIA_QNAME);
    }

    public GalleVia_2(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, GALLEVIA_QNAME, features);
    }

    /**
     * Only these overloads let the service QName vary, and it has to name a service declared in
     * the given WSDL.
     */
    public GalleVia_2(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public GalleVia_2(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns GalleViaSoap
     */
    @WebEndpoint(name = "GalleViaSoap")
    public GalleViaSoap getGalleViaSoap() {
        // The local name of the QName selects the WSDL port that the proxy is bound to.
        return super.getPort(new QName("http://www.drasalix.com/vSL", "GalleViaSoap"), GalleViaSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns GalleViaSoap
     */
    @WebEndpoint(name = "GalleViaSoap")
    public GalleViaSoap getGalleViaSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.drasalix.com/vSL", "GalleViaSoap"), GalleViaSoap.class, features);
    }

    /**
     * 
     * @return
     *     returns GalleViaSoap
     */
    @WebEndpoint(name = "GalleViaSoap12")
    public GalleViaSoap getGalleViaSoap12() {
        // Uses the same interface as getGalleViaSoap but binds through the GalleViaSoap12 port, so
        // calls follow that port's binding and address.
        return super.getPort(new QName("http://www.drasalix.com/vSL", "GalleViaSoap12"), GalleViaSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns GalleViaSoap
     */
    @WebEndpoint(name = "GalleViaSoap12")
    public GalleViaSoap getGalleViaSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.drasalix.com/vSL", "GalleViaSoap12"), GalleViaSoap.class, features);
    }

    /**
     * Rethrows the single exception instance saved at class load, so every failing construction
     * throws the same object.
     */
    private static URL __getWsdlLocation() {
        if (GALLEVIA_EXCEPTION!= null) {
            throw GALLEVIA_EXCEPTION;
        }
        return GALLEVIA_WSDL_LOCATION;
    }

}
