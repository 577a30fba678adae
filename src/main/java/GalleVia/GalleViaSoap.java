/*
 * Declares the service's remote operations as a JAX-WS endpoint interface, and the proxies
 * returned by GalleVia_2 implement it. On each call, the arguments are wrapped in the class named
 * by RequestWrapper and sent with the matching SOAPAction. The single child of the ResponseWrapper
 * class is then returned as the method's result. GetChallenge, AuthenticateCredentials and
 * CreateActivationCode take string arguments, while the other two operations take none.
 */
package GalleVia;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * This namespace must match the one in package-info and in every wrapper annotation; otherwise the
 * body elements will not line up with the service schema.
 */
@WebService(name = "GalleViaSoap", targetNamespace = "http://www.drasalix.com/vSL")
@XmlSeeAlso({
    // Pulls ObjectFactory, and through it every wrapper class, into the JAXB context that the
    // runtime builds for this interface.
    ObjectFactory.class
})
public interface GalleViaSoap {


    // Takes no arguments, so the request body is an empty GetAvailableAuthMethods element, and the
    // returned string is passed back without any parsing.
    @WebMethod(operationName = "GetAvailableAuthMethods", action = "http://www.drasalix.com/vSL/GetAvailableAuthMethods")
    @WebResult(name = "GetAvailableAuthMethodsResult", targetNamespace = "http://www.drasalix.com/vSL")
    @RequestWrapper(localName = "GetAvailableAuthMethods", targetNamespace = "http://www.drasalix.com/vSL", className = "GalleVia.GetAvailableAuthMethods")
    @ResponseWrapper(localName = "GetAvailableAuthMethodsResponse", targetNamespace = "http://www.drasalix.com/vSL", className = "GalleVia.GetAvailableAuthMethodsResponse")
    public String getAvailableAuthMethods();

    @WebMethod(operationName = "GetDefaultApplicationPath", action = "http://www.drasalix.com/vSL/GetDefaultApplicationPath")
    @WebResult(name = "GetDefaultApplicationPathResult", targetNamespace = "http://www.drasalix.com/vSL")
    @RequestWrapper(localName = "GetDefaultApplicationPath", targetNamespace = "http://www.drasalix.com/vSL", className = "GalleVia.GetDefaultApplicationPath")
    @ResponseWrapper(localName = "GetDefaultApplicationPathResponse", targetNamespace = "http://www.drasalix.com/vSL", className = "GalleVia.GetDefaultApplicationPathResponse")
    public String getDefaultApplicationPath();

    // The parameters become child elements of GetChallenge in declaration order, which matches
    // that class's propOrder of authMethod followed by user.
    @WebMethod(operationName = "GetChallenge", action = "http://www.drasalix.com/vSL/GetChallenge")
    @WebResult(name = "GetChallengeResult", targetNamespace = "http://www.drasalix.com/vSL")
    @RequestWrapper(localName = "GetChallenge", targetNamespace = "http://www.drasalix.com/vSL", className = "GalleVia.GetChallenge")
    @ResponseWrapper(localName = "GetChallengeResponse", targetNamespace = "http://www.drasalix.com/vSL", className = "GalleVia.GetChallengeResponse")
    public String getChallenge(
        @WebParam(name = "authMethod", targetNamespace = "http://www.drasalix.com/vSL")
        String authMethod,
        @WebParam(name = "user", targetNamespace = "http://www.drasalix.com/vSL")
        String user);

    // Returns the primitive flag unwrapped from AuthenticateCredentialsResponse. The credentials
    // travel as a plain string element, so any encoding is left to the caller.
    @WebMethod(operationName = "AuthenticateCredentials", action = "http://www.drasalix.com/vSL/AuthenticateCredentials")
    @WebResult(name = "AuthenticateCredentialsResult", targetNamespace = "http://www.drasalix.com/vSL")
    @RequestWrapper(localName = "AuthenticateCredentials", targetNamespace = "http://www.drasalix.com/vSL", className = "GalleVia.AuthenticateCredentials")
    @ResponseWrapper(localName = "AuthenticateCredentialsResponse", targetNamespace = "http://www.drasalix.com/vSL", className = "GalleVia.AuthenticateCredentialsResponse")
    public boolean authenticateCredentials(
        @WebParam(name = "authMethod", targetNamespace = "http://www.drasalix.com/vSL")
        String authMethod,
        @WebParam(name = "user", targetNamespace = "http://www.drasalix.com/vSL")
        String user,
        @WebParam(name = "credentials", targetNamespace = "http://www.drasalix.com/vSL")
        String credentials);

    // The id parameter sits between user and challenge, matching the CreateActivationCode
    // propOrder. All three are strings, so arguments swapped at a call site still compile.
    @WebMethod(operationName = "CreateActivationCode", action = "http://www.drasalix.com/vSL/CreateActivationCode")
    @WebResult(name = "CreateActivationCodeResult", targetNamespace = "http://www.drasalix.com/vSL")
    @RequestWrapper(localName = "CreateActivationCode", targetNamespace = "http://www.drasalix.com/vSL", className = "GalleVia.CreateActivationCode")
    @ResponseWrapper(localName = "CreateActivationCodeResponse", targetNamespace = "http://www.drasalix.com/vSL", className = "GalleVia.CreateActivationCodeResponse")
    public String createActivationCode(
        @WebParam(name = "user", targetNamespace = "http://www.drasalix.com/vSL")
        String user,
        @WebParam(name = "id", targetNamespace = "http://www.drasalix.com/vSL")
        String id,
        @WebParam(name = "challenge", targetNamespace = "http://www.drasalix.com/vSL")
        String challenge);

}
