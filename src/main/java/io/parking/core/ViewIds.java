/*
 * Holds named int constants and nothing else: there are no methods, no instance state and no
 * logic, so each use is a plain read such as ViewIds.ALT. The values climb by one in declaration
 * order, from ALT at 2131230720 to zoneTitleTextView at 2131231654, so the 935 fields hold 935
 * distinct values. Most fields carry their value in the declaration and are constant variables.
 * The 246 others are blank finals that the static block at the end fills; that block runs once,
 * when the class is initialized. Declarations follow plain character-code order of the names:
 * uppercase names come first, then _mapView, then the lowercase names.
 */
package io.parking.core;

/**
 * The class is final, so it cannot be extended. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance holds nothing because each field is static. Every field
 * is public static final int. Any caller can read a value, but no code can reassign it once set,
 * whether the value came from the declaration or from the static block.
 */
public final class ViewIds {

  /**
   * ALT is the first field and has the smallest value, 2131230720. Each later field adds one, so
   * BOTTOM_END is 2131230721 and TOP_START, the tenth field, is 2131230729. Because ALT's
   * initializer is a constant expression, ALT is a constant variable. A label such as case
   * ViewIds.ALT compiles. Other classes that read ALT are compiled with the number itself rather
   * than a field reference, so a change here reaches them only when they are recompiled.
   */
  public static final int ALT = 2131230720;

  /**
   * The ten uppercase names, ALT through TOP_START, come before every lowercase name because
   * uppercase letters have lower character codes. BOTTOM_END comes before BOTTOM_START because E
   * sorts before S, which matches their values 2131230721 and 2131230722.
   */
  public static final int BOTTOM_END = 2131230721;

  public static final int BOTTOM_START = 2131230722;

  public static final int CTRL = 2131230723;

  public static final int FUNCTION = 2131230724;

  public static final int META = 2131230725;

  public static final int SHIFT = 2131230726;

  public static final int SYM = 2131230727;

  public static final int TOP_END = 2131230728;

  public static final int TOP_START = 2131230729;

  /**
   * _mapView sits between the uppercase block and the lowercase names because the underscore sorts
   * after every uppercase letter and before every lowercase one. Its value, 2131230730, is exactly
   * one above TOP_START at 2131230729, so the numbering runs straight through the change of case.
   */
  public static final int _mapView = 2131230730;

  /**
   * acceptButton is a blank final: it has no initializer here and gets 2131230731 from the static
   * block. That value fills the slot between _mapView at 2131230730 and
   * accessibility_action_clickable_span at 2131230732. Unlike those neighbours it is not a
   * constant variable, so it cannot serve as a case label. A read of it from another class is a
   * real field access, and that access first makes this class initialize.
   */
  public static final int acceptButton;

  public static final int accessibility_action_clickable_span = 2131230732;

  /**
   * The numbered series _0 to _31 is ordered as text, not by number. _1 at 2131230734 is followed
   * by _10 through _19 at 2131230735 to 2131230744, and only then by _2 at 2131230745. The suffix
   * therefore does not give the value by a simple offset from _0: adding 2 to 2131230733 gives
   * 2131230735, which belongs to _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 2131230733;

  public static final int accessibility_custom_action_1 = 2131230734;

  public static final int accessibility_custom_action_10 = 2131230735;

  public static final int accessibility_custom_action_11 = 2131230736;

  public static final int accessibility_custom_action_12 = 2131230737;

  public static final int accessibility_custom_action_13 = 2131230738;

  public static final int accessibility_custom_action_14 = 2131230739;

  public static final int accessibility_custom_action_15 = 2131230740;

  public static final int accessibility_custom_action_16 = 2131230741;

  public static final int accessibility_custom_action_17 = 2131230742;

  public static final int accessibility_custom_action_18 = 2131230743;

  public static final int accessibility_custom_action_19 = 2131230744;

  /**
   * _2 is twelve above _0 at 2131230733. The twelve names _0, _1 and _10 through _19 all sort
   * before it.
   */
  public static final int accessibility_custom_action_2 = 2131230745;

  public static final int accessibility_custom_action_20 = 2131230746;

  public static final int accessibility_custom_action_21 = 2131230747;

  public static final int accessibility_custom_action_22 = 2131230748;

  public static final int accessibility_custom_action_23 = 2131230749;

  public static final int accessibility_custom_action_24 = 2131230750;

  public static final int accessibility_custom_action_25 = 2131230751;

  public static final int accessibility_custom_action_26 = 2131230752;

  public static final int accessibility_custom_action_27 = 2131230753;

  public static final int accessibility_custom_action_28 = 2131230754;

  public static final int accessibility_custom_action_29 = 2131230755;

  public static final int accessibility_custom_action_3 = 2131230756;

  public static final int accessibility_custom_action_30 = 2131230757;

  public static final int accessibility_custom_action_31 = 2131230758;

  /**
   * After _3 at 2131230756, _30 and _31 come next, and only then _4 at 2131230759. The
   * single-digit names _4 to _9 then take consecutive values up to 2131230764. The last of them,
   * _9, is followed directly by accountRecycler at 2131230765.
   */
  public static final int accessibility_custom_action_4 = 2131230759;

  public static final int accessibility_custom_action_5 = 2131230760;

  public static final int accessibility_custom_action_6 = 2131230761;

  public static final int accessibility_custom_action_7 = 2131230762;

  public static final int accessibility_custom_action_8 = 2131230763;

  public static final int accessibility_custom_action_9 = 2131230764;

  /**
   * accountRecycler is assigned 2131230765 in the static block. As a blank final it must be
   * assigned there exactly once: a second assignment, or a missing one, stops the class from
   * compiling.
   */
  public static final int accountRecycler;

  /**
   * action0 and action1_button through action4_button come before action_account because digits
   * sort below the underscore. That puts action0 at 2131230766 and action_account at 2131230771,
   * five places later.
   */
  public static final int action0 = 2131230766;

  public static final int action1_button = 2131230767;

  public static final int action2_button = 2131230768;

  public static final int action3_button = 2131230769;

  public static final int action4_button = 2131230770;

  public static final int action_account = 2131230771;

  public static final int action_active_session_screen = 2131230772;

  public static final int action_add_payment_method = 2131230773;

  public static final int action_add_vehicle = 2131230774;

  public static final int action_bar = 2131230775;

  public static final int action_bar_activity_content = 2131230776;

  public static final int action_bar_container = 2131230777;

  public static final int action_bar_root = 2131230778;

  public static final int action_bar_spinner = 2131230779;

  public static final int action_bar_subtitle = 2131230780;

  public static final int action_bar_title = 2131230781;

  public static final int action_container = 2131230782;

  public static final int action_context_bar = 2131230783;

  public static final int action_divider = 2131230784;

  public static final int action_image = 2131230785;

  public static final int action_menu_divider = 2131230786;

  public static final int action_menu_presenter = 2131230787;

  public static final int action_mode_bar = 2131230788;

  public static final int action_mode_bar_stub = 2131230789;

  public static final int action_mode_close_button = 2131230790;

  public static final int action_sign_out = 2131230791;

  public static final int action_text = 2131230792;

  public static final int action_view_wallet_history = 2131230793;

  public static final int actions = 2131230794;

  public static final int activeSessionFragmentContainer = 2131230795;

  public static final int activity_chooser_view_content = 2131230796;

  /**
   * A name that is a prefix of others sorts before them. So add, at 2131230797, precedes
   * addNewSession at 2131230798 and addPayment at 2131230799.
   */
  public static final int add = 2131230797;

  public static final int addNewSession = 2131230798;

