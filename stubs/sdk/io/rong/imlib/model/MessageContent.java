/*
 * Stand-in for RongCloud's message content base (io.rong.imlib.model), which no registry serves.
 */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
