// Stand-in for the Intune MAM SDK's compliance status (com.microsoft.intune.mam), which no registry
// serves. An unmanaged device never has a compliance check, so no status is ever reported.
package com.microsoft.intune.mam.policy;

public enum MAMCAComplianceStatus {
}