  /**
   * addPayment, addTime and addTimeProgressBar are blank finals, while
   * addTimeDurationEntryDetailContainer between them has a literal, so blank and initialized
   * fields interleave. The static block lists the blank ones in the same order. addTime gets
   * 2131230800 and addTimeProgressBar gets 2131230802, which leaves 2131230801 to the initialized
   * field.
   */
  public static final int addPayment;

  public static final int addTime;

  public static final int addTimeDurationEntryDetailContainer = 2131230801;

  public static final int addTimeProgressBar;

  public static final int addVehicleHeader = 2131230803;

  public static final int additional_feedback = 2131230804;

  public static final int adjust_height = 2131230805;

  public static final int adjust_width = 2131230806;

  public static final int admin_attach_screenshot_button = 2131230807;

  public static final int admin_attachment_imageview = 2131230808;

  public static final int admin_attachment_message_layout = 2131230809;

  public static final int admin_attachment_request_text = 2131230810;

  public static final int admin_date_text = 2131230811;

  public static final int admin_image_attachment_message_container = 2131230812;

  public static final int admin_image_message_layout = 2131230813;

  public static final int admin_message = 2131230814;

  public static final int admin_message_container = 2131230815;

  public static final int admin_message_text = 2131230816;

  public static final int admin_review_message_layout = 2131230817;

  public static final int admin_suggestion_message = 2131230818;

  public static final int admin_suggestion_message_layout = 2131230819;

  public static final int admin_text_message_layout = 2131230820;

  public static final int agent_screenshot_request_message_layout = 2131230821;

  public static final int agent_typing_container = 2131230822;

  public static final int agent_typing_indicator = 2131230823;

  public static final int alertTitle = 2131230824;

  public static final int all = 2131230825;

  public static final int always = 2131230826;

  public static final int appBar = 2131230827;

  public static final int appBarLayout;

  public static final int arrow = 2131230829;

  public static final int arrowRight = 2131230830;

  public static final int async = 2131230831;

  public static final int attachment_date = 2131230832;

  public static final int attachment_file_name = 2131230833;

  public static final int attachment_file_size = 2131230834;

  public static final int attachment_icon = 2131230835;

  public static final int attributionView = 2131230836;

  public static final int authentication_failed_body = 2131230837;

  public static final int authentication_failed_title = 2131230838;

  public static final int auto = 2131230839;

  public static final int automatic = 2131230840;

  /**
   * backButton through banner are five blank finals in a row, assigned 2131230841 to 2131230845 in
   * the static block. Because they are not constant variables, using them as an annotation element
   * value or a case label fails to compile. The literal-initialized bar at 2131230846, just after
   * them, works in both places.
   */
  public static final int backButton;

  public static final int backgroundCard;

  public static final int balance;

  public static final int balanceLabel;

  public static final int banner;

  public static final int bar = 2131230846;

  public static final int barrier = 2131230847;

  public static final int basic = 2131230848;

  public static final int beginning = 2131230849;

  public static final int blocking = 2131230850;

  public static final int body = 2131230851;

  public static final int body1 = 2131230852;

  public static final int body2 = 2131230853;

  public static final int bottom = 2131230854;

  public static final int bottomSheetContainer;

  public static final int bottomSheetContent = 2131230856;

  public static final int bottomSheetToolbar = 2131230857;

  public static final int branding = 2131230858;

  public static final int btnCancel;

  public static final int btnConfirm;

  public static final int button = 2131230861;

  /**
   * button0 to button9 each end in a single digit, so here text order and numeric order agree:
   * buttonN is 2131230862 plus N, which makes button9 2131230871. All ten are blank finals.
   * buttonCancel, buttonConfirm and buttonDelete follow at 2131230872 to 2131230874 because
   * uppercase letters sort after digits.
   */
  public static final int button0;

  public static final int button1;

  public static final int button2;

  public static final int button3;

  public static final int button4;

  public static final int button5;

  public static final int button6;

  public static final int button7;

  public static final int button8;

  public static final int button9;

  public static final int buttonCancel;

  public static final int buttonConfirm;

  public static final int buttonDelete;

  /**
   * buttonPanel, at 2131230875, comes after buttonDelete because P sorts after D. It comes before
   * button_containers at 2131230876 because uppercase letters sort below the underscore.
   */
  public static final int buttonPanel = 2131230875;

  public static final int button_containers = 2131230876;

  public static final int button_retry = 2131230877;

  public static final int buttonsContainer;

  public static final int buttons_separator = 2131230879;

  public static final int calendarCard = 2131230880;

  public static final int campaign_body = 2131230881;

  public static final int campaign_cover_image = 2131230882;

  public static final int campaign_cover_image_container = 2131230883;

  public static final int campaign_cover_image_progress = 2131230884;

  public static final int campaign_detail_view_container = 2131230885;

  public static final int campaign_icon = 2131230886;

  public static final int campaign_time = 2131230887;

  public static final int campaign_title = 2131230888;

  public static final int campaigns_fragment_container = 2131230889;

  public static final int cancelSearchButton;

  public static final int cancel_action = 2131230891;

  public static final int cancel_button = 2131230892;

  public static final int cardHeader = 2131230893;

  public static final int cardImage;

  public static final int cardInfoContainer = 2131230895;

  public static final int cardInputLayout;

  public static final int cardName;

  public static final int cardNumberEditText;

  public static final int caret;

  public static final int carousel;

  public static final int carousels;

  public static final int center = 2131230902;

  public static final int center_horizontal = 2131230903;

  public static final int center_vertical = 2131230904;

  public static final int chains = 2131230905;

  public static final int change = 2131230906;

  public static final int checkbox = 2131230907;

  public static final int checked = 2131230908;

  public static final int chip = 2131230909;

  public static final int chip_group = 2131230910;

  public static final int chronometer = 2131230911;

  public static final int citationsBanner;

  public static final int cityName = 2131230913;

  public static final int clearButton;

  public static final int clearButtonMask;

  public static final int clear_text = 2131230916;

  public static final int clip_horizontal = 2131230917;

  public static final int clip_vertical = 2131230918;

  public static final int closeButton = 2131230919;

  public static final int codeField;

  public static final int codeImage;

  public static final int codeText;

  public static final int collapseActionView = 2131230923;

  public static final int collapsing_toolbar;

  public static final int colorView;

  public static final int companions;

  public static final int compassView = 2131230927;

  public static final int confirm = 2131230928;

  public static final int confirmButton;

  public static final int confirm_button = 2131230930;

  public static final int confirmationContainer;

  public static final int contact_us_button = 2131230932;

  public static final int contact_us_hint_text = 2131230933;

  public static final int contact_us_view = 2131230934;

  /**
   * Short general names such as container and content are blank finals, set to 2131230935 and
   * 2131230936. A read such as ViewIds.content from another class goes through the field, and the
   * first such read is what starts the static block that sets it.
   */
  public static final int container;

  public static final int content;

  public static final int contentPanel = 2131230937;

  public static final int controllerRoot;

  public static final int conversation_closed_view = 2131230939;

  public static final int conversation_redacted_view = 2131230940;

  public static final int conversations_divider = 2131230941;

  public static final int coordinator = 2131230942;

  public static final int coordinatorLayout = 2131230943;

  public static final int countryButtonImage;

  public static final int countryFlag;

  public static final int countryLabel;

  public static final int countryListToolbar;

  public static final int countryName;

  public static final int countrySheet = 2131230949;

  public static final int csat_dislike_msg = 2131230950;

  public static final int csat_like_msg = 2131230951;

  public static final int csat_message = 2131230952;

  public static final int csat_msg_container = 2131230953;

  public static final int csat_view_layout = 2131230954;

  public static final int custom = 2131230955;

  public static final int customPanel = 2131230956;

  public static final int cut = 2131230957;

