// Stand-in for the Intune MAM SDK's notification receiver (com.microsoft.intune.mam), which no
// registry serves: answers true when it has handled the notification.
package com.microsoft.intune.mam.client.notification;

import com.microsoft.intune.mam.policy.notification.MAMNotification;

public interface MAMNotificationReceiver {

    boolean onReceive(MAMNotification notification);
}
