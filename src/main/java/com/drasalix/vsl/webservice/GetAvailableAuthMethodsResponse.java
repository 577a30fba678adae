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
 *         &lt;element name="GetAvailableAuthMethodsResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getAvailableAuthMethodsResult"
})
@XmlRootElement(name = "GetAvailableAuthMethodsResponse")
public class GetAvailableAuthMethodsResponse {

    // The explicit name maps the capitalised schema element onto this field; the field name
    // repeats the operation name, hence the doubled get in the getter.
    @XmlElement(name = "GetAvailableAuthMethodsResult")
    protected String getAvailableAuthMethodsResult;

    /**
     * Gets the value of the getAvailableAuthMethodsResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetAvailableAuthMethodsResult() {
        // Null when the element is absent; the value is one string, and nothing here splits it
        // into separate methods.
        return getAvailableAuthMethodsResult;
    }

    /**
     * Sets the value of the getAvailableAuthMethodsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetAvailableAuthMethodsResult(String value) {
        this.getAvailableAuthMethodsResult = value;
    }

}
