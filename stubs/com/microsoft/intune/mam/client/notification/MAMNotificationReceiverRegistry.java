// Stand-in for the Intune MAM SDK's notification registry (com.microsoft.intune.mam), which no
// registry serves. On a device that no company manages MAMComponents gives none of it.
package com.microsoft.intune.mam.client.notification;

import com.microsoft.intune.mam.policy.notification.MAMNotificationType;

public interface MAMNotificationReceiverRegistry {

    void registerReceiver(MAMNotificationReceiver receiver, MAMNotificationType type);
}
