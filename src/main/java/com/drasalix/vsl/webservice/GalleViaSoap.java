/*
 * Declares the client contract for a SOAP service with five operations. The JAX-WS runtime
 * implements it as a dynamic proxy, returned by GalleVia_2.getGalleViaSoap or getGalleViaSoap12
 * through Service.getPort. On each call, the proxy puts the arguments into the request wrapper
 * class named for that method and marshals it with JAXB under the shared target namespace. It then
 * sends the request with the listed SOAP action and reads the result element back out of the
 * matching response wrapper class. The wrapper classes, ObjectFactory and the package-level schema
 * namespace must keep the same names as here, because the runtime finds the XML elements by these
 * local names and namespaces. The interface itself holds no state, and each method is one separate
 * request and reply.
 */
package com.drasalix.vsl.webservice;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The service name and namespace set here, together with the XmlSeeAlso link to ObjectFactory, let
 * JAXB register every wrapper class when the proxy is built. A Java method can be renamed only
 * while its operationName, action and wrapper localName stay as they are, since those, not the
 * Java names, are what go over the wire. The returned strings come from optional result elements
 * (minOccurs zero in the wrapper schemas), so a reply without that element gives null. The boolean
 * from authenticateCredentials is read from a required element and has no null form.
 */
@WebService(targetNamespace = "http://www.drasalix.com/vSL", name = "GalleViaSoap")
@XmlSeeAlso({ObjectFactory.class})
public interface GalleViaSoap {

    /**
     * @return returns java.lang.String
     */
    @WebResult(name = "GetAvailableAuthMethodsResult", targetNamespace = "http://www.drasalix.com/vSL")
    @RequestWrapper(localName = "GetAvailableAuthMethods", targetNamespace = "http://www.drasalix.com/vSL", className = "com.drasalix.vsl.webservice.GetAvailableAuthMethods")
    @WebMethod(operationName = "GetAvailableAuthMethods", action = "http://www.drasalix.com/vSL/GetAvailableAuthMethods")
    @ResponseWrapper(localName = "GetAvailableAuthMethodsResponse", targetNamespace = "http://www.drasalix.com/vSL", className = "com.drasalix.vsl.webservice.GetAvailableAuthMethodsResponse")
    public java.lang.String getAvailableAuthMethods();

    /**
     * @return returns java.lang.String
     */
    @WebResult(name = "GetDefaultApplicationPathResult", targetNamespace = "http://www.drasalix.com/vSL")
    @RequestWrapper(localName = "GetDefaultApplicationPath", targetNamespace = "http://www.drasalix.com/vSL", className = "com.drasalix.vsl.webservice.GetDefaultApplicationPath")
    @WebMethod(operationName = "GetDefaultApplicationPath", action = "http://www.drasalix.com/vSL/GetDefaultApplicationPath")
    @ResponseWrapper(localName = "GetDefaultApplicationPathResponse", targetNamespace = "http://www.drasalix.com/vSL", className = "com.drasalix.vsl.webservice.GetDefaultApplicationPathResponse")
    public java.lang.String getDefaultApplicationPath();

    /**
     * @param authMethod
     * @param user
     * @return returns java.lang.String
     */
    @WebResult(name = "GetChallengeResult", targetNamespace = "http://www.drasalix.com/vSL")
    @RequestWrapper(localName = "GetChallenge", targetNamespace = "http://www.drasalix.com/vSL", className = "com.drasalix.vsl.webservice.GetChallenge")
    @WebMethod(operationName = "GetChallenge", action = "http://www.drasalix.com/vSL/GetChallenge")
    @ResponseWrapper(localName = "GetChallengeResponse", targetNamespace = "http://www.drasalix.com/vSL", className = "com.drasalix.vsl.webservice.GetChallengeResponse")
    public java.lang.String getChallenge(
        @WebParam(name = "authMethod", targetNamespace = "http://www.drasalix.com/vSL")
        java.lang.String authMethod,
        @WebParam(name = "user", targetNamespace = "http://www.drasalix.com/vSL")
        java.lang.String user
    );

    /**
     * @param authMethod
     * @param user
     * @param credentials
     * @return returns boolean
     */
    @WebResult(name = "AuthenticateCredentialsResult", targetNamespace = "http://www.drasalix.com/vSL")
    @RequestWrapper(localName = "AuthenticateCredentials", targetNamespace = "http://www.drasalix.com/vSL", className = "com.drasalix.vsl.webservice.AuthenticateCredentials")
    @WebMethod(operationName = "AuthenticateCredentials", action = "http://www.drasalix.com/vSL/AuthenticateCredentials")
    @ResponseWrapper(localName = "AuthenticateCredentialsResponse", targetNamespace = "http://www.drasalix.com/vSL", className = "com.drasalix.vsl.webservice.AuthenticateCredentialsResponse")
    public boolean authenticateCredentials(
        @WebParam(name = "authMethod", targetNamespace = "http://www.drasalix.com/vSL")
        java.lang.String authMethod,
        @WebParam(name = "user", targetNamespace = "http://www.drasalix.com/vSL")
        java.lang.String user,
        @WebParam(name = "credentials", targetNamespace = "http://www.drasalix.com/vSL")
        java.lang.String credentials
    );

    /**
     * @param user
     * @param id
     * @param challenge
     * @return returns java.lang.String
     */
    @WebResult(name = "CreateActivationCodeResult", targetNamespace = "http://www.drasalix.com/vSL")
    @RequestWrapper(localName = "CreateActivationCode", targetNamespace = "http://www.drasalix.com/vSL", className = "com.drasalix.vsl.webservice.CreateActivationCode")
    @WebMethod(operationName = "CreateActivationCode", action = "http://www.drasalix.com/vSL/CreateActivationCode")
    @ResponseWrapper(localName = "CreateActivationCodeResponse", targetNamespace = "http://www.drasalix.com/vSL", className = "com.drasalix.vsl.webservice.CreateActivationCodeResponse")
    public java.lang.String createActivationCode(
        @WebParam(name = "user", targetNamespace = "http://www.drasalix.com/vSL")
        java.lang.String user,
        @WebParam(name = "id", targetNamespace = "http://www.drasalix.com/vSL")
        java.lang.String id,
        @WebParam(name = "challenge", targetNamespace = "http://www.drasalix.com/vSL")
        java.lang.String challenge
    );
}
