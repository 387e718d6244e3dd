/*
 * Runs a page load for a caller and reports the outcome through a callback. execute first tries
 * the local loader while it is enabled; if that yields nothing it asks the policy for a remote
 * fetch, re-enables the loader and loads locally again. updateState disables the loader whenever a
 * load gives no messages or no items, and subclasses decide through canLoad whether more can be
 * loaded.
 */
package app.data.loader;

import app.drawable.core.Core;
import app.drawable.model.LoadRequest;
import app.drawable.model.Message;
import app.drawable.common.ListUtils;
import app.drawable.common.StringUtils;

import com.helpshift.common.exception.RootAPIException;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadTask {
    protected final BaseLoader loader;
    protected final LoadPolicy policy;
    /**
     * Passed as the count argument of every load call.
     */
    private final long since;

    public LoadTask(Core core, BaseLoader loader, LoadPolicy policy, long since) {
        this.loader = loader;
        this.policy = policy;
        this.since = since;
    }

    /**
     * Loads the newest page, with no cursors.
     */
    public List<Message> run() {
        List<Message> list = this.loader.load(null, null, this.since);
        updateState(list);
        return list;
    }

    public synchronized void execute(LoadRequest loadRequest, LoadCallback loadCallback) {
        // With a null callback nothing runs.
        if (loadCallback == null) {
            return;
        }
        // A null request or a false canLoad answers with an empty list; an empty messageCreatedAt
        // or itemCreatedAt falls into the empty branch and calls no callback method.
        if (loadRequest == null || !canLoad()) {
            loadCallback.onResult(new ArrayList(), false);
        } else if (StringUtils.isEmpty(loadRequest.messageCreatedAt) || StringUtils.isEmpty(loadRequest.itemCreatedAt)) {
        } else {
            loadCallback.onStart();
            if (this.loader.isEnabled()) {
                List<Message> list =
                        this.loader.load(loadRequest.messageCreatedAt, loadRequest.itemCreatedAt, this.since);
                updateState(list);
                // A non-empty local result ends the call and skips the remote fetch.
                if (!ListUtils.isEmpty(list)) {
                    loadCallback.onResult(list, canLoad());
                    return;
                }
            }
            // Nothing came from the store and the server reports no older messages, so this is the
            // final empty answer.
            if (!this.policy.canRetry()) {
                loadCallback.onResult(new ArrayList(), false);
                return;
            }
            try {
                // On this path onStart is called a second time.
                loadCallback.onStart();
                if (this.policy.tryLoad()) {
                    // Re-enabled because updateState may have disabled it after the empty local
                    // load, and the reload reads the same store again.
                    this.loader.setEnabled(true);
                    List<Message> loaded =
                            this.loader.load(loadRequest.messageCreatedAt, loadRequest.itemCreatedAt, this.since);
                    updateState(loaded);
                    loadCallback.onResult(loaded, canLoad());
                    return;
                }
                // tryLoad returned false, because the flag was off or no cursor was stored.
                loadCallback.onResult(new ArrayList(), canLoad());
            } catch (RootAPIException e) {
                loadCallback.onError();
            }
        }
    }

    /**
     * Disables the loader when the list is empty or when its messages hold no items in total; for
     * example, two messages with 0 items each disable it.
     */
    private void updateState(List<Message> list) {
        if (ListUtils.isEmpty(list)) {
            this.loader.setEnabled(false);
        }
        int i = 0;
        for (Message message : list) {
            i += message.items.size();
        }
        if (i == 0) {
            this.loader.setEnabled(false);
        }
    }

    public abstract boolean canLoad();

    public interface LoadCallback {
        void onError();

        void onResult(List<Message> list, boolean canLoadMore);

        void onStart();
    }
}
