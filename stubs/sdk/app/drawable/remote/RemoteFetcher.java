/*
 * Stand-in for the support SDK's history fetch (the SDK's 7.x generation is not served). There is no
 * server here, so a page holds no conversations and nothing older remains.
 */
package app.drawable.remote;

import app.data.ConversationList;
import app.drawable.auth.AuthManager;
import app.drawable.core.Core;
import app.drawable.model.Message;
import app.drawable.profile.Profile;

import java.util.ArrayList;

public class RemoteFetcher {

    public RemoteFetcher(Core core, AuthManager authManager, Profile profile) {
    }

    public ConversationList fetch(String cursor) {
        return new ConversationList(new ArrayList<Message>(), false);
    }
}
