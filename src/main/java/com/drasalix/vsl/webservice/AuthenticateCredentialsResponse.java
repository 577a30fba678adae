package com.drasalix.vsl.webservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AuthenticateCredentialsResult" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authenticateCredentialsResult"
})
@XmlRootElement(name = "AuthenticateCredentialsResponse")
public class AuthenticateCredentialsResponse {

    // The schema element starts with a capital letter, so the explicit name is needed; without it
    // JAXB would expect authenticateCredentialsResult and ignore the reply's element.
    @XmlElement(name = "AuthenticateCredentialsResult")
    protected boolean authenticateCredentialsResult;

    /**
     * Gets the value of the authenticateCredentialsResult property.
     * 
     */
    public boolean isAuthenticateCredentialsResult() {
        // A primitive boolean cannot be null, so a reply lacking the element reads as false.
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
