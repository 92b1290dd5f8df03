// Stand-in for the Intune MAM SDK's notification kinds (com.microsoft.intune.mam), which no registry
// serves.
package com.microsoft.intune.mam.policy.notification;

public enum MAMNotificationType {
    MAM_ENROLLMENT_RESULT,
    COMPLIANCE_STATUS
}
