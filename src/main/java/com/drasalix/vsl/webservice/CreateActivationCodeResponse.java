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
 *         &lt;element name="CreateActivationCodeResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "createActivationCodeResult"
})
@XmlRootElement(name = "CreateActivationCodeResponse")
public class CreateActivationCodeResponse {

    // The schema element is capitalised while the field is not, so this explicit name maps the
    // two; dropping it would leave the result unread and null.
    @XmlElement(name = "CreateActivationCodeResult")
    protected String createActivationCodeResult;

    /**
     * Gets the value of the createActivationCodeResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreateActivationCodeResult() {
        // Returns null when the reply omits the element, which minOccurs 0 allows.
        return createActivationCodeResult;
    }

    /**
     * Sets the value of the createActivationCodeResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreateActivationCodeResult(String value) {
        this.createActivationCodeResult = value;
    }

}