  public static final int cvvCodeEditText;

  public static final int cvvCodeInputLayout;

  public static final int cvvEditText;

  public static final int dark = 2131230961;

  public static final int date = 2131230962;

  public static final int dateBanner;

  public static final int dateTextView;

  public static final int date_picker_actions = 2131230965;

  public static final int decor_content_parent = 2131230966;

  public static final int default_activity_button = 2131230967;

  public static final int deleteButton;

  public static final int deleteVehicleButton;

  public static final int delete_campaign = 2131230970;

  public static final int description = 2131230971;

  public static final int design_bottom_sheet = 2131230972;

  public static final int design_menu_item_action_area = 2131230973;

  public static final int design_menu_item_action_area_stub = 2131230974;

  public static final int design_menu_item_text = 2131230975;

  public static final int design_navigation_view = 2131230976;

  /**
   * detail, at 2131230977, and details, at 2131230979, are both blank finals.
   * detail_fragment_container sits between them at 2131230978 because, after the shared detail,
   * the underscore sorts before the letter s.
   */
  public static final int detail;

  public static final int detail_fragment_container = 2131230978;

  public static final int details;

  public static final int details_fragment_container = 2131230980;

  public static final int dialog_button = 2131230981;

  public static final int dimensions = 2131230982;

  public static final int direct = 2131230983;

  public static final int disableHome = 2131230984;

  public static final int dismissHint;

  public static final int divider = 2131230986;

  public static final int dot = 2131230987;

  public static final int dots;

  public static final int download_attachment_progressbar = 2131230989;

  public static final int download_button = 2131230990;

  public static final int download_progressbar_container = 2131230991;

  public static final int dropdown_menu = 2131230992;

  public static final int duration = 2131230993;

  public static final int durationEntryDetailContainer = 2131230994;

  public static final int durationEntryDetailProgressBar = 2131230995;

  public static final int durationEntryRefreshButton = 2131230996;

  public static final int durationEntryRefreshContainer = 2131230997;

  public static final int durationEntryRefreshImage = 2131230998;

  public static final int durationEntryRefreshText = 2131230999;

  public static final int durationFeesText = 2131231000;

  public static final int durationSelectionContainer = 2131231001;

  public static final int durationTextFor = 2131231002;

  public static final int durationTextUntil = 2131231003;

  public static final int editLicensePlateEditText;

  public static final int editNicknameEditText;

  public static final int editSaveVehicleButton;

  public static final int editStateProvinceTextView;

  public static final int editVehicleNicknameInput;

  public static final int editVehicleStateProvince;

  public static final int editVtoolbar;

  public static final int edit_query = 2131231011;

  public static final int emailAddressEditText;

  public static final int emailAddressInput;

  public static final int emailButton;

  public static final int emailButtonLayout;

  public static final int emailContainer = 2131231016;

  public static final int emailEditText;

  public static final int emailInputLayout;

  public static final int emailTextInputLayout;

  public static final int emptyImage;

  public static final int emptyMessageText;

  public static final int emptySpace = 2131231022;

  public static final int emptyState;

  public static final int emptyStateIcon = 2131231024;

  public static final int emptyStateLoadFailCompanionViews = 2131231025;

  public static final int emptyStateLoadFailGuideline = 2131231026;

  public static final int emptyStateView;

  public static final int emptyText;

  public static final int end = 2131231029;

  public static final int endTime;

  public static final int endTimeContainer;

  public static final int end_padder = 2131231032;

  public static final int enterAlways = 2131231033;

  public static final int enterAlwaysCollapsed = 2131231034;

  public static final int epoxy_model_group_child_container = 2131231035;

  public static final int epoxy_recycler_view_child_initial_size_id = 2131231036;

  public static final int epoxy_saved_view_style = 2131231037;

  public static final int epoxy_touch_helper_selection_status = 2131231038;

  public static final int epoxy_visibility_tracker = 2131231039;

  public static final int errorInWallet;

  public static final int errorLine;

  public static final int errorMessage;

  public static final int errorReplyTextView = 2131231043;

  public static final int errorView;

  public static final int exitUntilCollapsed = 2131231045;

  public static final int expand_activities_button = 2131231046;

  public static final int expanded_menu = 2131231047;

  public static final int expirationEditText;

  public static final int expirationInputLayout;

  public static final int expired;

  public static final int expired_campaign_message = 2131231051;

  public static final int expired_campaign_placeholder_image = 2131231052;

  public static final int expired_message_container = 2131231053;

  public static final int fade = 2131231054;

  public static final int failureEmptyState = 2131231055;

  public static final int failureMessageText;

  public static final int failureState;

  public static final int faq_content_view = 2131231058;

  public static final int faq_fragment_container = 2131231059;

  public static final int feeText = 2131231060;

  public static final int feeView;

  public static final int feesContainer;

  public static final int fill = 2131231063;

  public static final int fill_horizontal = 2131231064;

  public static final int fill_vertical = 2131231065;

  public static final int filled = 2131231066;

  public static final int filter_chip = 2131231067;

  public static final int findParkingNearbyZonesFrameContainer = 2131231068;

  /**
   * findParkingZoneDetailFrameContainer falls between findParkingNearbyZonesFrameContainer at
   * 2131231068 and firstNameEditText at 2131231070. N sorts before Z, and fin sorts before fir,
   * which fixes its value at 2131231069.
   */
  public static final int findParkingZoneDetailFrameContainer;

  public static final int firstNameEditText;

  public static final int firstNameInput = 2131231071;

  public static final int fitToContents = 2131231072;

  public static final int fixed = 2131231073;

  public static final int flow_fragment_container = 2131231074;

  public static final int flow_list = 2131231075;

  public static final int footer_message = 2131231076;

  public static final int forever = 2131231077;

  public static final int frame = 2131231078;

  public static final int frameLayout = 2131231079;

  public static final int frameMain;

  public static final int ghost_view = 2131231081;

  public static final int glide_custom_view_target_tag = 2131231082;

  public static final int gone = 2131231083;

  public static final int group_divider = 2131231084;

  public static final int groups = 2131231085;

  public static final int guideBottom = 2131231086;

  public static final int guideCountry = 2131231087;

  public static final int guideLeft = 2131231088;

  public static final int guideRight = 2131231089;

  public static final int guideTop = 2131231090;

  public static final int guideline = 2131231091;

  public static final int hardware = 2131231092;

  public static final int header = 2131231093;

  public static final int headerData;

  public static final int headerText;

  public static final int helpful_button = 2131231096;

  public static final int hiddenSpaceText = 2131231097;

  public static final int hideable = 2131231098;

  public static final int hintBody = 2131231099;

  public static final int hintContainer;

  public static final int hintHeader = 2131231101;

  public static final int historyItem;

  public static final int historyItemCard = 2131231103;

  public static final int historyList;

  public static final int historyListMonthDayNumber;

  public static final int historyListWeekDay;

  /**
   * historyRecyclerView, at 2131231107, comes before history_loading_layout_view at 2131231108
   * because uppercase R sorts below the underscore. history_toolbar, a blank final, follows at
   * 2131231109 because l sorts before t.
   */
  public static final int historyRecyclerView = 2131231107;

  public static final int history_loading_layout_view = 2131231108;

  public static final int history_toolbar;

  public static final int home = 2131231110;

  public static final int homeAsUp = 2131231111;

  /**
   * Names with a double underscore after hs sort before hs_download_foreground_view because the
   * second underscore sorts below d. So hs__action_done through hs__usernameWrapper take
   * 2131231112 to 2131231135, and hs_download_foreground_view follows at 2131231136.
   */
  public static final int hs__action_done = 2131231112;

