// Stand-in for the Intune MAM SDK's notification type (com.microsoft.intune.mam), which no registry
// serves.
package com.microsoft.intune.mam.policy.notification;

public interface MAMNotification {
}
