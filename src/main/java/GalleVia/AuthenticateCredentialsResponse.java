/*
 * Holds the boolean reply of the AuthenticateCredentials operation. The port proxy unmarshals the
 * SOAP response into this class and returns only the flag to the caller.
 */
package GalleVia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authenticateCredentialsResult"
})
@XmlRootElement(name = "AuthenticateCredentialsResponse")
public class AuthenticateCredentialsResponse {

    // Bound to the AuthenticateCredentialsResult element. Because the field is a primitive, it
    // reads false when that element is absent, so a missing result looks the same as a rejection.
    @XmlElement(name = "AuthenticateCredentialsResult")
    protected boolean authenticateCredentialsResult;

    /**
     * Gets the value of the authenticateCredentialsResult property.
     * 
     */
    public boolean isAuthenticateCredentialsResult() {
        return authenticateCredentialsResult;
    }

    /**
     * Sets the value of the authenticateCredentialsResult property.
     * 
     */
    public void setAuthenticateCredentialsResult(boolean value) {
        this.authenticateCredentialsResult = value;
    }

}
