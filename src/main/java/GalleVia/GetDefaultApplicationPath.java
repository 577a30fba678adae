/*
 * Empty JAXB request wrapper for GetDefaultApplicationPath; it marshals to a bare element with no
 * children.
 */
package GalleVia;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "GetDefaultApplicationPath")
public class GetDefaultApplicationPath {


}
