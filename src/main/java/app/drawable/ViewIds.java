/*
 * Mirrors view id resources from the generated Android R.id class, one public static final int per
 * id, each named exactly as its R.id counterpart. Every initializer reads only its own R.id field
 * and no other field of this class, so declaration order has no effect on any value. The ints suit
 * any view API that takes an id, for example findViewById. The fields form two alphabetical runs,
 * the first from action_bar to wrap_content and the second from action1_button to web_view.
 */
package app.drawable;

import com.passportparking.mobile.goparkcity.R;

/**
 * Declared final, so no subclass can add ids or hide these fields with same-named ones; with no
 * constructor written, Java supplies a public default one.
 */
public final class ViewIds {
  /**
   * The name after R.id must exist among the app's id resources; if that id is removed from every
   * resource file, this line stops compiling rather than yielding a stale value.
   */
  public static final int action_bar = R.id.action_bar;

  public static final int action_bar_activity_content = R.id.action_bar_activity_content;

  /**
   * Renaming an id in layout XML renames the R.id field, so the matching field here must be
   * renamed too, keeping both names identical as every line in this class does.
   */
  public static final int action_bar_container = R.id.action_bar_container;

  public static final int action_bar_root = R.id.action_bar_root;

  public static final int action_bar_spinner = R.id.action_bar_spinner;

  public static final int action_bar_subtitle = R.id.action_bar_subtitle;

  public static final int action_bar_title = R.id.action_bar_title;

  public static final int action_container = R.id.action_container;

  public static final int action_context_bar = R.id.action_context_bar;

  public static final int action_divider = R.id.action_divider;

  /**
   * Being plain ints, these carry no resource kind: the compiler accepts a view id where a string
   * or layout id is expected, so choosing the right constant rests on the caller.
   */
  public static final int action_image = R.id.action_image;

  public static final int action_menu_divider = R.id.action_menu_divider;

  public static final int action_menu_presenter = R.id.action_menu_presenter;

  public static final int action_mode_bar = R.id.action_mode_bar;

  public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;

  public static final int action_mode_close_button = R.id.action_mode_close_button;

  public static final int action_text = R.id.action_text;

  public static final int actions = R.id.actions;

  public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;

  /**
   * R.id values are assigned by the build and can change from one build to another, so if an id
   * must be kept past one run of the app, store its resource name, not the number.
   */
  public static final int add = R.id.add;

  public static final int admin_image_attachment_message_container = R.id.admin_image_attachment_message_container;

  public static final int agent_typing_indicator = R.id.agent_typing_indicator;

  /**
   * Spelling and case follow R exactly, camelCase like alertTitle beside snake_case, because Java
   * names are case-sensitive and a differently cased name would refer to a different R.id field,
   * if any.
   */
  public static final int alertTitle = R.id.alertTitle;

  public static final int async = R.id.async;

  public static final int authentication_failed_body = R.id.authentication_failed_body;

  public static final int authentication_failed_title = R.id.authentication_failed_title;

  /**
   * Short, generic names such as auto, async and blocking are R.id entries like any other; any id
   * name that is a valid Java identifier can be mirrored here unchanged.
   */
  public static final int auto = R.id.auto;

  public static final int blocking = R.id.blocking;

  public static final int bottom = R.id.bottom;

  public static final int buttonPanel = R.id.buttonPanel;

  /**
   * findViewById returns null when no view in the searched hierarchy carries the given id, so a
   * lookup with one of these ints needs a null check unless that layout surely contains the id.
   */
  public static final int campaign_cover_image_container = R.id.campaign_cover_image_container;

  public static final int center = R.id.center;

  public static final int checkbox = R.id.checkbox;

  public static final int chronometer = R.id.chronometer;

  public static final int container = R.id.container;

  public static final int content = R.id.content;

  public static final int contentPanel = R.id.contentPanel;

  public static final int coordinator = R.id.coordinator;

  /**
   * These csat_ ids sit together only through alphabetical order, and csat_view_layout sits in the
   * second run; nothing in this class ties them to one layout or screen.
   */
  public static final int csat_dislike_msg = R.id.csat_dislike_msg;

