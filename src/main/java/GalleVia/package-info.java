/**
 * Makes the wrappers' child elements namespace-qualified in the service namespace.
 */
@XmlSchema(namespace = "http://www.drasalix.com/vSL", elementFormDefault = XmlNsForm.QUALIFIED)
package GalleVia;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