  public static final int hs__attach_screenshot = 2131231113;

  public static final int hs__campaign_expired_view_stub = 2131231114;

  public static final int hs__confirmation = 2131231115;

  public static final int hs__contact_us = 2131231116;

  public static final int hs__conversationDetail = 2131231117;

  public static final int hs__conversationDetailWrapper = 2131231118;

  public static final int hs__conversation_icon = 2131231119;

  public static final int hs__csat_option = 2131231120;

  public static final int hs__email = 2131231121;

  public static final int hs__emailWrapper = 2131231122;

  public static final int hs__messageText = 2131231123;

  public static final int hs__messagesList = 2131231124;

  public static final int hs__new_conversation = 2131231125;

  public static final int hs__new_conversation_btn = 2131231126;

  public static final int hs__new_conversation_footer_reason = 2131231127;

  public static final int hs__notification_badge = 2131231128;

  public static final int hs__notification_badge_padding = 2131231129;

  public static final int hs__screenshot = 2131231130;

  public static final int hs__search = 2131231131;

  public static final int hs__sendMessageBtn = 2131231132;

  public static final int hs__start_new_conversation = 2131231133;

  public static final int hs__username = 2131231134;

  public static final int hs__usernameWrapper = 2131231135;

  public static final int hs_download_foreground_view = 2131231136;

  public static final int hs_logo = 2131231137;

  public static final int hybrid = 2131231138;

  public static final int icon;

  public static final int icon_container = 2131231140;

  public static final int icon_group = 2131231141;

  public static final int icon_only = 2131231142;

  public static final int ifRoom = 2131231143;

  public static final int image;

  public static final int imageMapPin = 2131231145;

  public static final int imageView = 2131231146;

  public static final int imageView2 = 2131231147;

  public static final int imageView3 = 2131231148;

  public static final int imageView5 = 2131231149;

  public static final int imageview_container = 2131231150;

  public static final int imgSms = 2131231151;

  public static final int inbox_fragment_container = 2131231152;

  public static final int inbox_list = 2131231153;

  public static final int include = 2131231154;

  public static final int info = 2131231155;

  public static final int infoButton = 2131231156;

  public static final int info_icon = 2131231157;

  public static final int infowindow_description = 2131231158;

  public static final int infowindow_title = 2131231159;

  public static final int initialLoadScene = 2131231160;

  public static final int instructionTextView;

  public static final int invisible = 2131231162;

  public static final int issue_publish_id_label = 2131231163;

  public static final int italic = 2131231164;

  public static final int item_touch_helper_previous_elevation = 2131231165;

  public static final int keyboardButton = 2131231166;

  public static final int label;

  public static final int labeled = 2131231168;

  public static final int langSelected;

  public static final int langStringContainer = 2131231170;

  public static final int langTitle = 2131231171;

  public static final int language;

  public static final int languageContainer = 2131231173;

  public static final int languageList;

  public static final int largeLabel = 2131231175;

  public static final int lastNameEditText;

  public static final int lastNameInput = 2131231177;

  public static final int lblCountry = 2131231178;

  public static final int lblMobile = 2131231179;

  public static final int left = 2131231180;

  public static final int licensePlateEditText;

  public static final int licensePlateTextInput;

  public static final int light = 2131231183;

  public static final int like_status = 2131231184;

  public static final int line1 = 2131231185;

  public static final int line3 = 2131231186;

  public static final int list = 2131231187;

  public static final int listItemCost;

  public static final int listMode = 2131231189;

  public static final int list_fragment_container = 2131231190;

  public static final int list_item = 2131231191;

  public static final int loadFailedView;

  public static final int loader;

  public static final int loaderLine = 2131231194;

  public static final int loadingCircle = 2131231195;

  public static final int loadingOverlay = 2131231196;

  public static final int loading_error_state_view = 2131231197;

  public static final int loading_error_tap_to_retry = 2131231198;

  public static final int loading_progressbar = 2131231199;

  public static final int loading_state_view = 2131231200;

  public static final int locationNotEnabledButton = 2131231201;

  public static final int logo;

  public static final int logoView = 2131231203;

  public static final int long_format = 2131231204;

  public static final int lottie_layer_name = 2131231205;

  public static final int mapContainer = 2131231206;

  public static final int mapImage = 2131231207;

  public static final int mapPlaceHolder = 2131231208;

  public static final int mapView = 2131231209;

  public static final int mar = 2131231210;

  public static final int mark_campaign_as_read = 2131231211;

  public static final int masked = 2131231212;

  public static final int media_actions = 2131231213;

  public static final int message = 2131231214;

  public static final int mfaButton;

  public static final int middle = 2131231216;

  public static final int mini = 2131231217;

  public static final int month = 2131231218;

  public static final int monthDayNumber = 2131231219;

  public static final int month_grid = 2131231220;

  public static final int month_navigation_bar = 2131231221;

  public static final int month_navigation_fragment_toggle = 2131231222;

  public static final int month_navigation_next = 2131231223;

  public static final int month_navigation_previous = 2131231224;

  public static final int month_title = 2131231225;

  public static final int mtrl_calendar_day_selector_frame = 2131231226;

  public static final int mtrl_calendar_days_of_week = 2131231227;

  public static final int mtrl_calendar_frame = 2131231228;

  public static final int mtrl_calendar_selection_frame = 2131231229;

  public static final int mtrl_calendar_text_input_frame = 2131231230;

  public static final int mtrl_calendar_viewpager = 2131231231;

  public static final int mtrl_calendar_year_selector_frame = 2131231232;

  public static final int mtrl_card_checked_layer_id = 2131231233;

  public static final int mtrl_child_content_container = 2131231234;

  public static final int mtrl_internal_children_alpha_tag = 2131231235;

  public static final int mtrl_picker_fullscreen = 2131231236;

  public static final int mtrl_picker_header = 2131231237;

  public static final int mtrl_picker_header_selection_text = 2131231238;

  public static final int mtrl_picker_header_title_and_selection = 2131231239;

  public static final int mtrl_picker_header_toggle = 2131231240;

  public static final int mtrl_picker_text_input_date = 2131231241;

  public static final int mtrl_picker_text_input_range_end = 2131231242;

  public static final int mtrl_picker_text_input_range_start = 2131231243;

  public static final int mtrl_picker_title_text = 2131231244;

  public static final int multiply = 2131231245;

  public static final int myLocationFAB = 2131231246;

  public static final int navigation_header_container = 2131231247;

  /**
   * nearbyZonesBottomSheetContainer and nearbyZonesBottomSheetContent are blank finals at
   * 2131231248 and 2131231249. nearbyZonesBottomSheetHandle keeps its literal, 2131231250. A
   * switch over this group can name Handle in a case label, but Container and Content have to be
   * tested with if and ==.
   */
  public static final int nearbyZonesBottomSheetContainer;

  public static final int nearbyZonesBottomSheetContent;

  public static final int nearbyZonesBottomSheetHandle = 2131231250;

  public static final int nearbyZonesLabel;

  public static final int nearbyZonesLoadingCircle;

  public static final int networkErrorFooter = 2131231253;

  public static final int networkErrorFooterText = 2131231254;

  public static final int networkErrorFooterTryAgainText = 2131231255;

  public static final int networkErrorIcon = 2131231256;

  public static final int networkErrorProgressBar = 2131231257;

  public static final int never = 2131231258;

  /**
   * newSession is a blank final at 2131231259, between never at 2131231258 and newTextView at
   * 2131231260, which are both literals. An == comparison works the same way for all three. The
   * difference shows only where Java requires a constant expression.
   */
  public static final int newSession;

  public static final int newTextView = 2131231260;

  public static final int newWallet;

  public static final int nicknameEditText;

