package GalleVia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the GetChallenge reply. It returns null when no result element arrives.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getChallengeResult"
})
@XmlRootElement(name = "GetChallengeResponse")
public class GetChallengeResponse {

    // The capitalised name must match the reply element, or the challenge reads as null.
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
