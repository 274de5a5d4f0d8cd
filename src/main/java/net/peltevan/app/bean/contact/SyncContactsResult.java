package net.peltevan.app.bean.contact;

import java.util.List;

import net.peltevan.app.bean.Result;

/**
 * Reply to a phone-book upload: the mobiles the server took.
 */
public class SyncContactsResult extends Result {
    /**
     * Null when the reply has no mobileList.
     */
    private List<String> mobileList;

    public List<String> getMobileList() {
        return mobileList;
    }
}
