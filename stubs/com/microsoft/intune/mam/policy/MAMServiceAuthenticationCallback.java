// Stand-in for the Intune MAM SDK's token callback (com.microsoft.intune.mam), which no registry
// serves: gives an access token for the resource, or null when none can be had.
package com.microsoft.intune.mam.policy;

public interface MAMServiceAuthenticationCallback {

    String acquireToken(String upn, String aadId, String resourceId);
}
