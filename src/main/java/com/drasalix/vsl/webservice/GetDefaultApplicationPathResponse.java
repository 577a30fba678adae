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
 *         &lt;element name="GetDefaultApplicationPathResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getDefaultApplicationPathResult"
})
@XmlRootElement(name = "GetDefaultApplicationPathResponse")
public class GetDefaultApplicationPathResponse {

    // The schema element is capitalised and the field is not, so the explicit name is what
    // connects them; removing it leaves the result null.
    @XmlElement(name = "GetDefaultApplicationPathResult")
    protected String getDefaultApplicationPathResult;

    /**
     * Gets the value of the getDefaultApplicationPathResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetDefaultApplicationPathResult() {
        // Null when the element is absent; the path string is returned unchanged.
        return getDefaultApplicationPathResult;
    }

    /**
     * Sets the value of the getDefaultApplicationPathResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetDefaultApplicationPathResult(String value) {
        this.getDefaultApplicationPathResult = value;
    }

}
