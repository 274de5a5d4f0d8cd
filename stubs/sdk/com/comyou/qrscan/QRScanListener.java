/*
 * Stand-in for the QR scanning library's callback (com.comyou.qrscan), which no registry serves.
 */
package com.comyou.qrscan;

public interface QRScanListener {
    void onScanResult(String result);
}