  public static final int csat_like_msg = R.id.csat_like_msg;

  public static final int csat_message = R.id.csat_message;

  public static final int csat_msg_container = R.id.csat_msg_container;

  public static final int custom = R.id.custom;

  public static final int customPanel = R.id.customPanel;

  public static final int decor_content_parent = R.id.decor_content_parent;

  public static final int default_activity_button = R.id.default_activity_button;

  /**
   * Within one app package each R.id name gets its own value, so comparing an id taken from a view
   * or click against these fields with == matches at most one of them.
   */
  public static final int design_bottom_sheet = R.id.design_bottom_sheet;

  public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;

  public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;

  public static final int design_menu_item_text = R.id.design_menu_item_text;

  public static final int design_navigation_view = R.id.design_navigation_view;

  public static final int divider = R.id.divider;

  public static final int edit_query = R.id.edit_query;

  public static final int end = R.id.end;

  public static final int expand_activities_button = R.id.expand_activities_button;

  public static final int expanded_menu = R.id.expanded_menu;

  public static final int expired_campaign_message = R.id.expired_campaign_message;

  public static final int expired_campaign_placeholder_image = R.id.expired_campaign_placeholder_image;

  public static final int expired_message_container = R.id.expired_message_container;

  /**
   * Adding a field takes one line that reads the R.id field of the same name; where it goes within
   * the run changes no value, only how easily it is found.
   */
  public static final int fill = R.id.fill;

  public static final int filled = R.id.filled;

  public static final int fixed = R.id.fixed;

  public static final int forever = R.id.forever;

  public static final int ghost_view = R.id.ghost_view;

  public static final int group_divider = R.id.group_divider;

  public static final int home = R.id.home;

  /**
   * The first run holds some hs__ names too, such as this one; the double underscore is part of
   * the R.id name and must be kept as is.
   */
  public static final int hs__conversation_icon = R.id.hs__conversation_icon;

  public static final int hs__csat_option = R.id.hs__csat_option;

  public static final int icon = R.id.icon;

  public static final int icon_container = R.id.icon_container;

  public static final int icon_group = R.id.icon_group;

  public static final int image = R.id.image;

  public static final int imageview_container = R.id.imageview_container;

  public static final int info = R.id.info;

  public static final int italic = R.id.italic;

  /**
   * Deleting a field here only breaks code that reads it through ViewIds; the R.id entry itself
   * remains, since it comes from resources rather than from this class.
   */
  public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;

  public static final int labeled = R.id.labeled;

  public static final int largeLabel = R.id.largeLabel;

  public static final int left = R.id.left;

  public static final int line1 = R.id.line1;

  public static final int line3 = R.id.line3;

  public static final int listMode = R.id.listMode;

  public static final int list_item = R.id.list_item;

  public static final int masked = R.id.masked;

  public static final int message = R.id.message;

  public static final int mini = R.id.mini;

  public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;

  /**
   * Every field is public and static, so any class can read it without an instance of ViewIds or a
   * method call.
   */
  public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;

  public static final int multiply = R.id.multiply;

  public static final int navigation_header_container = R.id.navigation_header_container;

  public static final int none = R.id.none;

  public static final int normal = R.id.normal;

  public static final int notification_background = R.id.notification_background;

  public static final int notification_main_column = R.id.notification_main_column;

  public static final int notification_main_column_container = R.id.notification_main_column_container;

  public static final int option_text = R.id.option_text;

  public static final int outline = R.id.outline;

  public static final int parallax = R.id.parallax;

  public static final int parentPanel = R.id.parentPanel;

  /**
   * Each field is final and assigned once, so its value stays fixed for the life of the process
   * and no code can change it later.
   */
  public static final int parent_matrix = R.id.parent_matrix;

  public static final int pin = R.id.pin;

  public static final int progress_circular = R.id.progress_circular;

  public static final int progress_horizontal = R.id.progress_horizontal;

  public static final int radio = R.id.radio;

  public static final int resolution_question_text = R.id.resolution_question_text;

