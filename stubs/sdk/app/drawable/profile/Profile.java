/*
 * Stand-in for the support SDK's user profile (the SDK's 7.x generation is not served): the local id
 * its conversations are stored under.
 */
package app.drawable.profile;

public class Profile {
    private final Long localId;

    public Profile(Long localId) {
        this.localId = localId;
    }

    public Long getLocalId() {
        return localId;
    }
}
