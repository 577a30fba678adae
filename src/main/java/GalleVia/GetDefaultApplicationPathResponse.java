package GalleVia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the GetDefaultApplicationPath reply. The path arrives as a single string, or null if
 * absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getDefaultApplicationPathResult"
})
@XmlRootElement(name = "GetDefaultApplicationPathResponse")
public class GetDefaultApplicationPathResponse {

    // The capitalised element name must stay explicit, or unmarshalling finds no match and the
    // path reads as null.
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