  public static final int nicknameInputLayout = 2131231263;

  public static final int nicknameTextView;

  public static final int nicknamedTextInput;

  public static final int noButton;

  public static final int noScroll = 2131231267;

  public static final int no_faqs_view = 2131231268;

  public static final int none = 2131231269;

  public static final int normal = 2131231270;

  public static final int normal_format = 2131231271;

  public static final int notification = 2131231272;

  public static final int notificationAnimation = 2131231273;

  public static final int notificationCard = 2131231274;

  public static final int notificationContainer = 2131231275;

  public static final int notificationContent;

  public static final int notificationIcon;

  public static final int notificationMessage;

  public static final int notification_background = 2131231279;

  public static final int notification_main_column = 2131231280;

  public static final int notification_main_column_container = 2131231281;

  public static final int notifySwitch = 2131231282;

  public static final int numberPad;

  public static final int numberPadContainer = 2131231284;

  public static final int off = 2131231285;

  public static final int offersBanner = 2131231286;

  public static final int offline_error_view = 2131231287;

  public static final int on = 2131231288;

  public static final int option_text = 2131231289;

  public static final int options_header = 2131231290;

  public static final int options_message_view = 2131231291;

  public static final int outline = 2131231292;

  public static final int packed = 2131231293;

  public static final int pager_tabs = 2131231294;

  public static final int parallax = 2131231295;

  public static final int parent = 2131231296;

  public static final int parentPanel = 2131231297;

  public static final int parent_matrix = 2131231298;

  public static final int parkAgainLabel = 2131231299;

  public static final int parkButton = 2131231300;

  public static final int password_toggle = 2131231301;

  public static final int paymentSelector;

  public static final int paymentTypeLabel = 2131231303;

  public static final int peekHeight = 2131231304;

  public static final int percent = 2131231305;

  /**
   * The six fields phoneButton to phoneWrapper are consecutive blank finals at 2131231306 to
   * 2131231311. pin follows at 2131231312 because h sorts before i.
   */
  public static final int phoneButton;

  public static final int phoneButtonLayout;

  public static final int phoneLayout;

  public static final int phoneNumberEditText;

  public static final int phoneNumberLabel;

  public static final int phoneWrapper;

  public static final int pin = 2131231312;

  public static final int plateDivider = 2131231313;

  public static final int plateText = 2131231314;

  public static final int plateTextView;

  public static final int plateTitleTextView = 2131231316;

  public static final int privacyButton;

  public static final int progress = 2131231318;

  public static final int progressBar;

  public static final int progress_bar = 2131231320;

  public static final int progress_circular = 2131231321;

  public static final int progress_description_text_view = 2131231322;

  public static final int progress_horizontal = 2131231323;

  public static final int progressbar = 2131231324;

  public static final int question_footer = 2131231325;

  public static final int question_footer_message = 2131231326;

  public static final int question_list = 2131231327;

  public static final int radio = 2131231328;

  public static final int rateLoaderBar = 2131231329;

  public static final int ratePicker;

  public static final int ratingBar = 2131231331;

  public static final int recycler;

  public static final int recyclerNearbyZones = 2131231333;

  public static final int recyclerView;

  public static final int redeemButton;

  public static final int refreshButton;

  public static final int relativeLayout = 2131231337;

  public static final int relativeLayout1 = 2131231338;

  public static final int reloadBanner;

  public static final int reloadPicker;

  public static final int reloadValue;

  public static final int replyBoxLabelLayout = 2131231342;

  public static final int replyBoxViewStub = 2131231343;

  public static final int replyFieldLabel = 2131231344;

  public static final int report_issue = 2131231345;

  public static final int resetButton;

  public static final int resolution_accepted_button = 2131231347;

  public static final int resolution_question_text = 2131231348;

  public static final int resolution_rejected_button = 2131231349;

  public static final int resourcesRecycler;

  public static final int restart = 2131231351;

  public static final int retryButton;

  public static final int reverse = 2131231353;

  public static final int review_request_button = 2131231354;

  public static final int review_request_date = 2131231355;

  public static final int review_request_message = 2131231356;

  public static final int review_request_message_container = 2131231357;

  public static final int right = 2131231358;

  public static final int right_icon = 2131231359;

  public static final int right_side = 2131231360;

  /**
   * root, at 2131231361, and router_content, at 2131231363, are blank finals on either side of
   * rounded, a literal at 2131231362. roo sorts before rou, and roun sorts before rout.
   */
  public static final int root;

  public static final int rounded = 2131231362;

  public static final int router_content;

  public static final int rowContainer;

  public static final int rules;

  public static final int rulesText;

  public static final int satellite = 2131231367;

  /**
   * save_image_matrix, at 2131231371, follows the blank finals saveButton, saveProfileButton and
   * saveVehicleButton at 2131231368 to 2131231370, again because uppercase letters sort below the
   * underscore.
   */
  public static final int saveButton;

  public static final int saveProfileButton;

  public static final int saveVehicleButton;

  public static final int save_image_matrix = 2131231371;

  public static final int save_non_transition_alpha = 2131231372;

  public static final int save_scale_type = 2131231373;

  public static final int scale = 2131231374;

  public static final int sceneRoot;

  public static final int screen = 2131231376;

  public static final int screenshot_loading_indicator = 2131231377;

  public static final int screenshot_preview = 2131231378;

  public static final int screenshot_view_container = 2131231379;

  public static final int scroll = 2131231380;

  public static final int scrollIndicatorDown = 2131231381;

  public static final int scrollIndicatorUp = 2131231382;

  public static final int scrollView;

  public static final int scroll_indicator = 2131231384;

  public static final int scroll_jump_button = 2131231385;

  public static final int scrollable = 2131231386;

  public static final int searchBar;

  public static final int searchHereButton = 2131231388;

  public static final int searchIcon = 2131231389;

  public static final int searchResultLabel;

  public static final int searchResults;

  public static final int searchSuggestionContainer = 2131231392;

  public static final int searchTerm;

  public static final int searchZoneSuggestions;

  public static final int searchZonesBar = 2131231395;

  public static final int searchZonesEditText;

  public static final int searchZonesEditTextContainer = 2131231397;

  public static final int search_badge = 2131231398;

  public static final int search_bar = 2131231399;

  public static final int search_button = 2131231400;

  public static final int search_close_btn = 2131231401;

  public static final int search_edit_frame = 2131231402;

  public static final int search_go_btn = 2131231403;

  public static final int search_list = 2131231404;

  public static final int search_list_footer_divider = 2131231405;

  public static final int search_mag_icon = 2131231406;

  public static final int search_plate = 2131231407;

  public static final int search_result = 2131231408;

  public static final int search_result_message = 2131231409;

  public static final int search_src_text = 2131231410;

  public static final int search_voice_btn = 2131231411;

  public static final int secondary_button = 2131231412;

  public static final int section_list = 2131231413;

  public static final int section_pager = 2131231414;

  public static final int seeAll = 2131231415;

  public static final int selectCountryButton;

  public static final int selectCountryLayout;

  public static final int select_campaign_view = 2131231418;

  public static final int select_dialog_listview = 2131231419;

  public static final int select_question_view = 2131231420;

  public static final int selectable_option_skip = 2131231421;

  public static final int selectable_option_text = 2131231422;

  public static final int selectable_options_container = 2131231423;

  public static final int selected;

  public static final int send_anyway_button = 2131231425;

  public static final int separator = 2131231426;

  public static final int short_format = 2131231427;

  public static final int shortcut = 2131231428;

  public static final int shortcutName;

  public static final int shortcutPicker;

  public static final int showCustom = 2131231431;

  public static final int showHome = 2131231432;

  public static final int showTitle = 2131231433;

