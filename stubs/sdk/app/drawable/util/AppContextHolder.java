/*
 * Stand-in for the support SDK's holder of the application context (the SDK's 7.x generation is not
 * served): the SDK's pieces reach the app's context and the SDK's own parts through it, and the
 * conversation screen gets its presenter from it.
 */
package app.drawable.util;

import android.app.Application;
import android.content.Context;

import app.core.common.Analytics;
import app.core.common.Delegate;
import app.core.common.LocaleProvider;
import app.core.messages.contract.ReplyBoxContract;
import app.drawable.common.platform.Platform;
import app.drawable.common.platform.SdkConfig;
import app.drawable.common.threading.Dispatcher;
import app.drawable.conversation.core.ConversationController;
import app.drawable.conversation.core.PreIssueView;
import app.drawable.conversation.domain.messages.MessageDM;
import app.drawable.conversation.polling.ConversationPoller;
import app.drawable.core.Core;
import app.messages.list.PreIssueConversationViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppContextHolder {
    private static Context context;
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private final Analytics analytics = new Analytics();
    private final LocaleProvider localeProvider = new LocaleProvider();
    private final Delegate delegate = new Delegate();

    private AppContextHolder() {
    }

    /**
     * The SDK's core, made on first use.
     */
    public static app.drawable.core.Core getCore() {
        return CoreHolder.CORE;
    }

    private static final class CoreHolder {
        static final app.drawable.core.Core CORE = new app.drawable.core.Core();
    }

    public static synchronized void init(Application application) {
        context = application;
    }

    public static synchronized void set(Context applicationContext) {
        context = applicationContext;
    }

    public static synchronized Context get() {
        return context;
    }

    /** The SDK's parts that the conversation screen reaches. */
    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public LocaleProvider getLocaleProvider() {
        return localeProvider;
    }

    public Delegate getDelegate() {
        return delegate;
    }

    /**
     * The conversation screen's presenter, over the conversations of the support user logged in
     * now: with showHistory, the earlier ones are loaded first (a refused history fetch is told to
     * the core's auth-failure listener), and the latest one is continued; otherwise a new one is
     * started. It drives the view, and the rows are what the screen's list shows. The reply field
     * starts as plain text.
     */
    public PreIssueConversationViewModel createConversationPresenter(boolean showHistory, PreIssueView view,
                                                                     ReplyBoxContract replyBox,
                                                                     List<MessageDM> rows) {
        Core core = getCore();
        ConversationController controller =
                new ConversationController(core, core.getActiveProfile());
        if (showHistory) {
            controller.loadHistory();
        }
        controller.open();
        Map<String, Object> config = new HashMap<>();
        // The list heads each conversation with its issue id.
        config.put("showConversationInfoScreen", true);
        PreIssueConversationViewModel presenter = new PreIssueConversationViewModel(new Platform(context),
                new Dispatcher(new SdkConfig(config)), new ConversationPoller(), controller, view, false, false);
        replyBox.setReplyField(null);
        presenter.showIn(rows);
        presenter.restore();
        return presenter;
    }
}
