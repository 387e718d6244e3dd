/*
 * Maintains a time-ordered list of message items interleaved with generated notice rows (status
 * items, labeled dividers, date headers) and reports changes to a MessageListListener. initialize
 * sorts visible items, collapses repeatable runs, inserts separators and computes spacing. Later
 * additions, removals and prepends are posted to the dispatcher and mutate the shared items list
 * in place. Each repairs headers via removeRedundantHeader and spacing via refreshRange around the
 * touched indexes before notifying. Sorting, status and separators all look up conversations, so
 * setParticipants must run before items are sorted.
 */
package app.messages.list;

import app.drawable.common.ListUtils;
import app.drawable.common.StringUtils;
import app.drawable.common.platform.Platform;
import app.drawable.common.threading.Dispatcher;
import app.drawable.common.threading.Task;
import app.drawable.common.time.DateUtils;
import app.drawable.messages.model.Conversation;
import app.drawable.messages.model.items.ConversationStatusItem;
import app.drawable.messages.model.items.DateHeaderItem;
import app.drawable.messages.model.items.DeliveryState;
import app.drawable.messages.model.items.ItemSpacing;
import app.drawable.messages.model.items.LabeledDividerItem;
import app.drawable.messages.model.items.MessageItem;
import app.drawable.messages.model.items.MessageType;
import app.drawable.messages.model.items.NoticeItem;
import app.drawable.messages.model.items.RepeatableItem;
import app.drawable.messages.model.items.ScreenshotMessage;
import app.drawable.messages.model.items.UserMessage;
import app.drawable.messages.state.ConversationStatus;
import app.drawable.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageList {

    protected final Platform config;

    protected final Dispatcher dispatcher;
    /**
     * Live list holding both messages and generated notice rows; it is null until initialize
     * assigns it, and getItems hands out this same list.
     */
    List<MessageItem> items;
    /**
     * May be null, and every notification checks for that first; initialize sets it and
     * detachListener clears it.
     */
    MessageListListener listener;
    /**
     * Conversations keyed by id, replaced as a whole by setParticipants and read by sorting,
     * status and separator logic.
     */
    private Map<Long, Conversation> conversationsById = new ConcurrentHashMap<>();
    /**
     * Device offset in milliseconds, read once at construction and added to epoch times before
     * they are bucketed into minutes or days.
     */
    private long timezoneOffset = 0;

    public MessageList(Platform config, Dispatcher dispatcher) {
        this.config = config;
        this.dispatcher = dispatcher;
        timezoneOffset = config.getDevice().getTimezoneOffset();
    }


    private boolean dayChanged(MessageItem lastItem, MessageItem currentItem) {
        // A missing item on either side never counts as a day change.
        if (lastItem == null || currentItem == null)
            return false;

        return isDayChanged(lastItem.getTimestamp(), currentItem.getTimestamp());
    }


    private Date toDate(MessageItem item) {
        return new Date(item.getTimestamp());
    }

    // Collapses each run of consecutive repeatable items into its last item, which keeps the run's length.
    private synchronized List<MessageItem> groupRepeated(List<MessageItem> items) {
        // Example: [A, R1, R2, B, R3] becomes [A, R2 with repeatCount 2, B, R3 with repeatCount
        // 1]. The kept item is mutated, and any non-repeatable item ends a run.
        List<MessageItem> result = new ArrayList<>();
        if (ListUtils.isEmpty(items))
            return result;

        RepeatableItem currentRepeatedItem = null;
        int currentCount = 0;

        for (MessageItem item : items) {
            if (!(item instanceof RepeatableItem)) {
                if (currentRepeatedItem != null) {
                    currentRepeatedItem.repeatCount = currentCount;
                    result.add(currentRepeatedItem);
                    currentRepeatedItem = null;
                    currentCount = 0;
                }
                result.add(item);
                continue;
            }

            currentCount++;
            currentRepeatedItem = (RepeatableItem) item;
        }

        if (currentRepeatedItem != null) {
            currentRepeatedItem.repeatCount = currentCount;
            result.add(currentRepeatedItem);
        }

        return result;
    }


    /**
     * Orders by conversation sortIndex first, then by timestamp ascending. Items of unknown
     * conversations sort after all others and keep their relative input order under the stable
     * sort.
     */
    private Comparator<MessageItem> comparator() {
        return new Comparator<MessageItem>() {
            @Override
            public int compare(MessageItem message, MessageItem compareMessage) {
                Conversation messageParticipant = getConversation(message.conversationId);
                Conversation compareMessageParticipant = getConversation(compareMessage.conversationId);

                if (messageParticipant == null || compareMessageParticipant == null) {
                    if (messageParticipant == compareMessageParticipant) {
                        return 0;
                    }
                    return messageParticipant == null ? 1 : -1;
                }

                Integer messageParticipantIndex = messageParticipant.sortIndex;
                Integer compareMessageParticipantIndex = compareMessageParticipant.sortIndex;

                if (messageParticipantIndex < compareMessageParticipantIndex) {
                    return -1;
                } else if (messageParticipantIndex > compareMessageParticipantIndex) {
                    return 1;
                } else {
                    long messageTime = message.getTimestamp();
                    long compareMessageTime = compareMessage.getTimestamp();
                    if (messageTime > compareMessageTime) {
                        return 1;
                    } else if (messageTime < compareMessageTime) {
                        return -1;
                    }
                    return 0;
                }
            }
        };


    }


    private boolean isDateHeader(MessageItem message) {
        return message instanceof DateHeaderItem;
    }


    private boolean isNotice(MessageItem message) {
        return message instanceof NoticeItem;
    }

    /**
     * Regular means neither local nor a notice.
     */
    private boolean isRegularMessage(MessageItem message) {
        return (!isLocal(message) && !isNotice(message));
    }


    private boolean isSentUserMessage(MessageItem message) {
        if (message == null)
            return false;

        // The casts rely on the type field matching the concrete class: the three user types must
        // be UserMessage instances and SCREENSHOT a ScreenshotMessage.
        MessageType messageType = message.type;
        return (messageType == MessageType.USER_TEXT || messageType == MessageType.USER_RESP_FOR_TEXT_INPUT || messageType == MessageType.USER_RESP_FOR_OPTION_INPUT)
                && ((UserMessage) message).getState() == DeliveryState.SENT ||
                (messageType == MessageType.SCREENSHOT && ((ScreenshotMessage) message).state == DeliveryState.SENT);
    }


    /**
     * Compares conversation ids with equals; a missing item on either side counts as the same
     * conversation.
     */
    private boolean isDifferentId(MessageItem item, MessageItem currentItem) {
        if (item == null || currentItem == null) {
            return false;
        }

        return !item.conversationId.equals(currentItem.conversationId);
    }

    /**
     * Example with offset 0: 59_999 and 60_000 fall in minutes 0 and 1, so this returns true.
     */
    private boolean isMinuteChanged(long lastTime, long currentTime) {
        lastTime += timezoneOffset;
        currentTime += timezoneOffset;

        return (lastTime / (60 * 1000)) != (currentTime / (60 * 1000));
    }

    private synchronized List<MessageItem> filterVisible(Collection<? extends MessageItem> items) {
        // A null collection gives an empty list. The result is a new list, so sorting it leaves
        // the caller's collection unchanged.
        List<MessageItem> result = new ArrayList<>();
        if (items == null)
            return result;

        for (MessageItem item : items) {
            if (item.isVisible()) {
                result.add(item);

            }
        }

        return result;
    }

    /**
     * Bulk append for new items placed after the current last row. Separators are built against
     * that last row, and spacing is recomputed from the old last index, so the former tail can
     * change too. Example: with 10 rows and 3 built rows, an insertion of 3 at 10 is reported; if
     * refreshRange returns a range starting at 8, rows 8 and 9 are reported changed.
     */
    private void appendItems(List<MessageItem> newItems) {
        int startIndex = items.size();
        int lastIndex = startIndex - 1;
        List<MessageItem> builtItems = buildSeparators(newItems, itemAt(lastIndex), true);

        items.addAll(builtItems);

        Pair<Integer, Integer> affectedRange = refreshRange(this.items, lastIndex, this.items.size() - 1);

        if (listener != null) {
            listener.onItemRangeInserted(startIndex, builtItems.size());
            if (affectedRange != null) {
                int rangeStart = affectedRange.first;
                if (rangeStart < startIndex) {
                    listener.onItemRangeChanged(rangeStart, startIndex - rangeStart);
                }
            }
        }
    }

    private boolean hasLocalItem(List<MessageItem> items) {
        for (MessageItem item : items) {
            if (isLocal(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Places each item by binary search without building separators, then reports one full
     * data-set change at the end.
     */
    private void appendEach(List<MessageItem> newItems) {
        for (MessageItem item : newItems) {
            insertItem(item);
        }
        notifyDataChanged();
    }

    private void refreshListState(List<MessageItem> items) {
        // Any local item in the batch selects onLocalItemsAdded; otherwise onItemsAdded is called.
        boolean containsLocalItem = hasLocalItem(items);

        if (listener == null)
            return;


        if (containsLocalItem) {
            listener.onLocalItemsAdded();
        } else {
            listener.onItemsAdded();
        }
    }

    void notifyLoaded() {
        if (listener != null) {
            listener.onListUpdated();
        }
    }

    private boolean isLocal(MessageItem message) {
        return message.local;
    }

    /**
     * Conversations are stored first because sorting and separator building look them up by id.
     * With shouldUpdate false, the first item is treated as the list start. No listener callback
     * is made here; the listener is only stored at the end.
     */
    public void initialize(List<Conversation> conversations, List<MessageItem> items, boolean shouldUpdate, MessageListListener listener) {
        setParticipants(conversations);
        List<MessageItem> grouped = groupRepeated(prepareItems(items));
        this.items = buildSeparators(grouped, null, shouldUpdate);
        refreshRange(this.items, 0, this.items.size() - 1);
        this.listener = listener;
    }

    /**
     * Returns only the visible items, ordered by comparator(); initialize and addItems both use
     * it.
     */
    protected List<MessageItem> prepareItems(Collection<? extends MessageItem> items) {
        List<MessageItem> sortedItems = filterVisible(items);

        Collections.sort(sortedItems, comparator());
        return sortedItems;
    }

    /**
     * Places the item after every row with an equal or smaller timestamp, repairs date headers at
     * that spot and recomputes spacing for the new row and its neighbours. It sends no
     * notification itself.
     */
    void insertItem(MessageItem item) {
        int insertIndex = findInsertIndex(item);
        items.add(insertIndex, item);

        removeRedundantHeader(insertIndex);
        refreshRange(this.items, insertIndex - 1, insertIndex + 1);
    }


    /**
     * Meant for an item already in the list. If its timestamp no longer fits between its
     * neighbours, it is taken out and reinserted by time, followed by a full data-set change.
     * Otherwise it stays in place and only the headers and spacing around it are refreshed.
     */
    void removeItem(MessageItem item) {
        int itemIndex = items.indexOf(item);
        if (itemIndex == -1)
            return;

        if (!isInOrder(itemIndex)) {
            items.remove(itemIndex);
            int before = itemIndex - 1;
            removeRedundantHeader(before);
            refreshRange(items, before, itemIndex + 1);
            insertItem(item);
            notifyDataChanged();
            return;
        }

        boolean changed = removeRedundantHeader(itemIndex);

        Pair<Integer, Integer> affected = refreshRange(this.items, itemIndex - 1, itemIndex + 1);

        if (changed) {
            notifyDataChanged();
        } else {
            // Example: an item at 5 with spacing changes at 4..6 reports 3 rows starting at 4;
            // with no spacing change only row 5 is reported.
            int start = affected != null ? Math.min(itemIndex, affected.first) : itemIndex;
            int end = affected != null ? Math.max(itemIndex, affected.second) : itemIndex;
            if (listener != null && (start <= end && end < this.items.size())) {
                listener.onItemRangeChanged(start, (end - start + 1));
            }
        }

    }

    /**
     * lastItem is the row that will precede the first new item, or null when building from the
     * start. Only the first item can be flagged as the list start, and only when shouldUpdate is
     * false and no row precedes it. The config flag decides whether conversation labels may be
     * shown.
     */
    private synchronized List<MessageItem> buildSeparators(List<MessageItem> items, MessageItem lastItem, boolean shouldUpdate) {
        List<MessageItem> builtItems = new ArrayList<>();
        List<NoticeItem> itemsBetweenList;
        boolean isContinuation = dispatcher.getConfig().getBoolean("showConversationInfoScreen");
        boolean isFirst = !shouldUpdate && (lastItem == null);

        for (MessageItem nextItem : items) {
            itemsBetweenList = buildItemsBetween(lastItem, nextItem, isFirst, isContinuation);
            builtItems.addAll(itemsBetweenList);
            builtItems.add(nextItem);
            lastItem = nextItem;
            isFirst = false;
        }

        return builtItems;
    }


    /**
     * Two adjacent items form one visual run only within the same local minute, and only when both
     * are regular or both are local. Regular items also require both to be sent user messages;
     * local items require equal author names, where two nulls count as equal. An item with an
     * empty id never continues a run.
     */
    private boolean isContinuation(MessageItem previous, MessageItem current) {
        if (previous == null || current == null) {
            return false;
        }
        if (StringUtils.isEmpty(current.id)) {
            return false;
        }
        if (isRegularMessage(previous) && isRegularMessage(current) || (isLocal(previous) && isLocal(current))) {
            if (isMinuteChanged(previous.getTimestamp(), current.getTimestamp())) {
                return false;
            }

            if (isRegularMessage(previous)) {
                return (isSentUserMessage(previous) && isSentUserMessage(current));
            } else {
                String prevParticipant = previous.getAuthorName();
                String currParticipant = current.getAuthorName();

                if (prevParticipant == null) {
                    return currParticipant == null;
                }

                return currParticipant != null && prevParticipant.equals(currParticipant);
            }
        } else {
            return false;
        }

    }

    void notifyDataChanged() {
        if (listener != null) {
            listener.onDataSetChanged();
        }
    }

    /**
     * Unknown when the item or its conversation is missing.
     */
    private ConversationStatus getStatus(MessageItem firstItem) {
        if (firstItem == null) {
            return ConversationStatus.UNKNOWN;
        }

        Conversation firstParticipant = getConversation(firstItem.conversationId);

        if (firstParticipant == null) {
            return ConversationStatus.UNKNOWN;
        }

        return firstParticipant.status;
    }

    private MessageItem itemAt(int index) {
        // Out-of-range indexes, including -1, give null, so callers can probe neighbours at either
        // end without bounds checks.
        if (index < 0 || index >= this.items.size()) {
            return null;
        }

        return this.items.get(index);
    }

    private int findInsertIndex(MessageItem item) {
        // An empty list gives 0; otherwise the binary search result is clamped into 0..size.
        int index = items.size();
        if (index == 0) {
            return 0;
        }

        index = binarySearchIndex(item.getTimestamp(), 0, index - 1);

        if (index < 0) {
            index = 0;
        } else if (index > items.size()) {
            index = items.size();
        }

        return index;
    }

    public void detachListener() {
        listener = null;
    }

    /**
     * Creates a status row only when the conversation changes between the two items. Its flag is
     * true when the earlier item's conversation is REJECTED, but always false when that
     * conversation disables separators. The row takes the later item's conversation id and day.
     */
    private ConversationStatusItem createStatusItem(MessageItem lastItem, MessageItem currentItem) {
        if (lastItem == null || currentItem == null) {
            return null;
        }

        if (!isDifferentId(lastItem, currentItem)) {
            return null;
        }

        Conversation participant = getConversation(lastItem.conversationId);

        boolean rejected = false;
        if (participant == null || !participant.separatorsDisabled) {
            rejected = getStatus(lastItem) == ConversationStatus.REJECTED;
        }

        ConversationStatusItem statusItem = createDayHeader(toDate(currentItem), rejected);

        statusItem.conversationId = currentItem.conversationId;

        return statusItem;
    }

    /**
     * Whether the row at this index starts a new visual run: row 0 always does, and a negative
     * index never does.
     */
    boolean needsSeparator(int firstIndex) {

        if (firstIndex < 0) {
            return false;
        }

        if (firstIndex == 0) {
            return true;
        }

        MessageItem firstItem = items.get(firstIndex);
        MessageItem lastItem = items.get(firstIndex - 1);

        return !isContinuation(lastItem, firstItem);
    }

    /**
     * True when the row's timestamp is not below the previous row's and not above the next row's;
     * a missing row or neighbour counts as in order.
     */
    boolean isInOrder(int index) {
        MessageItem item = itemAt(index);
        if (item == null) {
            return true;
        }

        MessageItem lastItem = itemAt(index - 1);

        if (lastItem != null && item.getTimestamp() < lastItem.getTimestamp()) {
            return false;
        }

        MessageItem nextItem = itemAt(index + 1);

        return nextItem == null || item.getTimestamp() <= nextItem.getTimestamp();
    }

    /**
     * firstItem is the preceding row (or null) and lastItem the row about to follow. The result
     * may start with a status row at a conversation change. Then, unless the following
     * conversation disables separators, comes a label and date header at a conversation change or
     * list start, or just a date header on a local day change.
     */
    private List<NoticeItem> buildItemsBetween(MessageItem firstItem, MessageItem lastItem, boolean isFirst, boolean hasStatus) {
        if (lastItem == null) {
            return new ArrayList<>();
        }

        List<NoticeItem> result = new ArrayList<>();

        ConversationStatusItem statusItem = createStatusItem(firstItem, lastItem);
        if (statusItem != null) {
            result.add(statusItem);
        }

        boolean differentSender = isDifferentId(firstItem, lastItem);
        Date date = toDate(lastItem);

        Conversation participant = getConversation(lastItem.conversationId);

        boolean canContinue = true;

        if (participant != null && participant.separatorsDisabled) {
            canContinue = false;
        }

        if (canContinue) {
            if (differentSender || isFirst) {

                if (participant != null) {
                    boolean showLabel = hasStatus && !participant.hideLabel && !StringUtils.isEmpty(participant.label);

                    if (showLabel) {
                        LabeledDividerItem labelItem = createLabeledDivider(participant.label, date, isFirst, lastItem.conversationId);
                        labelItem.conversationId = lastItem.conversationId;
                        result.add(labelItem);
                        // A shown label takes the first flag, so the date header after it is built
                        // with the flag false.
                        isFirst = false;
                    }
                }

                DateHeaderItem headerItem = createDateHeader(date, isFirst, lastItem.conversationId);
                headerItem.conversationId = lastItem.conversationId;
                result.add(headerItem);

            } else {
                if (dayChanged(firstItem, lastItem) && !isDateHeader(lastItem)) {
                    DateHeaderItem headerItem = createDateHeader(date, isFirst, lastItem.conversationId);
                    headerItem.conversationId = lastItem.conversationId;
                    result.add(headerItem);
                }
            }
        }

        return result;

    }

    /**
     * Shallow copy; empty when initialize has not run.
     */
    public List<MessageItem> getItemsCopy() {
        if (items != null) {
            return new ArrayList<>(items);
        }
        return new ArrayList<>();
    }

    public void removeItems(final List<MessageItem> items) {
        // Invisible items are dropped before posting, so they are never removed.
        final List<MessageItem> visibleItems = filterVisible(items);
        if (ListUtils.isEmpty(visibleItems)) {
            return;
        }
        dispatcher.post(new Task() {
            @Override
            public void run() {
                boolean removed = false;
                // Each item is removed at its first equal row, then the headers and spacing at the
                // gap are repaired. Items not in the list are skipped, and one data-set change
                // plus one loaded event follow only if something was removed.
                for (MessageItem item : visibleItems) {
                    int itemIndex = MessageList.this.items.indexOf(item);
                    if (itemIndex == -1) {
                        continue;
                    }
                    MessageList.this.items.remove(itemIndex);
                    int before = itemIndex - 1;
                    MessageList.this.removeRedundantHeader(before);
                    MessageList.this.refreshRange(MessageList.this.items, before, itemIndex + 1);
                    removed = true;
                }
                if (removed) {
                    MessageList.this.notifyDataChanged();
                    MessageList.this.notifyLoaded();
                }
            }
        });
    }
    /**
     * Returns the live list, not a copy.
     */
    public List<MessageItem> getItems() {
        return this.items;
    }

    public synchronized void setParticipants(List<Conversation> participants) {
        // An empty list leaves the current map as it is; otherwise the map is replaced, and a
        // later conversation with a repeated id overwrites an earlier one.
        if (ListUtils.isEmpty(participants)) {
            return;
        }
        conversationsById.clear();
        for (Conversation participant : participants) {
            conversationsById.put(participant.id, participant);
        }
    }

    /**
     * Zeroes hours, minutes and seconds in the default time zone and formats the day with
     * DAY_FORMATTER. The row's timestamp is whatever DateUtils.parseTime yields for that day text.
     */
    private DateHeaderItem createDateHeader(Date itemTime, boolean canContinue, Long conversationId) {
        Date d = new Date(itemTime.getTime());
        d.setHours(0);
        d.setMinutes(0);
        d.setSeconds(0);

        String text = DateUtils.DAY_FORMATTER.format(d);
        long timestamp = DateUtils.parseTime(text);

        DateHeaderItem item = new DateHeaderItem(text, timestamp, canContinue);
        item.init(dispatcher, config);
        item.conversationId = conversationId;

        return item;
    }

    /**
     * Same day text and timestamp as createDateHeader; the caller sets the conversation id.
     */
    private ConversationStatusItem createDayHeader(Date itemTime, boolean canContinue) {
        Date d = new Date(itemTime.getTime());
        d.setHours(0);
        d.setMinutes(0);
        d.setSeconds(0);

        String text = DateUtils.DAY_FORMATTER.format(d);
        long timestamp = DateUtils.parseTime(text);

        ConversationStatusItem item = new ConversationStatusItem(text, timestamp, canContinue);
        item.init(dispatcher, config);
        return item;
    }

    private LabeledDividerItem createLabeledDivider(String label, Date itemTime, boolean isAgent, Long conversationId) {
        Date d = new Date(itemTime.getTime());
        d.setHours(0);
        d.setMinutes(0);
        d.setSeconds(0);

        String text = DateUtils.DAY_FORMATTER.format(d);
        long timestamp = DateUtils.parseTime(text);

        LabeledDividerItem item = new LabeledDividerItem(label, text, timestamp, isAgent);
        item.init(dispatcher, config);
        item.conversationId = conversationId;

        return item;
    }

    /**
     * Example with offset 0: 86_399_999 and 86_400_000 fall in days 0 and 1, so this is true. With
     * an offset of -3_600_000 both fall in day 0, so it is false.
     */
    private boolean isDayChanged(long before, long after) {
        before += timezoneOffset;
        after += timezoneOffset;

        return (before / (24 * 60 * 60 * 1000)) != (after / (24 * 60 * 60 * 1000));
    }

    public void addItems(final Collection<? extends MessageItem> newItems) {
        // Filtering and sorting happen in the caller; the list change is posted.
        final List<MessageItem> items = prepareItems(newItems);
        if (items.size() <= 0) {
            return;
        }

        dispatcher.post(new Task() {
            @Override
            public void run() {
                MessageItem lastItem = itemAt(MessageList.this.items.size() - 1);
                // If the current last row is later than the first new item, items are inserted one
                // by one; otherwise the batch is appended with separators.
                if (lastItem != null && (lastItem.getTimestamp() > items.get(0).getTimestamp())) {
                    appendEach(items);
                } else {
                    appendItems(items);
                }
                refreshListState(items);
                notifyLoaded();
            }
        });
    }

    public void addItem(final MessageItem item) {
        // A null or invisible item is ignored. An item already present is repositioned or
        // refreshed through removeItem; a new one is inserted by time and reported both as added
        // and as a full data-set change.
        if (item == null) {
            return;
        }

        if (!item.isVisible()) {
            return;
        }

        dispatcher.post(new Task() {
            @Override
            public void run() {
                if (items.contains(item)) {
                    removeItem(item);

                } else {
                    insertItem(item);
                    refreshListState(new ArrayList<>(Collections.singletonList(item)));
                    notifyDataChanged();
                }

                notifyLoaded();
            }
        });
    }

    /**
     * Reports only ranges that start after row 0 and end inside the list; for the pair (3, 5) it
     * sends start 3, count 3.
     */
    void notifyRangeChanged(Pair<Integer, Integer> changedRange) {
        if (changedRange == null)
            return;

        int changedRangeStart = changedRange.first;
        int changedRangeCount = changedRange.second - changedRangeStart + 1;

        if (listener != null && (changedRangeStart > 0 && (changedRangeCount > 0 && changedRange.second < this.items.size()))) {
            listener.onItemRangeChanged(changedRangeStart, changedRangeCount);
        }
    }

    /**
     * Returns the upper-bound position, just after the last row with a timestamp at or below the
     * target. Example over [10, 20, 20, 30] with 20: the middles 1 and 2 move start right, then
     * start 2 and end 3 return 3, after both 20s. The middle row stays in each half, and the
     * search stops once start and end are adjacent or equal.
     */
    private int binarySearchIndex(long timestamp, int start, int end) {

        int middle = start + (end - start) / 2;
        if (start == middle) {
            long beforeTs = items.get(start).getTimestamp();
            long afterTs = items.get(end).getTimestamp();

            if (timestamp < beforeTs) {
                return start;
            } else if (timestamp < afterTs) {
                return end;
            } else {
                return end + 1;
            }
        }

        long compareTimestamp = items.get(middle).getTimestamp();

        if (compareTimestamp <= timestamp) {
            return binarySearchIndex(timestamp, middle, end);
        } else {
            return binarySearchIndex(timestamp, start, middle);
        }
    }

    /**
     * Mutates the item's spacing in place and reports whether it changed. shouldAdd marks a row
     * that opens a run, and isLast one that closes it. Each of the four combinations maps to a
     * fixed ItemSpacing, with the second flag depending on the row's kind in two of them.
     */
    private boolean updateSpacing(MessageItem item, boolean shouldAdd, boolean isLast) {
        ItemSpacing oldSpacing = item.getSpacing();
        ItemSpacing newSpacing;

        if (shouldAdd) {
            if (isLast) {
                newSpacing = new ItemSpacing(true, false);
            } else {
                newSpacing = new ItemSpacing(false, isRegularMessage(item));
            }
        } else {
            if (isLast) {
                newSpacing = new ItemSpacing(true, isLocal(item));
            } else {
                newSpacing = new ItemSpacing(false, true);
            }
        }

        if (oldSpacing.equals(newSpacing)) {
            return false;
        } else {
            oldSpacing.copyFrom(newSpacing);
            return true;
        }
    }

    /**
     * Recomputes spacing for rows start..end after clamping them to the list, plus the row just
     * before the range so its run boundary stays right. Returns the first and last changed
     * indexes, or null when nothing changed or the clamped range is empty.
     */
    synchronized Pair<Integer, Integer> refreshRange(List<MessageItem> items, int start, int end) {
        int length = items.size();
        int lastMessageIndex = length - 1;
        int changedStartIndex = -1;
        int changedEndIndex = -1;

        boolean changed;
        int rangeStart = Math.max(start, 0);
        int rangeEnd = Math.min(end, lastMessageIndex);
        if (rangeEnd < rangeStart) {
            return null;
        }

        // Holds whether the preceding row closed its run, meaning the current row opens a new one;
        // it is passed as shouldAdd for each row.
        boolean isLast = true;
        if (rangeStart > 0) {
            int previousIndex = rangeStart - 1;
            MessageItem previous = items.get(previousIndex);
            boolean addSeparator = needsSeparator(previousIndex);

            boolean isFirst = !isContinuation(previous, items.get(rangeStart));

            changed = updateSpacing(previous, addSeparator, isFirst);
            if (changed) {
                changedStartIndex = previousIndex;
                changedEndIndex = previousIndex;
            }
            isLast = isFirst;
        }

        for (int index = rangeStart; index <= rangeEnd; index++) {
            MessageItem current = items.get(index);
            boolean addSeparator;
            // The final row always closes its run.
            if (index == lastMessageIndex) {
                addSeparator = updateSpacing(current, isLast, true);
            } else {
                boolean isFirst = !isContinuation(current, items.get(index + 1));
                if (isFirst) {
                    addSeparator = updateSpacing(current, isLast, true);
                    isLast = true;
                } else {
                    addSeparator = updateSpacing(current, isLast, false);
                    isLast = false;
                }
            }

            if (addSeparator) {
                if (changedStartIndex == -1) {
                    changedStartIndex = index;
                }
                changedEndIndex = index;
            }
        }

        if (changedStartIndex != -1) {
            return new Pair<>(changedStartIndex, changedEndIndex);
        }

        return null;
    }

    /**
     * A header followed by nothing or by another header is removed. Then, if the row now at index
     * (the row before a removed header) is not a header and its local day differs from the row
     * above, a header is inserted before it. Returns true when a row was removed or added, and
     * callers then report a full data-set change.
     */
    boolean removeRedundantHeader(int index) {
        MessageItem currentItem = itemAt(index);
        MessageItem nextItem = itemAt(index + 1);
        boolean removedItem = false;

        MessageItem prev;

        if (isDateHeader(currentItem) && (nextItem == null || isDateHeader(nextItem))) {
            items.remove(index);

            index = index - 1;
            removedItem = true;
        }

        prev = itemAt(index);

        currentItem = itemAt(index - 1);
        if (currentItem != null && prev != null && !isDateHeader(prev) && dayChanged(currentItem, prev)) {
            boolean isLast = (prev.getTimestamp() == -1);
            DateHeaderItem keyArea = createDateHeader(new Date(prev.getTimestamp()), isLast, prev.conversationId);
            items.add(index, keyArea);
            removedItem = true;
        }

        return removedItem;
    }


    /**
     * Builds a block of rows to place before the current list, using the conversations already
     * stored. An empty input only prepends intro rows, and not when skipPrependIntro is set. The
     * block is sorted, grouped and given separators and spacing on its own, then handed to
     * prependItems; skipPrependIntro also stops its first item being treated as the list start.
     */
    public void setItems(List<MessageItem> items, boolean skipPrependIntro) {
        if (ListUtils.isEmpty(items)) {
            if (!skipPrependIntro) {
                prependIntro();
            }
            return;
        }

        List<MessageItem> visibleItems = filterVisible(items);
        Collections.sort(visibleItems, comparator());

        List<MessageItem> grouped = groupRepeated(visibleItems);
        List<MessageItem> result = buildSeparators(grouped, null, skipPrependIntro);

        refreshRange(result, 0, result.size() - 1);

        prependItems(result);
    }

    void prependIntro() {
        // Adds leading separators, built as the list start, when the list is non-empty and does
        // not already begin with a notice.
        dispatcher.post(new Task() {
            @Override
            public void run() {
                if (items.size() == 0) {
                    return;
                }

                MessageItem firstItem = items.get(0);

                if (isNotice(firstItem)) {
                    return;
                }

                boolean hasStatus = dispatcher.getConfig().getBoolean("showConversationInfoScreen");
                List<NoticeItem> newItems = buildItemsBetween(null, firstItem, true, hasStatus);

                if (ListUtils.isEmpty(newItems))
                    return;

                items.addAll(0, newItems);

                if (listener != null) {
                    listener.onItemRangeInserted(0, newItems.size());
                }
            }
        });
    }

    /**
     * Extends the passed list with the separators needed between its last row and the current
     * first row, then inserts it at 0. Example: a block of 5 plus 1 separator gives count 6, so
     * the header check runs at 5 and spacing is recomputed for rows 5..7 and row 4.
     */
    void prependItems(final List<MessageItem> items) {
        if (ListUtils.isEmpty(items)) {
            return;
        }

        dispatcher.post(new Task() {
            @Override
            public void run() {
                MessageItem lastItem = items.get(items.size() - 1);
                MessageItem firstItem = !ListUtils.isEmpty(MessageList.this.items) ? MessageList.this.items.get(0) : null;

                boolean hasStatus = dispatcher.getConfig().getBoolean("showConversationInfoScreen");

                List<NoticeItem> newItems = buildItemsBetween(lastItem, firstItem, false, hasStatus);

                items.addAll(newItems);

                int count = items.size();

                MessageList.this.items.addAll(0, items);

                if (listener != null) {
                    listener.onItemRangeInserted(0, count);
                }

                int before = count - 1;

                boolean removedItem = removeRedundantHeader(before);

                Pair<Integer, Integer> changedRange = refreshRange(MessageList.this.items, before, count + 1);

                if (removedItem) {
                    notifyDataChanged();
                } else if (changedRange != null) {
                    notifyRangeChanged(changedRange);
                }
            }
        });
    }

    /**
     * Null when no conversation with this id is stored.
     */
    public synchronized Conversation getConversation(long messageId) {
        return conversationsById.get(messageId);
    }
}
