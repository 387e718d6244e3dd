/*
 * Stand-in for the support SDK's history fetch (the SDK's 7.x generation is not served). There is no
 * server here: without a logged-in support user no auth token can be sent and the fetch is refused;
 * otherwise a page holds no conversations and nothing older remains.
 */
package app.drawable.remote;

import app.data.ConversationList;
import app.drawable.auth.AuthManager;
import app.drawable.core.Core;
import app.drawable.model.Message;
import app.drawable.profile.Profile;

import com.helpshift.common.exception.NetworkException;
import com.helpshift.common.exception.RootAPIException;

import java.util.ArrayList;

public class RemoteFetcher {

    public RemoteFetcher(Core core, AuthManager authManager, Profile profile) {
    }

    public ConversationList fetch(String cursor) {
        if (com.helpshift.Core.getUser() == null) {
            throw new RootAPIException(NetworkException.AUTH_TOKEN_NOT_PROVIDED);
        }
        return new ConversationList(new ArrayList<Message>(), false);
    }
}