  public static final int single_question_container = 2131231434;

  public static final int skipBubbleTextView = 2131231435;

  public static final int skipCollapsed = 2131231436;

  public static final int skipOuterBubble = 2131231437;

  public static final int slide = 2131231438;

  public static final int smallLabel = 2131231439;

  public static final int snackbar_action = 2131231440;

  public static final int snackbar_text = 2131231441;

  public static final int snap = 2131231442;

  public static final int snapMargins = 2131231443;

  public static final int software = 2131231444;

  public static final int space = 2131231445;

  public static final int spaceDivider = 2131231446;

  public static final int spaceFiller;

  public static final int spaceNotificationButton = 2131231448;

  public static final int spaceOrVehicleContainer;

  public static final int spacePicker = 2131231450;

  public static final int spaceText = 2131231451;

  public static final int spaceTitleTextView = 2131231452;

  /**
   * spaceVehicle, a blank final at 2131231453, comes before spacer at 2131231454 because uppercase
   * V sorts below lowercase r. splashLogo follows at 2131231455.
   */
  public static final int spaceVehicle;

  public static final int spacer = 2131231454;

  public static final int splashLogo;

  public static final int split_action_bar = 2131231456;

  public static final int spread = 2131231457;

  public static final int spread_inside = 2131231458;

  public static final int spring_dot = 2131231459;

  public static final int src_atop = 2131231460;

  public static final int src_in = 2131231461;

  public static final int src_over = 2131231462;

  public static final int standard = 2131231463;

  public static final int start = 2131231464;

  public static final int startTime;

  public static final int startTimeContainer = 2131231466;

  public static final int stateName = 2131231467;

  public static final int stateProvince;

  public static final int stateProvinceError;

  public static final int stateProvinceTextView;

  public static final int status;

  public static final int statusState = 2131231472;

  public static final int statusViewsCompanionViews = 2131231473;

  public static final int statusViewsGuideline = 2131231474;

  public static final int status_bar_latest_event_content = 2131231475;

  public static final int statuslabel = 2131231476;

  public static final int stayHistory;

  public static final int stretch = 2131231478;

  public static final int subDetail;

  public static final int submenuarrow = 2131231480;

  public static final int submit = 2131231481;

  public static final int submit_area = 2131231482;

  public static final int suggestionsListStub = 2131231483;

  public static final int support = 2131231484;

  public static final int supportRecycler;

  public static final int support_fragment_container = 2131231486;

  public static final int swReceipts;

  public static final int swReminders;

  public static final int system_message = 2131231489;

  public static final int tabMode = 2131231490;

  public static final int tag_accessibility_actions = 2131231491;

  public static final int tag_accessibility_clickable_spans = 2131231492;

  public static final int tag_accessibility_heading = 2131231493;

  public static final int tag_accessibility_pane_title = 2131231494;

  public static final int tag_screen_reader_focusable = 2131231495;

  public static final int tag_transition_group = 2131231496;

  public static final int tag_unhandled_key_event_manager = 2131231497;

  public static final int tag_unhandled_key_listeners = 2131231498;

  public static final int termsButton;

  public static final int terrain = 2131231500;

  /**
   * text is a blank final at 2131231501, while text2, right after it, is initialized to
   * 2131231502. A name and that name plus a digit need not be declared the same way, so each one's
   * use in a constant expression has to be checked separately.
   */
  public static final int text;

  public static final int text2 = 2131231502;

  public static final int textContainer = 2131231503;

  public static final int textEnd = 2131231504;

  public static final int textSpacerNoButtons = 2131231505;

  public static final int textSpacerNoTitle = 2131231506;

  public static final int textStart = 2131231507;

  /**
   * textView, textView3 and textViewFailureMessage run from 2131231508 to 2131231510. The bare
   * name comes first, then the digit 3, which sorts below the uppercase F.
   */
  public static final int textView = 2131231508;

  public static final int textView3 = 2131231509;

  public static final int textViewFailureMessage = 2131231510;

  public static final int textViewLoadingText = 2131231511;

  public static final int textZoneDistance = 2131231512;

  public static final int textZoneName = 2131231513;

  public static final int textZoneNumber = 2131231514;

  /**
   * textZoneSearchString, at 2131231515, comes before text_input_end_icon at 2131231516 because Z
   * sorts below the underscore. textinput_counter, at 2131231518, follows both text_input names
   * because the underscore sorts below i.
   */
  public static final int textZoneSearchString = 2131231515;

  public static final int text_input_end_icon = 2131231516;

  public static final int text_input_start_icon = 2131231517;

  public static final int textinput_counter = 2131231518;

  public static final int textinput_error = 2131231519;

  public static final int textinput_helper_text = 2131231520;

  public static final int time = 2131231521;

  public static final int timeContainer = 2131231522;

  public static final int timeHeader = 2131231523;

  public static final int timeView;

  public static final int timerCaption;

  public static final int title;

  public static final int titleDividerNoCustom = 2131231527;

  public static final int titleTextSwitcher;

  public static final int titleTextView;

  public static final int title_and_date = 2131231530;

  public static final int title_template = 2131231531;

  public static final int titlebar;

  public static final int toolbar;

  public static final int toolbar_back = 2131231534;

  public static final int top = 2131231535;

  public static final int topPanel = 2131231536;

  public static final int touch_outside = 2131231537;

  public static final int transactionDayName;

  public static final int transactionDayNumber;

  public static final int transactionRecyclerView;

  public static final int transition_current_scene = 2131231541;

  public static final int transition_layout_save = 2131231542;

  public static final int transition_position = 2131231543;

  public static final int transition_scene_layoutid_cache = 2131231544;

  public static final int transition_transform = 2131231545;

  public static final int txtSmsMsg = 2131231546;

  public static final int txtSmsReceipts = 2131231547;

  public static final int txtSmsReminders = 2131231548;

  public static final int txtTitle = 2131231549;

  public static final int typeLabel;

  public static final int typeLabelSecondary;

  public static final int unchecked = 2131231552;

  public static final int underline;

  public static final int unhelpful_button = 2131231554;

  public static final int uniform = 2131231555;

  public static final int unlabeled = 2131231556;

  public static final int unread_indicator_red_dot = 2131231557;

  public static final int unread_indicator_red_dot_image_view = 2131231558;

  public static final int up = 2131231559;

  public static final int updateButton;

  public static final int upgradeDescription;

  public static final int upgradeTitle = 2131231562;

  public static final int upload_attachment_progressbar = 2131231563;

  public static final int useLogo = 2131231564;

  public static final int userIdLabel = 2131231565;

  public static final int user_attachment_imageview = 2131231566;

  public static final int user_date_text = 2131231567;

  public static final int user_image_message_layout = 2131231568;

  public static final int user_message_container = 2131231569;

  public static final int user_message_retry_button = 2131231570;

  public static final int user_message_text = 2131231571;

  public static final int user_text_message_layout = 2131231572;

  /**
   * usernameTextView, a blank final at 2131231573, comes directly after user_text_message_layout
   * at 2131231572. The underscore in user_ sorts below the n in usern, so every user_ name comes
   * first.
   */
  public static final int usernameTextView;

  public static final int validationCodeEditText;

  public static final int validationTextInputLayout;

  public static final int validations;

  public static final int value;

  public static final int vehicle = 2131231578;

  public static final int vehicleImage = 2131231579;

  public static final int vehicleImageContainer = 2131231580;

  public static final int vehicleList;

  public static final int vehicleName;

  public static final int vehiclePicker = 2131231583;

  public static final int vehiclePlateNumber;

  public static final int verbose = 2131231585;

  public static final int verifyButton;

  public static final int versionNameLabel = 2131231587;

