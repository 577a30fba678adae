/*
 * Gives JAXB a no-argument create method for each request and response wrapper of the service.
 * GalleViaSoap lists this class in XmlSeeAlso, which brings all of these wrappers into its binding
 * context.
 */
package GalleVia;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * XmlRegistry tells JAXB to scan the create methods to discover the wrapper types.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * Each create method returns a new, unpopulated instance whose fields stay null or false until
     * set.
     */
    public AuthenticateCredentials createAuthenticateCredentials() {
        return new AuthenticateCredentials();
    }

    public GetChallenge createGetChallenge() {
        return new GetChallenge();
    }

    public CreateActivationCode createCreateActivationCode() {
        return new CreateActivationCode();
    }

    public GetDefaultApplicationPath createGetDefaultApplicationPath() {
        return new GetDefaultApplicationPath();
    }

    public GetChallengeResponse createGetChallengeResponse() {
        return new GetChallengeResponse();
    }

    public AuthenticateCredentialsResponse createAuthenticateCredentialsResponse() {
        return new AuthenticateCredentialsResponse();
    }

    public CreateActivationCodeResponse createCreateActivationCodeResponse() {
        return new CreateActivationCodeResponse();
    }

    public GetAvailableAuthMethodsResponse createGetAvailableAuthMethodsResponse() {
        return new GetAvailableAuthMethodsResponse();
    }

    public GetAvailableAuthMethods createGetAvailableAuthMethods() {
        return new GetAvailableAuthMethods();
    }

    public GetDefaultApplicationPathResponse createGetDefaultApplicationPathResponse() {
        return new GetDefaultApplicationPathResponse();
    }

}
