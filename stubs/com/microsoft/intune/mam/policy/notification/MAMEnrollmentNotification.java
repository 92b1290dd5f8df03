// Stand-in for the Intune MAM SDK's enrollment notification (com.microsoft.intune.mam), which no
// registry serves.
package com.microsoft.intune.mam.policy.notification;

import com.microsoft.intune.mam.policy.MAMEnrollmentManager;

public interface MAMEnrollmentNotification extends MAMNotification {

    MAMEnrollmentManager.Result getEnrollmentResult();
}
