/*
 * Stand-in for the support SDK's per-profile session flags (the SDK's 7.x generation is not
 * served): whether the server holds older history for a profile, kept in memory as it is set; until
 * a fetch has told, the server may hold some.
 */
package app.drawable.store;

import java.util.HashMap;
import java.util.Map;

public class SessionStore {
    private final Map<Long, Boolean> olderMessages = new HashMap<>();

    public synchronized boolean hasOlderMessages(long profileLocalId) {
        Boolean older = olderMessages.get(profileLocalId);
        return older == null || older;
    }

    public synchronized void setHasOlderMessages(long profileLocalId, boolean hasOlderMessages) {
        olderMessages.put(profileLocalId, hasOlderMessages);
    }
}
