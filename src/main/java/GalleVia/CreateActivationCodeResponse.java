package GalleVia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper for the CreateActivationCode reply. The getter returns null when the reply carries no
 * result element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "createActivationCodeResult"
})
@XmlRootElement(name = "CreateActivationCodeResponse")
public class CreateActivationCodeResponse {

    // The explicit capitalised name must match the reply element. Without it the lower-case field
    // name would be expected and the result would stay null.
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
