// Stand-in for the Intune MAM SDK's compliance manager (com.microsoft.intune.mam), which no registry
// serves. On a device that no company manages MAMComponents gives none of it.
package com.microsoft.intune.mam.policy;

public interface MAMComplianceManager {

    void remediateCompliance(String upn, String aadId, String tenantId, String authority, boolean showUX);
}
