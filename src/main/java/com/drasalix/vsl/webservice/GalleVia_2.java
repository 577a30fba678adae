package com.drasalix.vsl.webservice;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "GalleVia", 
                  wsdlLocation = "http://vsl.example/vSLDmzServices/GalleVia/GalleVia.asmx?WSDL",
                  targetNamespace = "http://www.drasalix.com/vSL") 
public class GalleVia_2 extends Service {

    /**
     * The URL and the exception are stored together so that the static initialiser never throws; a
     * throw there would leave the class unloadable.
     */
    private final static URL GALLEVIA_WSDL_LOCATION;
    private final static WebServiceException GALLEVIA_EXCEPTION;
    /**
     * This QName must name a service defined in the WSDL, or construction fails.
     */
    private final static QName GALLEVIA_QNAME = new QName("http://www.drasalix.com/vSL", "GalleVia");
    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // Only the constructors without a URL read this default, so the others work even if
            // parsing it failed.
            url = new URL("http://vsl.example/vSLDmzServices/GalleVia/GalleVia.asmx?WSDL");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        GALLEVIA_WSDL_LOCATION = url;
        GALLEVIA_EXCEPTION = e;
    }

    public GalleVia_2(URL wsdlLocation) {
        super(wsdlLocation, GALLEVIA_QNAME);
    }

    public GalleVia_2(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public GalleVia_2() {
        // The Service constructor reads the WSDL from this location, so the host must be reachable
        // when the object is built.
        super(__getWsdlLocation(), GALLEVIA_QNAME);
    }
    
    public GalleVia_2(WebServiceFeature ... features) {
        super(__getWsdlLocation(), GALLEVIA_QNAME, features);
    }

    public GalleVia_2(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, GALLEVIA_QNAME, features);
    }

    public GalleVia_2(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns GalleViaSoap
     */
    @WebEndpoint(name = "GalleViaSoap")
    public GalleViaSoap getGalleViaSoap() {
        // Both port names must exist in the WSDL's service; the two getters return proxies for the
        // same interface and differ only in which port they use.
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

    // Fails with the stored exception if the default WSDL URL could not be parsed.
    private static URL __getWsdlLocation() {
        if (GALLEVIA_EXCEPTION != null) {
            throw GALLEVIA_EXCEPTION;
        }
        return GALLEVIA_WSDL_LOCATION;
    }

}
