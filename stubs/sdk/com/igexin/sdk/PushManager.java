/*
 * Stand-in for the GeTui push SDK (com.igexin.sdk), a push service that no registry serves.
 * initialize registers this device once with a new client id; pushes reach the app as broadcasts
 * to its receiver, which nothing here sends.
 */
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        if (clientId == null) {
            // New each process start, unlike GeTui's lasting client id.
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public String getClientid(Context context) {
        return clientId;
    }
}