  public static final int right = R.id.right;

  public static final int right_icon = R.id.right_icon;

  public static final int right_side = R.id.right_side;

  public static final int save_image_matrix = R.id.save_image_matrix;

  public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;

  public static final int save_scale_type = R.id.save_scale_type;

  /**
   * Whether a read of these fields is inlined when compiling or loads ViewIds at run time depends
   * on whether the R.id fields are constant expressions; in either case the caller sees the value
   * R.id holds.
   */
  public static final int screen = R.id.screen;

  public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;

  public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;

  public static final int scrollView = R.id.scrollView;

  public static final int scrollable = R.id.scrollable;

  public static final int search_badge = R.id.search_badge;

  public static final int search_bar = R.id.search_bar;

  public static final int search_button = R.id.search_button;

  public static final int search_close_btn = R.id.search_close_btn;

  public static final int search_edit_frame = R.id.search_edit_frame;

  public static final int search_go_btn = R.id.search_go_btn;

  public static final int search_mag_icon = R.id.search_mag_icon;

  public static final int search_plate = R.id.search_plate;

  /**
   * The second run also has search_list, search_list_footer_divider and search_result, so a check
   * for every search_ id has to cover both runs.
   */
  public static final int search_result_message = R.id.search_result_message;

  public static final int search_src_text = R.id.search_src_text;

  public static final int search_voice_btn = R.id.search_voice_btn;

  public static final int select_dialog_listview = R.id.select_dialog_listview;

  public static final int selected = R.id.selected;

  public static final int separator = R.id.separator;

  public static final int shortcut = R.id.shortcut;

  public static final int smallLabel = R.id.smallLabel;

  public static final int snackbar_action = R.id.snackbar_action;

  public static final int snackbar_text = R.id.snackbar_text;

  public static final int spacer = R.id.spacer;

  public static final int split_action_bar = R.id.split_action_bar;

  public static final int src_atop = R.id.src_atop;

  public static final int src_in = R.id.src_in;

  public static final int src_over = R.id.src_over;

  public static final int start = R.id.start;

  public static final int stretch = R.id.stretch;

  public static final int submenuarrow = R.id.submenuarrow;

  public static final int submit_area = R.id.submit_area;

  public static final int tabMode = R.id.tabMode;

  public static final int tag_transition_group = R.id.tag_transition_group;

  public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;

  public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;

  public static final int text = R.id.text;

  public static final int text2 = R.id.text2;

  public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;

  public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;

  public static final int textViewFailureMessage = R.id.textViewFailureMessage;

  public static final int textViewLoadingText = R.id.textViewLoadingText;

  public static final int textinput_counter = R.id.textinput_counter;

  public static final int textinput_error = R.id.textinput_error;

  public static final int textinput_helper_text = R.id.textinput_helper_text;

  public static final int time = R.id.time;

  public static final int title = R.id.title;

  public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;

  public static final int title_and_date = R.id.title_and_date;

  public static final int title_template = R.id.title_template;

  public static final int top = R.id.top;

  public static final int topPanel = R.id.topPanel;

  public static final int touch_outside = R.id.touch_outside;

  public static final int transition_current_scene = R.id.transition_current_scene;

  public static final int transition_layout_save = R.id.transition_layout_save;

  public static final int transition_position = R.id.transition_position;

  public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;

  public static final int transition_transform = R.id.transition_transform;

  public static final int uniform = R.id.uniform;

  public static final int unlabeled = R.id.unlabeled;

  public static final int up = R.id.up;

  public static final int view_offset_helper = R.id.view_offset_helper;

  public static final int visible = R.id.visible;

  /**
   * Last field of the first alphabetical run; the next line starts over at a, so a new name can go
   * into either run, and the choice affects no value.
   */
  public static final int wrap_content = R.id.wrap_content;

  /**
   * Second alphabetical run starts here; its names, such as date, submit and toolbar, are not
   * repeated from the first run, since Java allows each field name only once per class.
   */
  public static final int action1_button = R.id.action1_button;

  public static final int action2_button = R.id.action2_button;

