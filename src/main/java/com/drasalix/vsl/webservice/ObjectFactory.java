package com.drasalix.vsl.webservice;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.drasalix.vsl.webservice package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.drasalix.vsl.webservice
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GetAvailableAuthMethods }
	 * 
	 */
	public GetAvailableAuthMethods createGetAvailableAuthMethods() {
		// JAXB learns the package's classes through this registry, which the service interface
		// pulls in with XmlSeeAlso, so a new wrapper class should get a factory method here too.
		return new GetAvailableAuthMethods();
	}

	/**
	 * Create an instance of {@link AuthenticateCredentialsResponse }
	 * 
	 */
	public AuthenticateCredentialsResponse createAuthenticateCredentialsResponse() {
		return new AuthenticateCredentialsResponse();
	}

	/**
	 * Create an instance of {@link GetChallenge }
	 * 
	 */
	public GetChallenge createGetChallenge() {
		return new GetChallenge();
	}

	/**
	 * Create an instance of {@link CreateActivationCodeResponse }
	 * 
	 */
	public CreateActivationCodeResponse createCreateActivationCodeResponse() {
		return new CreateActivationCodeResponse();
	}

	/**
	 * Create an instance of {@link GetChallengeResponse }
	 * 
	 */
	public GetChallengeResponse createGetChallengeResponse() {
		return new GetChallengeResponse();
	}

	/**
	 * Create an instance of {@link CreateActivationCode }
	 * 
	 */
	public CreateActivationCode createCreateActivationCode() {
		return new CreateActivationCode();
	}

	/**
	 * Create an instance of {@link GetDefaultApplicationPathResponse }
	 * 
	 */
	public GetDefaultApplicationPathResponse createGetDefaultApplicationPathResponse() {
		return new GetDefaultApplicationPathResponse();
	}

	/**
	 * Create an instance of {@link GetAvailableAuthMethodsResponse }
	 * 
	 */
	public GetAvailableAuthMethodsResponse createGetAvailableAuthMethodsResponse() {
		return new GetAvailableAuthMethodsResponse();
	}

	/**
	 * Create an instance of {@link AuthenticateCredentials }
	 * 
	 */
	public AuthenticateCredentials createAuthenticateCredentials() {
		return new AuthenticateCredentials();
	}

	/**
	 * Create an instance of {@link GetDefaultApplicationPath }
	 * 
	 */
	public GetDefaultApplicationPath createGetDefaultApplicationPath() {
		// This wrapper and GetAvailableAuthMethods have no fields, so they marshal to empty
		// elements; each method only calls the public no-argument constructor.
		return new GetDefaultApplicationPath();
	}

}
