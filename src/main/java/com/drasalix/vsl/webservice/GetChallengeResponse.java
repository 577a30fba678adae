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
 *         &lt;element name="GetChallengeResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getChallengeResult"
})
@XmlRootElement(name = "GetChallengeResponse")
public class GetChallengeResponse {

    // The capitalised schema name differs from the field, so this mapping is required; without it
    // the challenge in the reply would not be read.
    @XmlElement(name = "GetChallengeResult")
    protected String getChallengeResult;

    /**
     * Gets the value of the getChallengeResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetChallengeResult() {
        // Null when the reply omits the element, which minOccurs 0 permits.
        return getChallengeResult;
    }

    /**
     * Sets the value of the getChallengeResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetChallengeResult(String value) {
        this.getChallengeResult = value;
    }

}