  public static final int action3_button = R.id.action3_button;

  public static final int action4_button = R.id.action4_button;

  public static final int additional_feedback = R.id.additional_feedback;

  public static final int admin_attach_screenshot_button = R.id.admin_attach_screenshot_button;

  public static final int admin_attachment_imageview = R.id.admin_attachment_imageview;

  public static final int admin_attachment_message_layout = R.id.admin_attachment_message_layout;

  public static final int admin_attachment_request_text = R.id.admin_attachment_request_text;

  /**
   * admin_ and user_ names come in parallel pairs, for example admin_date_text here and
   * user_date_text further down; each pair holds two different ids, so code handling both sides
   * must use the matching one.
   */
  public static final int admin_date_text = R.id.admin_date_text;

  public static final int admin_image_message_layout = R.id.admin_image_message_layout;

  public static final int admin_message = R.id.admin_message;

  public static final int admin_message_container = R.id.admin_message_container;

  public static final int admin_message_text = R.id.admin_message_text;

  public static final int admin_review_message_layout = R.id.admin_review_message_layout;

  public static final int admin_suggestion_message = R.id.admin_suggestion_message;

  public static final int admin_suggestion_message_layout = R.id.admin_suggestion_message_layout;

  public static final int admin_text_message_layout = R.id.admin_text_message_layout;

  public static final int agent_screenshot_request_message_layout = R.id.agent_screenshot_request_message_layout;

  public static final int agent_typing_container = R.id.agent_typing_container;

  public static final int attachment_date = R.id.attachment_date;

  public static final int attachment_file_name = R.id.attachment_file_name;

  public static final int attachment_file_size = R.id.attachment_file_size;

  public static final int attachment_icon = R.id.attachment_icon;

  public static final int button_containers = R.id.button_containers;

  public static final int button_retry = R.id.button_retry;

  public static final int buttons_separator = R.id.buttons_separator;

  public static final int campaign_body = R.id.campaign_body;

  /**
   * campaign_cover_image_container lies in the first run while the other campaign_ ids are here;
   * placement makes no difference, as each is a plain copy of its R.id field.
   */
  public static final int campaign_cover_image = R.id.campaign_cover_image;

  public static final int campaign_cover_image_progress = R.id.campaign_cover_image_progress;

  public static final int campaign_detail_view_container = R.id.campaign_detail_view_container;

  public static final int campaign_icon = R.id.campaign_icon;

  public static final int campaign_time = R.id.campaign_time;

  public static final int campaign_title = R.id.campaign_title;

  public static final int campaigns_fragment_container = R.id.campaigns_fragment_container;

  public static final int change = R.id.change;

  public static final int contact_us_button = R.id.contact_us_button;

  public static final int contact_us_hint_text = R.id.contact_us_hint_text;

  public static final int contact_us_view = R.id.contact_us_view;

  public static final int conversation_closed_view = R.id.conversation_closed_view;

  public static final int conversation_redacted_view = R.id.conversation_redacted_view;

  public static final int conversations_divider = R.id.conversations_divider;

  public static final int csat_view_layout = R.id.csat_view_layout;

  public static final int date = R.id.date;

  public static final int delete_campaign = R.id.delete_campaign;

  /**
   * detail_fragment_container and details_fragment_container differ by one letter and map to two
   * separate R.id fields, so using the wrong one still compiles and the slip shows only at run
   * time.
   */
  public static final int detail_fragment_container = R.id.detail_fragment_container;

  public static final int details_fragment_container = R.id.details_fragment_container;

  public static final int download_attachment_progressbar = R.id.download_attachment_progressbar;

  public static final int download_button = R.id.download_button;

  public static final int download_progressbar_container = R.id.download_progressbar_container;

  public static final int errorReplyTextView = R.id.errorReplyTextView;

  public static final int faq_content_view = R.id.faq_content_view;

  public static final int faq_fragment_container = R.id.faq_fragment_container;

  public static final int flow_fragment_container = R.id.flow_fragment_container;

  public static final int flow_list = R.id.flow_list;

  public static final int footer_message = R.id.footer_message;

