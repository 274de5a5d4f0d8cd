/*
 * Stand-in for RongCloud's conversation model (io.rong.imlib.model), which no registry serves.
 */
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        /**
         * Only PRIVATE and GROUP; the library has more types, such as SYSTEM.
         */
        PRIVATE, GROUP;

        /** The lower-case name used in rong:// conversation URIs, for example "private". */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
