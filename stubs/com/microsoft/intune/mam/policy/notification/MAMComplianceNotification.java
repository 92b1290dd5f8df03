// Stand-in for the Intune MAM SDK's compliance notification (com.microsoft.intune.mam), which no
// registry serves.
package com.microsoft.intune.mam.policy.notification;

import com.microsoft.intune.mam.policy.MAMCAComplianceStatus;

public interface MAMComplianceNotification extends MAMNotification {

    MAMCAComplianceStatus getComplianceStatus();
}
