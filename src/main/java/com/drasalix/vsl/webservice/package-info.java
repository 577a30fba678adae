/**
 * Binds this package's JAXB classes to the service namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.drasalix.com/vSL", elementFormDefault = XmlNsForm.QUALIFIED)
package com.drasalix.vsl.webservice;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