  public static final int helpful_button = R.id.helpful_button;

  public static final int history_loading_layout_view = R.id.history_loading_layout_view;

  /**
   * More hs__ names follow, in addition to hs__conversation_icon and hs__csat_option in the first
   * run; hs_download_foreground_view and hs_logo have a single underscore and sort after the hs__
   * block.
   */
  public static final int hs__action_done = R.id.hs__action_done;

  public static final int hs__attach_screenshot = R.id.hs__attach_screenshot;

  public static final int hs__campaign_expired_view_stub = R.id.hs__campaign_expired_view_stub;

  public static final int hs__confirmation = R.id.hs__confirmation;

  public static final int hs__contact_us = R.id.hs__contact_us;

  public static final int hs__conversationDetail = R.id.hs__conversationDetail;

  public static final int hs__conversationDetailWrapper = R.id.hs__conversationDetailWrapper;

  public static final int hs__email = R.id.hs__email;

  public static final int hs__emailWrapper = R.id.hs__emailWrapper;

  public static final int hs__messageText = R.id.hs__messageText;

  public static final int hs__messagesList = R.id.hs__messagesList;

  public static final int hs__new_conversation = R.id.hs__new_conversation;

  public static final int hs__new_conversation_btn = R.id.hs__new_conversation_btn;

  public static final int hs__new_conversation_footer_reason = R.id.hs__new_conversation_footer_reason;

  public static final int hs__notification_badge = R.id.hs__notification_badge;

  public static final int hs__notification_badge_padding = R.id.hs__notification_badge_padding;

  public static final int hs__screenshot = R.id.hs__screenshot;

  public static final int hs__search = R.id.hs__search;

  public static final int hs__sendMessageBtn = R.id.hs__sendMessageBtn;

  public static final int hs__start_new_conversation = R.id.hs__start_new_conversation;

  public static final int hs__username = R.id.hs__username;

  public static final int hs__usernameWrapper = R.id.hs__usernameWrapper;

  public static final int hs_download_foreground_view = R.id.hs_download_foreground_view;

  public static final int hs_logo = R.id.hs_logo;

  public static final int inbox_fragment_container = R.id.inbox_fragment_container;

  public static final int inbox_list = R.id.inbox_list;

  public static final int info_icon = R.id.info_icon;

  public static final int issue_publish_id_label = R.id.issue_publish_id_label;

  public static final int like_status = R.id.like_status;

  public static final int list_fragment_container = R.id.list_fragment_container;

  public static final int loading_error_state_view = R.id.loading_error_state_view;

  public static final int loading_error_tap_to_retry = R.id.loading_error_tap_to_retry;

  public static final int loading_progressbar = R.id.loading_progressbar;

  public static final int loading_state_view = R.id.loading_state_view;

  public static final int mark_campaign_as_read = R.id.mark_campaign_as_read;

  /**
   * The five networkError ids share a prefix but are separate values; nothing here groups them, so
   * code that works on several of them has to name each one.
   */
  public static final int networkErrorFooter = R.id.networkErrorFooter;

  public static final int networkErrorFooterText = R.id.networkErrorFooterText;

  public static final int networkErrorFooterTryAgainText = R.id.networkErrorFooterTryAgainText;

  public static final int networkErrorIcon = R.id.networkErrorIcon;

  public static final int networkErrorProgressBar = R.id.networkErrorProgressBar;

  public static final int no_faqs_view = R.id.no_faqs_view;

  public static final int offline_error_view = R.id.offline_error_view;

  public static final int options_header = R.id.options_header;

  public static final int options_message_view = R.id.options_message_view;

  public static final int pager_tabs = R.id.pager_tabs;

  /**
   * progress, progress_bar and progressbar are three separate ids, with
   * progress_description_text_view beside them and progress_circular and progress_horizontal in
   * the first run; near-identical names call for care when picking one.
   */
  public static final int progress = R.id.progress;

  public static final int progress_bar = R.id.progress_bar;

  public static final int progress_description_text_view = R.id.progress_description_text_view;

  public static final int progressbar = R.id.progressbar;

