// Stand-in for the Intune MAM SDK's enrollment manager (com.microsoft.intune.mam), which no registry
// serves. On a device that no company manages MAMComponents gives none of it.
package com.microsoft.intune.mam.policy;

public interface MAMEnrollmentManager {

    /** Outcome of an enrollment; an unmanaged device never enrolls, so none is ever reported. */
    enum Result {
    }

    void registerAuthenticationCallback(MAMServiceAuthenticationCallback callback);

    void registerAccountForMAM(String upn, String aadId, String tenantId, String authority);

    void unregisterAccountForMAM(String upn);
}
