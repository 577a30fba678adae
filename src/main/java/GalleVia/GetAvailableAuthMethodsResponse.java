package GalleVia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the GetAvailableAuthMethods reply. The methods arrive as one string, in whatever
 * form the service sends them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getAvailableAuthMethodsResult"
})
@XmlRootElement(name = "GetAvailableAuthMethodsResponse")
public class GetAvailableAuthMethodsResponse {

    // The capitalised element name must stay explicit, or unmarshalling finds no match and the
    // result reads as null.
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