  public static final int question_footer = R.id.question_footer;

  public static final int question_footer_message = R.id.question_footer_message;

  public static final int question_list = R.id.question_list;

  public static final int ratingBar = R.id.ratingBar;

  public static final int relativeLayout1 = R.id.relativeLayout1;

  public static final int replyBoxLabelLayout = R.id.replyBoxLabelLayout;

  public static final int replyBoxViewStub = R.id.replyBoxViewStub;

  public static final int replyFieldLabel = R.id.replyFieldLabel;

  public static final int report_issue = R.id.report_issue;

  /**
   * Paired names such as resolution_accepted_button and resolution_rejected_button, or
   * helpful_button and unhelpful_button above, are distinct ids; swapping them compiles without
   * any warning.
   */
  public static final int resolution_accepted_button = R.id.resolution_accepted_button;

  public static final int resolution_rejected_button = R.id.resolution_rejected_button;

  public static final int review_request_button = R.id.review_request_button;

  public static final int review_request_date = R.id.review_request_date;

  public static final int review_request_message = R.id.review_request_message;

  public static final int review_request_message_container = R.id.review_request_message_container;

  public static final int screenshot_loading_indicator = R.id.screenshot_loading_indicator;

  public static final int screenshot_preview = R.id.screenshot_preview;

  public static final int screenshot_view_container = R.id.screenshot_view_container;

  public static final int scroll_indicator = R.id.scroll_indicator;

  public static final int scroll_jump_button = R.id.scroll_jump_button;

  public static final int search_list = R.id.search_list;

  public static final int search_list_footer_divider = R.id.search_list_footer_divider;

  public static final int search_result = R.id.search_result;

  public static final int secondary_button = R.id.secondary_button;

  public static final int section_list = R.id.section_list;

  public static final int section_pager = R.id.section_pager;

  public static final int select_campaign_view = R.id.select_campaign_view;

  public static final int select_question_view = R.id.select_question_view;

  public static final int selectable_option_skip = R.id.selectable_option_skip;

  public static final int selectable_option_text = R.id.selectable_option_text;

  public static final int selectable_options_container = R.id.selectable_options_container;

  public static final int send_anyway_button = R.id.send_anyway_button;

  public static final int single_question_container = R.id.single_question_container;

  public static final int skipBubbleTextView = R.id.skipBubbleTextView;

  public static final int skipOuterBubble = R.id.skipOuterBubble;

  public static final int submit = R.id.submit;

  public static final int suggestionsListStub = R.id.suggestionsListStub;

  public static final int support_fragment_container = R.id.support_fragment_container;

  public static final int system_message = R.id.system_message;

  public static final int toolbar = R.id.toolbar;

  public static final int unhelpful_button = R.id.unhelpful_button;

  public static final int unread_indicator_red_dot = R.id.unread_indicator_red_dot;

  public static final int unread_indicator_red_dot_image_view = R.id.unread_indicator_red_dot_image_view;

  public static final int upload_attachment_progressbar = R.id.upload_attachment_progressbar;

  public static final int user_attachment_imageview = R.id.user_attachment_imageview;

  public static final int user_date_text = R.id.user_date_text;

  public static final int user_image_message_layout = R.id.user_image_message_layout;

  public static final int user_message_container = R.id.user_message_container;

  public static final int user_message_retry_button = R.id.user_message_retry_button;

  public static final int user_message_text = R.id.user_message_text;

  public static final int user_text_message_layout = R.id.user_text_message_layout;

  public static final int vertical_divider = R.id.vertical_divider;

  public static final int view_faqs_load_error = R.id.view_faqs_load_error;

  public static final int view_faqs_loading = R.id.view_faqs_loading;

  public static final int view_no_campaigns = R.id.view_no_campaigns;

  public static final int view_no_faqs = R.id.view_no_faqs;

  public static final int view_pager_container = R.id.view_pager_container;

  /**
   * Last field; ids that have no field in this class can still be read from R.id directly, and
   * adding one here only needs a line of the same form.
   */
  public static final int web_view = R.id.web_view;
}