  public static final int vertical_divider = 2131231588;

  public static final int view_faqs_load_error = 2131231589;

  public static final int view_faqs_loading = 2131231590;

  public static final int view_model_state_saving_id = 2131231591;

  public static final int view_no_campaigns = 2131231592;

  public static final int view_no_faqs = 2131231593;

  public static final int view_offset_helper = 2131231594;

  public static final int view_pager_container = 2131231595;

  public static final int viewpager;

  public static final int visible = 2131231597;

  /**
   * wallerReloadTitle sorts before walletBalance because r comes before t. That is why it holds
   * 2131231598 and walletBalance holds 2131231599. A search for the prefix wallet does not match
   * this name.
   */
  public static final int wallerReloadTitle = 2131231598;

  public static final int walletBalance;

  public static final int walletIcon;

  public static final int walletImage = 2131231601;

  public static final int walletName;

  public static final int walletReloadImage = 2131231603;

  public static final int walletReloadMessage = 2131231604;

  public static final int walletText;

  public static final int walletUpdateButton;

  public static final int webView;

  public static final int web_view = 2131231608;

  public static final int whiteGradient = 2131231609;

  public static final int wide = 2131231610;

  public static final int withText = 2131231611;

  public static final int worm_dot = 2131231612;

  public static final int wrap = 2131231613;

  public static final int wrap_content = 2131231614;

  public static final int zipCodeEditText;

  public static final int zipCodeInputLayout;

  public static final int zone;

  public static final int zoneAddress = 2131231618;

  public static final int zoneAddressLabel = 2131231619;

  /**
   * Among the zoneDetailBottomSheet fields, AboutInfo, CloseButton, DirectionsButton, ParkButton,
   * ParkProgressBar and the four fields ZoneDistance, ZoneName, ZoneNumber and ZoneStatus are
   * blank finals. AboutLabel, BottomSpace, CircleIcon, DetailsContainer, DirectionsProgressBar,
   * Handle and ZoneStatusLabel carry literals. In a switch, only the second group can be case
   * labels.
   */
  public static final int zoneDetailBottomSheetAboutInfo;

  public static final int zoneDetailBottomSheetAboutLabel = 2131231621;

  public static final int zoneDetailBottomSheetBottomSpace = 2131231622;

  public static final int zoneDetailBottomSheetCircleIcon = 2131231623;

  public static final int zoneDetailBottomSheetCloseButton;

  public static final int zoneDetailBottomSheetDetailsContainer = 2131231625;

  public static final int zoneDetailBottomSheetDirectionsButton;

  public static final int zoneDetailBottomSheetDirectionsProgressBar = 2131231627;

  public static final int zoneDetailBottomSheetHandle = 2131231628;

  public static final int zoneDetailBottomSheetParkButton;

  public static final int zoneDetailBottomSheetParkProgressBar;

  public static final int zoneDetailBottomSheetZoneDistance;

  public static final int zoneDetailBottomSheetZoneName;

  public static final int zoneDetailBottomSheetZoneNumber;

  public static final int zoneDetailBottomSheetZoneStatus;

  public static final int zoneDetailBottomSheetZoneStatusLabel = 2131231635;

  /**
   * zoneDetailPeekContent, at 2131231636, and zoneDetailsBottomSheetContent, at 2131231637, first
   * differ after zoneDetail, where P sorts below s. Both are blank finals, so neither is a
   * constant variable.
   */
  public static final int zoneDetailPeekContent;

  public static final int zoneDetailsBottomSheetContent;

  public static final int zoneDivider = 2131231638;

  public static final int zoneInformationDetail = 2131231639;

  public static final int zoneInformationTitle = 2131231640;

  public static final int zoneMarkerImage = 2131231641;

  public static final int zoneMultiOptionSubtitle = 2131231642;

  public static final int zoneMultiOptionTitle = 2131231643;

  /**
   * zoneMultliZoneListView, at 2131231644, sorts after zoneMultiOptionTitle at 2131231643 because
   * the letter after zoneMult is i in one name and l in the other.
   */
  public static final int zoneMultliZoneListView = 2131231644;

  public static final int zoneName = 2131231645;

  public static final int zoneNameContainer;

  public static final int zoneNumber;

  public static final int zoneNumberContainer;

  public static final int zoneNumberLabel = 2131231649;

  public static final int zoneNumberTextView;

  public static final int zonePicker;

  public static final int zoneSelectCheckBoxImage = 2131231652;

  public static final int zoneText = 2131231653;

  /**
   * zoneTitleTextView is the last field and has the largest value, 2131231654, which is 934 above
   * ALT. That is still 16251993 below Integer.MAX_VALUE, 2147483647. So each value here is a
   * positive int, and adding a small offset to any of them stays in range.
   */
  public static final int zoneTitleTextView = 2131231654;

