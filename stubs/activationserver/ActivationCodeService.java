/*
 * STAND-IN for the activation server (not the real one, which is not available). The SOAP endpoint
 * that answers CreateActivationCode, the one operation the client calls, from the seed keys the
 * stand-in issued. jaxws-rt does the SOAP work; ActivationServer publishes it on both ports.
 */
package activationserver;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "GalleViaSoap", serviceName = "GalleVia", portName = "GalleViaSoap", targetNamespace = ActivationServer.NS)
public class ActivationCodeService {

    private final ActivationServer m_server;

    public ActivationCodeService(ActivationServer server) {
        m_server = server;
    }

    /**
     * The code for this challenge, or an empty code for an unknown ID or a wrong user.
     */
    @WebMethod(operationName = "CreateActivationCode", action = ActivationServer.NS + "/CreateActivationCode")
    @WebResult(name = "CreateActivationCodeResult", targetNamespace = ActivationServer.NS)
    @RequestWrapper(localName = "CreateActivationCode", targetNamespace = ActivationServer.NS, className = "GalleVia.CreateActivationCode")
    @ResponseWrapper(localName = "CreateActivationCodeResponse", targetNamespace = ActivationServer.NS, className = "GalleVia.CreateActivationCodeResponse")
    public String createActivationCode(
            @WebParam(name = "user", targetNamespace = ActivationServer.NS) String user,
            @WebParam(name = "id", targetNamespace = ActivationServer.NS) String id,
            @WebParam(name = "challenge", targetNamespace = ActivationServer.NS) String challenge) {
        return m_server.createActivationCode(user, id, challenge);
    }
}
