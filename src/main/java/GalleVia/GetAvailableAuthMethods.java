/*
 * Empty JAXB request wrapper for GetAvailableAuthMethods; it marshals to a bare element with no
 * children.
 */
package GalleVia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GetAvailableAuthMethods")
public class GetAvailableAuthMethods {


}