  // Assigned at class initialization, so these ids are not compile-time constants.
  static {
    // The block runs once, the first time the class is initialized. It only assigns literals and
    // calls no other code. Under Java's class initialization rules, another thread that reads one
    // of these fields meanwhile waits until the block finishes, so no reader sees a blank final at
    // its default value of 0.
    acceptButton = 2131230731;
    accountRecycler = 2131230765;
    addPayment = 2131230799;
    addTime = 2131230800;
    addTimeProgressBar = 2131230802;
    appBarLayout = 2131230828;
    backButton = 2131230841;
    backgroundCard = 2131230842;
    balance = 2131230843;
    balanceLabel = 2131230844;
    banner = 2131230845;
    bottomSheetContainer = 2131230855;
    btnCancel = 2131230859;
    btnConfirm = 2131230860;
    // button0 to button9 receive the consecutive values 2131230862 to 2131230871. Within this run,
    // an id minus 2131230862 gives the digit, for example 2131230867 minus 2131230862 gives 5 for
    // button5. The pattern stops at buttonCancel, 2131230872.
    button0 = 2131230862;
    button1 = 2131230863;
    button2 = 2131230864;
    button3 = 2131230865;
    button4 = 2131230866;
    button5 = 2131230867;
    button6 = 2131230868;
    button7 = 2131230869;
    button8 = 2131230870;
    button9 = 2131230871;
    buttonCancel = 2131230872;
    buttonConfirm = 2131230873;
    buttonDelete = 2131230874;
    buttonsContainer = 2131230878;
    cancelSearchButton = 2131230890;
    cardImage = 2131230894;
    cardInputLayout = 2131230896;
    cardName = 2131230897;
    cardNumberEditText = 2131230898;
    caret = 2131230899;
    carousel = 2131230900;
    carousels = 2131230901;
    citationsBanner = 2131230912;
    clearButton = 2131230914;
    clearButtonMask = 2131230915;
    codeField = 2131230920;
    codeImage = 2131230921;
    codeText = 2131230922;
    collapsing_toolbar = 2131230924;
    colorView = 2131230925;
    companions = 2131230926;
    confirmButton = 2131230929;
    confirmationContainer = 2131230931;
    container = 2131230935;
    content = 2131230936;
    controllerRoot = 2131230938;
    countryButtonImage = 2131230944;
    countryFlag = 2131230945;
    countryLabel = 2131230946;
    countryListToolbar = 2131230947;
    countryName = 2131230948;
    cvvCodeEditText = 2131230958;
    cvvCodeInputLayout = 2131230959;
    cvvEditText = 2131230960;
    dateBanner = 2131230963;
    dateTextView = 2131230964;
    deleteButton = 2131230968;
    deleteVehicleButton = 2131230969;
    detail = 2131230977;
    details = 2131230979;
    dismissHint = 2131230985;
    dots = 2131230988;
    // These are seven consecutive blank finals, 2131231004 to 2131231010, with no literal field
    // between them in the declarations. edit_query, at 2131231011, comes next among the
    // declarations because the underscore sorts after uppercase V.
    editLicensePlateEditText = 2131231004;
    editNicknameEditText = 2131231005;
    editSaveVehicleButton = 2131231006;
    editStateProvinceTextView = 2131231007;
    editVehicleNicknameInput = 2131231008;
    editVehicleStateProvince = 2131231009;
    editVtoolbar = 2131231010;
    emailAddressEditText = 2131231012;
    emailAddressInput = 2131231013;
    emailButton = 2131231014;
    emailButtonLayout = 2131231015;
    emailEditText = 2131231017;
    emailInputLayout = 2131231018;
    emailTextInputLayout = 2131231019;
    emptyImage = 2131231020;
    emptyMessageText = 2131231021;
    emptyState = 2131231023;
    emptyStateView = 2131231027;
    emptyText = 2131231028;
    endTime = 2131231030;
    endTimeContainer = 2131231031;
    errorInWallet = 2131231040;
    errorLine = 2131231041;
    errorMessage = 2131231042;
    errorView = 2131231044;
    expirationEditText = 2131231048;
    expirationInputLayout = 2131231049;
    expired = 2131231050;
    failureMessageText = 2131231056;
    failureState = 2131231057;
    feeView = 2131231061;
    feesContainer = 2131231062;
    findParkingZoneDetailFrameContainer = 2131231069;
    firstNameEditText = 2131231070;
    frameMain = 2131231080;
    headerData = 2131231094;
    headerText = 2131231095;
    hintContainer = 2131231100;
    historyItem = 2131231102;
    historyList = 2131231104;
    historyListMonthDayNumber = 2131231105;
    historyListWeekDay = 2131231106;
    history_toolbar = 2131231109;
    icon = 2131231139;
    image = 2131231144;
    instructionTextView = 2131231161;
    label = 2131231167;
    langSelected = 2131231169;
    language = 2131231172;
    languageList = 2131231174;
    lastNameEditText = 2131231176;
    licensePlateEditText = 2131231181;
    licensePlateTextInput = 2131231182;
    listItemCost = 2131231188;
    loadFailedView = 2131231192;
    loader = 2131231193;
    logo = 2131231202;
    mfaButton = 2131231215;
    // These two take 2131231248 and 2131231249. The declared literal nearbyZonesBottomSheetHandle
    // takes 2131231250, and the assignments here resume with nearbyZonesLabel at 2131231251.
    nearbyZonesBottomSheetContainer = 2131231248;
    nearbyZonesBottomSheetContent = 2131231249;
    nearbyZonesLabel = 2131231251;
    nearbyZonesLoadingCircle = 2131231252;
    newSession = 2131231259;
    newWallet = 2131231261;
    nicknameEditText = 2131231262;
    nicknameTextView = 2131231264;
    nicknamedTextInput = 2131231265;
    noButton = 2131231266;
    notificationContent = 2131231276;
    notificationIcon = 2131231277;
    notificationMessage = 2131231278;
    numberPad = 2131231283;
    paymentSelector = 2131231302;
    phoneButton = 2131231306;
    phoneButtonLayout = 2131231307;
    phoneLayout = 2131231308;
    phoneNumberEditText = 2131231309;
    phoneNumberLabel = 2131231310;
    phoneWrapper = 2131231311;
    plateTextView = 2131231315;
    privacyButton = 2131231317;
    progressBar = 2131231319;
    ratePicker = 2131231330;
    recycler = 2131231332;
    recyclerView = 2131231334;
    redeemButton = 2131231335;
    refreshButton = 2131231336;
    reloadBanner = 2131231339;
    reloadPicker = 2131231340;
    reloadValue = 2131231341;
    resetButton = 2131231346;
    resourcesRecycler = 2131231350;
    retryButton = 2131231352;
    root = 2131231361;
    router_content = 2131231363;
    rowContainer = 2131231364;
    rules = 2131231365;
    rulesText = 2131231366;
    saveButton = 2131231368;
    saveProfileButton = 2131231369;
    saveVehicleButton = 2131231370;
    sceneRoot = 2131231375;
    scrollView = 2131231383;
    searchBar = 2131231387;
    searchResultLabel = 2131231390;
    searchResults = 2131231391;
    searchTerm = 2131231393;
    searchZoneSuggestions = 2131231394;
    searchZonesEditText = 2131231396;
    selectCountryButton = 2131231416;
    selectCountryLayout = 2131231417;
    selected = 2131231424;
    shortcutName = 2131231429;
    shortcutPicker = 2131231430;
    spaceFiller = 2131231447;
    spaceOrVehicleContainer = 2131231449;
    spaceVehicle = 2131231453;
    splashLogo = 2131231455;
    startTime = 2131231465;
    stateProvince = 2131231468;
    stateProvinceError = 2131231469;
    stateProvinceTextView = 2131231470;
    status = 2131231471;
    stayHistory = 2131231477;
    subDetail = 2131231479;
    supportRecycler = 2131231485;
    swReceipts = 2131231487;
    swReminders = 2131231488;
    termsButton = 2131231499;
    text = 2131231501;
    timeView = 2131231524;
    timerCaption = 2131231525;
    title = 2131231526;
    titleTextSwitcher = 2131231528;
    titleTextView = 2131231529;
    titlebar = 2131231532;
    toolbar = 2131231533;
    transactionDayName = 2131231538;
    transactionDayNumber = 2131231539;
    transactionRecyclerView = 2131231540;
    typeLabel = 2131231550;
    typeLabelSecondary = 2131231551;
    underline = 2131231553;
    updateButton = 2131231560;
    upgradeDescription = 2131231561;
    usernameTextView = 2131231573;
    validationCodeEditText = 2131231574;
    validationTextInputLayout = 2131231575;
    validations = 2131231576;
    value = 2131231577;
    vehicleList = 2131231581;
    vehicleName = 2131231582;
    vehiclePlateNumber = 2131231584;
    verifyButton = 2131231586;
    // viewpager sorts after view_pager_container at 2131231595 because lowercase p sorts after the
    // underscore, which gives it 2131231596.
    viewpager = 2131231596;
    walletBalance = 2131231599;
    walletIcon = 2131231600;
    walletName = 2131231602;
    walletText = 2131231605;
    walletUpdateButton = 2131231606;
    webView = 2131231607;
    zipCodeEditText = 2131231615;
    zipCodeInputLayout = 2131231616;
    // zone, at 2131231617, is the first of the zone names because it is a prefix of all of them.
    // zoneAddress follows among the declarations at 2131231618.
    zone = 2131231617;
    zoneDetailBottomSheetAboutInfo = 2131231620;
    zoneDetailBottomSheetCloseButton = 2131231624;
    zoneDetailBottomSheetDirectionsButton = 2131231626;
    zoneDetailBottomSheetParkButton = 2131231629;
    zoneDetailBottomSheetParkProgressBar = 2131231630;
    zoneDetailBottomSheetZoneDistance = 2131231631;
    zoneDetailBottomSheetZoneName = 2131231632;
    zoneDetailBottomSheetZoneNumber = 2131231633;
    zoneDetailBottomSheetZoneStatus = 2131231634;
    zoneDetailPeekContent = 2131231636;
    zoneDetailsBottomSheetContent = 2131231637;
    zoneNameContainer = 2131231646;
    zoneNumber = 2131231647;
    zoneNumberContainer = 2131231648;
    zoneNumberTextView = 2131231650;
    // zonePicker gets the block's last value, 2131231651. The declarations continue with three
    // literal fields up to zoneTitleTextView, so the block's final value is three below the
    // class's largest.
    zonePicker = 2131231651;
  }
}
