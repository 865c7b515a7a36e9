package co.galveren.e2care_stroke;

public final class R {
	public static final class anim {
		public static final int slide_in_left = 0x7f010000;
		public static final int slide_in_right = 0x7f010001;
		public static final int slide_out_left = 0x7f010002;
		public static final int slide_out_right = 0x7f010003;
	}
	public static final class animator {
		public static final int left_in = 0x7f020000;
		public static final int left_out = 0x7f020001;
		public static final int right_in = 0x7f020002;
		public static final int right_out = 0x7f020003;
	}
	public static final class array {
		public static final int msg_color = 0x7f030000;
	}
	public static final class attr {
		/**
		 * <p>The position of the auxiliary view in relation to the toggle button
		 * <p>Must be one of the following constant values.</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		 * <tr><td><code>inline</code></td><td>0</td><td></td></tr>
		 * <tr><td><code>bottom</code></td><td>1</td><td></td></tr>
		 * </table>
		 */
		public static final int auxiliary_view_position = 0x7f040000;
		public static final int confirm_logout = 0x7f040001;
		/**
		 * <p>The default drawable to use as the DoneButton background
		 */
		public static final int done_button_background = 0x7f040002;
		/**
		 * <p>The string to use for the DoneButton text
		 */
		public static final int done_button_text = 0x7f040003;
		/**
		 * <p>The list of fields to fetch
		 */
		public static final int extra_fields = 0x7f040004;
		public static final int fetch_user_info = 0x7f040005;
		public static final int foreground_color = 0x7f040006;
		/**
		 * <p>The horizontal alignment of the view within its bounds
		 * <p>Must be one of the following constant values.</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		 * <tr><td><code>left</code></td><td>0</td><td></td></tr>
		 * <tr><td><code>center</code></td><td>1</td><td></td></tr>
		 * <tr><td><code>right</code></td><td>2</td><td></td></tr>
		 * </table>
		 */
		public static final int horizontal_alignment = 0x7f040007;
		public static final int is_cropped = 0x7f040008;
		public static final int login_text = 0x7f040009;
		public static final int logout_text = 0x7f04000a;
		/**
		 * <p>Enable or disable selection of multiple friends
		 */
		public static final int multi_select = 0x7f04000b;
		public static final int object_id = 0x7f04000c;
		/**
		 * <p>The size of the profile picture
		 * <p>Must be one of the following constant values.</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		 * <tr><td><code>small</code></td><td>0</td><td></td></tr>
		 * <tr><td><code>normal</code></td><td>1</td><td></td></tr>
		 * <tr><td><code>large</code></td><td>2</td><td></td></tr>
		 * </table>
		 */
		public static final int preset_size = 0x7f04000d;
		/**
		 * <p>The maximum distance in meters from the center that places should be returned for
		 */
		public static final int radius_in_meters = 0x7f04000e;
		/**
		 * <p>The maximum results to display in the list
		 */
		public static final int results_limit = 0x7f04000f;
		/**
		 * <p>A default string to initialize the search string with
		 */
		public static final int search_text = 0x7f040010;
		/**
		 * <p>Enable or disable the display of profile pictures to the left of the name
		 */
		public static final int show_pictures = 0x7f040011;
		/**
		 * <p>Whether or not the search box should be displayed
		 */
		public static final int show_search_box = 0x7f040012;
		/**
		 * <p>Whether the default title bar should be shown by the fragment
		 */
		public static final int show_title_bar = 0x7f040013;
		/**
		 * <p>The visual style of the Like View
		 * <p>Must be one of the following constant values.</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		 * <tr><td><code>standard</code></td><td>0</td><td></td></tr>
		 * <tr><td><code>button</code></td><td>1</td><td></td></tr>
		 * <tr><td><code>box_count</code></td><td>2</td><td></td></tr>
		 * </table>
		 */
		public static final int style = 0x7f040014;
		/**
		 * <p>The default drawable for the background of the TitleBar
		 */
		public static final int title_bar_background = 0x7f040015;
		/**
		 * <p>The default string to use for the TitleBar text
		 */
		public static final int title_text = 0x7f040016;
	}
	public static final class color {
		public static final int blue = 0x7f050000;
		public static final int com_facebook_blue = 0x7f050001;
		public static final int com_facebook_likeboxcountview_border_color = 0x7f050002;
		public static final int com_facebook_likeboxcountview_text_color = 0x7f050003;
		public static final int com_facebook_likebutton_text_color = 0x7f050004;
		public static final int com_facebook_likeview_text_color = 0x7f050005;
		public static final int com_facebook_loginview_text_color = 0x7f050006;
		public static final int com_facebook_picker_search_bar_background = 0x7f050007;
		public static final int com_facebook_picker_search_bar_text = 0x7f050008;
		public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f050009;
		public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f05000a;
		public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f05000b;
		public static final int deep_red = 0x7f05000c;
		public static final int gray_bg = 0x7f05000d;
		public static final int green = 0x7f05000e;
		public static final int green_1 = 0x7f05000f;
		public static final int green_2 = 0x7f050010;
		public static final int green_3 = 0x7f050011;
		public static final int green_4 = 0x7f050012;
		public static final int green_5 = 0x7f050013;
		public static final int grey = 0x7f050014;
		public static final int light_gray_bg = 0x7f050015;
		public static final int lighter_grey = 0x7f050016;
		public static final int orange = 0x7f050017;
		public static final int pink = 0x7f050018;
		public static final int pink_green = 0x7f050019;
		public static final int pink_red = 0x7f05001a;
		public static final int popup_title = 0x7f05001b;
		public static final int popup_title_bg = 0x7f05001c;
		public static final int red = 0x7f05001d;
		public static final int semi_dark_transparent = 0x7f05001e;
		public static final int yellow = 0x7f05001f;
	}
	public static final class dimen {
		public static final int actionBar_paddingTB = 0x7f060000;
		public static final int activity_horizontal_margin = 0x7f060001;
		public static final int activity_vertical_margin = 0x7f060002;
		public static final int bottomMenu_padding = 0x7f060003;
		public static final int chatChild_arrow_margin = 0x7f060004;
		public static final int chatChild_margin = 0x7f060005;
		public static final int chatDetail_navBack_padding = 0x7f060006;
		public static final int chatDetail_navProfile_marginTB = 0x7f060007;
		public static final int chatDetail_navTitle_padding = 0x7f060008;
		public static final int chatDetail_nav_paddingLR = 0x7f060009;
		public static final int chatTopic_padding = 0x7f06000a;
		public static final int chatTopic_title_marginLR = 0x7f06000b;
		public static final int chatTopic_title_padding = 0x7f06000c;
		public static final int com_facebook_likeboxcountview_border_radius = 0x7f06000d;
		public static final int com_facebook_likeboxcountview_border_width = 0x7f06000e;
		public static final int com_facebook_likeboxcountview_caret_height = 0x7f06000f;
		public static final int com_facebook_likeboxcountview_caret_width = 0x7f060010;
		public static final int com_facebook_likeboxcountview_text_padding = 0x7f060011;
		public static final int com_facebook_likeboxcountview_text_size = 0x7f060012;
		public static final int com_facebook_likebutton_compound_drawable_padding = 0x7f060013;
		public static final int com_facebook_likebutton_padding_bottom = 0x7f060014;
		public static final int com_facebook_likebutton_padding_left = 0x7f060015;
		public static final int com_facebook_likebutton_padding_right = 0x7f060016;
		public static final int com_facebook_likebutton_padding_top = 0x7f060017;
		public static final int com_facebook_likebutton_text_size = 0x7f060018;
		public static final int com_facebook_likeview_edge_padding = 0x7f060019;
		public static final int com_facebook_likeview_internal_padding = 0x7f06001a;
		public static final int com_facebook_likeview_text_size = 0x7f06001b;
		public static final int com_facebook_loginview_compound_drawable_padding = 0x7f06001c;
		public static final int com_facebook_loginview_padding_bottom = 0x7f06001d;
		public static final int com_facebook_loginview_padding_left = 0x7f06001e;
		public static final int com_facebook_loginview_padding_right = 0x7f06001f;
		public static final int com_facebook_loginview_padding_top = 0x7f060020;
		public static final int com_facebook_loginview_text_size = 0x7f060021;
		public static final int com_facebook_picker_divider_width = 0x7f060022;
		public static final int com_facebook_picker_place_image_size = 0x7f060023;
		public static final int com_facebook_profilepictureview_preset_size_large = 0x7f060024;
		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f060025;
		public static final int com_facebook_profilepictureview_preset_size_small = 0x7f060026;
		public static final int com_facebook_tooltip_horizontal_padding = 0x7f060027;
		public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f060028;
		public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f060029;
		public static final int introControl_margin = 0x7f06002a;
		public static final int introDot_margin = 0x7f06002b;
		public static final int leftMenu_height = 0x7f06002c;
		public static final int leftMenu_marginTB = 0x7f06002d;
		public static final int leftMenu_paddingLR = 0x7f06002e;
		public static final int leftMenu_paddingTB = 0x7f06002f;
		public static final int loginScene_forgetBtn_marginLR = 0x7f060030;
		public static final int loginScene_forgetBtn_marginTB = 0x7f060031;
		public static final int loginScene_inputPaddingLR = 0x7f060032;
		public static final int loginScene_marginLR = 0x7f060033;
		public static final int loginScene_marginTB = 0x7f060034;
		public static final int loginScene_rowHeight = 0x7f060035;
		public static final int loginScene_rowMarginT = 0x7f060036;
		public static final int mainFragment_bg_paddingTB = 0x7f060037;
		public static final int mainFragment_container_paddingLR = 0x7f060038;
		public static final int mainFragment_container_paddingTB = 0x7f060039;
		public static final int menuPanel_width = 0x7f06003a;
		public static final int msg_chat_marginLR = 0x7f06003b;
		public static final int msg_container_marginLR = 0x7f06003c;
		public static final int msg_container_minHeight = 0x7f06003d;
		public static final int msg_container_paddingLR = 0x7f06003e;
		public static final int msg_container_paddingTB = 0x7f06003f;
		public static final int msg_list_paddingR = 0x7f060040;
		public static final int msg_marginL = 0x7f060041;
		public static final int msg_marginR = 0x7f060042;
		public static final int msg_paddingTB = 0x7f060043;
		public static final int msg_sign_marginTB = 0x7f060044;
		public static final int quizBtn_empty = 0x7f060045;
		public static final int quizBtn_new_marginTB = 0x7f060046;
		public static final int quizDate_marginLR = 0x7f060047;
		public static final int quizDate_paddingTB = 0x7f060048;
		public static final int quizDetail_answerRow_marginTB = 0x7f060049;
		public static final int quizDetail_answer_marginLR = 0x7f06004a;
		public static final int quizDetail_answer_padding = 0x7f06004b;
		public static final int quizDetail_numContainer_marginLR = 0x7f06004c;
		public static final int quizDetail_numContainer_padding = 0x7f06004d;
		public static final int quizDetail_panelItem_margin = 0x7f06004e;
		public static final int quizDetail_panel_padding = 0x7f06004f;
		public static final int quizDetail_questionContainer_padding = 0x7f060050;
		public static final int quizDetail_questionNum_width = 0x7f060051;
		public static final int quizNum_item_margin = 0x7f060052;
		public static final int quizNum_item_width = 0x7f060053;
		public static final int quizPopup_btn_paddingLR = 0x7f060054;
		public static final int quizPopup_btn_paddingTB = 0x7f060055;
		public static final int quizPopup_container_paddingB = 0x7f060056;
		public static final int quizPopup_container_paddingLR = 0x7f060057;
		public static final int quizPopup_container_paddingT = 0x7f060058;
		public static final int quizPopup_icon_paddingLR = 0x7f060059;
		public static final int quizPopup_margin = 0x7f06005a;
		public static final int quizPopup_padding = 0x7f06005b;
		public static final int quizPopup_text_marginTB = 0x7f06005c;
		public static final int quizPopup_tips_padding = 0x7f06005d;
		public static final int quizPopup_title_marginLR = 0x7f06005e;
		public static final int quizPopup_title_paddingLR = 0x7f06005f;
		public static final int quizPopup_title_paddingTB = 0x7f060060;
		public static final int quizResult_Topic_marginTB = 0x7f060061;
		public static final int quizResult_container_LR = 0x7f060062;
		public static final int quizResult_container_paddingLR = 0x7f060063;
		public static final int quizResult_drawPadding = 0x7f060064;
		public static final int quizResult_icon_marginTB = 0x7f060065;
		public static final int quizResult_margin = 0x7f060066;
		public static final int quizResult_padding = 0x7f060067;
		public static final int quizResult_text_marginTB = 0x7f060068;
		public static final int quizTitle_paddingLR = 0x7f060069;
		public static final int rightMenu_control_marginLR = 0x7f06006a;
		public static final int rightMenu_control_marginTB = 0x7f06006b;
		public static final int rightMenu_control_paddingTB = 0x7f06006c;
		public static final int rightMenu_height = 0x7f06006d;
		public static final int rightMenu_icon_marginLR = 0x7f06006e;
		public static final int rightMenu_marginTB = 0x7f06006f;
		public static final int rightSub_marginB = 0x7f060070;
		public static final int rightSub_marginLR = 0x7f060071;
		public static final int rightSub_marginT = 0x7f060072;
		public static final int rightSub_padding = 0x7f060073;
		public static final int rightTopic_paddingLR = 0x7f060074;
		public static final int themeLarge_large = 0x7f060075;
		public static final int themeLarge_medium = 0x7f060076;
		public static final int themeLarge_small = 0x7f060077;
		public static final int themeNormal_large = 0x7f060078;
		public static final int themeNormal_medium = 0x7f060079;
		public static final int themeNormal_small = 0x7f06007a;
		public static final int themeSmall_large = 0x7f06007b;
		public static final int themeSmall_medium = 0x7f06007c;
		public static final int themeSmall_small = 0x7f06007d;
	}
	public static final class drawable {
		public static final int app_icon = 0x7f070000;
		public static final int ball_bg = 0x7f070001;
		public static final int ball_bg_grey = 0x7f070002;
		public static final int banner = 0x7f070003;
		public static final int bar_1 = 0x7f070004;
		public static final int bg_leftmenu_circule = 0x7f070005;
		public static final int border_blue_white = 0x7f070006;
		public static final int border_green = 0x7f070007;
		public static final int border_green_white = 0x7f070008;
		public static final int border_orange_quiz = 0x7f070009;
		public static final int border_orange_round = 0x7f07000a;
		public static final int border_orange_white = 0x7f07000b;
		public static final int border_red = 0x7f07000c;
		public static final int border_red_white = 0x7f07000d;
		public static final int border_result_round = 0x7f07000e;
		public static final int border_right_round = 0x7f07000f;
		public static final int border_white_chat = 0x7f070010;
		public static final int border_yellow_chat = 0x7f070011;
		public static final int btn_aaa_1_off = 0x7f070012;
		public static final int btn_aaa_1_on = 0x7f070013;
		public static final int btn_aaa_2_off = 0x7f070014;
		public static final int btn_aaa_2_on = 0x7f070015;
		public static final int btn_aaa_3_off = 0x7f070016;
		public static final int btn_aaa_3_on = 0x7f070017;
		public static final int btn_back = 0x7f070018;
		public static final int btn_chat = 0x7f070019;
		public static final int btn_chat_on = 0x7f07001a;
		public static final int btn_close = 0x7f07001b;
		public static final int btn_dropdown = 0x7f07001c;
		public static final int btn_facebook = 0x7f07001d;
		public static final int btn_finish = 0x7f07001e;
		public static final int btn_menu_1 = 0x7f07001f;
		public static final int btn_menu_2 = 0x7f070020;
		public static final int btn_next = 0x7f070021;
		public static final int btn_pause = 0x7f070022;
		public static final int btn_pink_round = 0x7f070023;
		public static final int btn_play = 0x7f070024;
		public static final int btn_popup_box_normal = 0x7f070025;
		public static final int btn_popup_box_pic_normal = 0x7f070026;
		public static final int btn_popup_box_pic_win = 0x7f070027;
		public static final int btn_popup_box_title_bg = 0x7f070028;
		public static final int btn_popup_box_win = 0x7f070029;
		public static final int btn_popup_share = 0x7f07002a;
		public static final int btn_question_left = 0x7f07002b;
		public static final int btn_question_right = 0x7f07002c;
		public static final int btn_quiz = 0x7f07002d;
		public static final int btn_quiz_on = 0x7f07002e;
		public static final int btn_select_off = 0x7f07002f;
		public static final int btn_select_on = 0x7f070030;
		public static final int btn_star_off = 0x7f070031;
		public static final int btn_star_on = 0x7f070032;
		public static final int btn_start = 0x7f070033;
		public static final int btn_switch_lang_sc = 0x7f070034;
		public static final int btn_switch_lang_tc = 0x7f070035;
		public static final int btn_switch_off = 0x7f070036;
		public static final int btn_switch_on = 0x7f070037;
		public static final int btn_tips = 0x7f070038;
		public static final int chat_bg_1 = 0x7f070039;
		public static final int chat_bg_2 = 0x7f07003a;
		public static final int chat_icon_001 = 0x7f07003b;
		public static final int chat_icon_002 = 0x7f07003c;
		public static final int chat_icon_003 = 0x7f07003d;
		public static final int chat_icon_004 = 0x7f07003e;
		public static final int chat_icon_005 = 0x7f07003f;
		public static final int chat_icon_006 = 0x7f070040;
		public static final int chat_icon_007 = 0x7f070041;
		public static final int chat_icon_008 = 0x7f070042;
		public static final int com_facebook_button_blue = 0x7f070043;
		public static final int com_facebook_button_blue_focused = 0x7f070044;
		public static final int com_facebook_button_blue_normal = 0x7f070045;
		public static final int com_facebook_button_blue_pressed = 0x7f070046;
		public static final int com_facebook_button_check = 0x7f070047;
		public static final int com_facebook_button_check_off = 0x7f070048;
		public static final int com_facebook_button_check_on = 0x7f070049;
		public static final int com_facebook_button_grey_focused = 0x7f07004a;
		public static final int com_facebook_button_grey_normal = 0x7f07004b;
		public static final int com_facebook_button_grey_pressed = 0x7f07004c;
		public static final int com_facebook_button_like = 0x7f07004d;
		public static final int com_facebook_button_like_background = 0x7f07004e;
		public static final int com_facebook_button_like_background_selected = 0x7f07004f;
		public static final int com_facebook_button_like_icon = 0x7f070050;
		public static final int com_facebook_button_like_icon_selected = 0x7f070051;
		public static final int com_facebook_button_like_pressed = 0x7f070052;
		public static final int com_facebook_button_like_selected = 0x7f070053;
		public static final int com_facebook_close = 0x7f070054;
		public static final int com_facebook_inverse_icon = 0x7f070055;
		public static final int com_facebook_list_divider = 0x7f070056;
		public static final int com_facebook_list_section_header_background = 0x7f070057;
		public static final int com_facebook_loginbutton_silver = 0x7f070058;
		public static final int com_facebook_logo = 0x7f070059;
		public static final int com_facebook_picker_default_separator_color = 0x7f07005a;
		public static final int com_facebook_picker_item_background = 0x7f07005b;
		public static final int com_facebook_picker_list_focused = 0x7f07005c;
		public static final int com_facebook_picker_list_longpressed = 0x7f07005d;
		public static final int com_facebook_picker_list_pressed = 0x7f07005e;
		public static final int com_facebook_picker_list_selector = 0x7f07005f;
		public static final int com_facebook_picker_list_selector_background_transition = 0x7f070060;
		public static final int com_facebook_picker_list_selector_disabled = 0x7f070061;
		public static final int com_facebook_picker_magnifier = 0x7f070062;
		public static final int com_facebook_picker_top_button = 0x7f070063;
		public static final int com_facebook_place_default_icon = 0x7f070064;
		public static final int com_facebook_profile_default_icon = 0x7f070065;
		public static final int com_facebook_profile_picture_blank_portrait = 0x7f070066;
		public static final int com_facebook_profile_picture_blank_square = 0x7f070067;
		public static final int com_facebook_tooltip_black_background = 0x7f070068;
		public static final int com_facebook_tooltip_black_bottomnub = 0x7f070069;
		public static final int com_facebook_tooltip_black_topnub = 0x7f07006a;
		public static final int com_facebook_tooltip_black_xout = 0x7f07006b;
		public static final int com_facebook_tooltip_blue_background = 0x7f07006c;
		public static final int com_facebook_tooltip_blue_bottomnub = 0x7f07006d;
		public static final int com_facebook_tooltip_blue_topnub = 0x7f07006e;
		public static final int com_facebook_tooltip_blue_xout = 0x7f07006f;
		public static final int com_facebook_top_background = 0x7f070070;
		public static final int com_facebook_top_button = 0x7f070071;
		public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f070072;
		public static final int footer_logo_1 = 0x7f070073;
		public static final int footer_logo_2 = 0x7f070074;
		public static final int grass = 0x7f070075;
		public static final int group_icon_001 = 0x7f070076;
		public static final int group_icon_002 = 0x7f070077;
		public static final int group_icon_003 = 0x7f070078;
		public static final int group_icon_004 = 0x7f070079;
		public static final int group_icon_005 = 0x7f07007a;
		public static final int group_icon_006 = 0x7f07007b;
		public static final int group_icon_007 = 0x7f07007c;
		public static final int group_icon_008 = 0x7f07007d;
		public static final int group_icon_009 = 0x7f07007e;
		public static final int header_bg = 0x7f07007f;
		public static final int header_bg_1 = 0x7f070080;
		public static final int header_correct_1 = 0x7f070081;
		public static final int header_correct_2 = 0x7f070082;
		public static final int header_normal = 0x7f070083;
		public static final int header_title = 0x7f070084;
		public static final int header_wrong_1 = 0x7f070085;
		public static final int header_wrong_2 = 0x7f070086;
		public static final int ic_launcher = 0x7f070087;
		public static final int icon_arrow = 0x7f070088;
		public static final int icon_bg_result = 0x7f070089;
		public static final int icon_bg_result_win = 0x7f07008a;
		public static final int icon_cross = 0x7f07008b;
		public static final int icon_crown = 0x7f07008c;
		public static final int icon_green_arrow = 0x7f07008d;
		public static final int icon_new = 0x7f07008e;
		public static final int icon_profile_001 = 0x7f07008f;
		public static final int icon_profile_002 = 0x7f070090;
		public static final int icon_profile_003 = 0x7f070091;
		public static final int icon_profile_004 = 0x7f070092;
		public static final int icon_profile_005 = 0x7f070093;
		public static final int icon_profile_006 = 0x7f070094;
		public static final int icon_profile_007 = 0x7f070095;
		public static final int icon_profile_008 = 0x7f070096;
		public static final int icon_profile_009 = 0x7f070097;
		public static final int icon_profile_010 = 0x7f070098;
		public static final int icon_profile_011 = 0x7f070099;
		public static final int icon_profile_012 = 0x7f07009a;
		public static final int icon_profile_013 = 0x7f07009b;
		public static final int icon_profile_014 = 0x7f07009c;
		public static final int icon_profile_015 = 0x7f07009d;
		public static final int icon_profile_016 = 0x7f07009e;
		public static final int icon_profile_017 = 0x7f07009f;
		public static final int icon_profile_018 = 0x7f0700a0;
		public static final int icon_profile_019 = 0x7f0700a1;
		public static final int icon_profile_020 = 0x7f0700a2;
		public static final int icon_profile_021 = 0x7f0700a3;
		public static final int icon_profile_022 = 0x7f0700a4;
		public static final int icon_profile_023 = 0x7f0700a5;
		public static final int icon_profile_024 = 0x7f0700a6;
		public static final int icon_profile_025 = 0x7f0700a7;
		public static final int icon_profile_026 = 0x7f0700a8;
		public static final int icon_profile_027 = 0x7f0700a9;
		public static final int icon_profile_028 = 0x7f0700aa;
		public static final int icon_profile_029 = 0x7f0700ab;
		public static final int icon_profile_030 = 0x7f0700ac;
		public static final int icon_profile_031 = 0x7f0700ad;
		public static final int icon_profile_032 = 0x7f0700ae;
		public static final int icon_profile_033 = 0x7f0700af;
		public static final int icon_profile_034 = 0x7f0700b0;
		public static final int icon_profile_035 = 0x7f0700b1;
		public static final int icon_profile_036 = 0x7f0700b2;
		public static final int icon_profile_037 = 0x7f0700b3;
		public static final int icon_profile_038 = 0x7f0700b4;
		public static final int icon_profile_039 = 0x7f0700b5;
		public static final int icon_profile_040 = 0x7f0700b6;
		public static final int icon_result_circle = 0x7f0700b7;
		public static final int icon_result_cross = 0x7f0700b8;
		public static final int icon_result_tick = 0x7f0700b9;
		public static final int icon_status_empty = 0x7f0700ba;
		public static final int icon_status_tick = 0x7f0700bb;
		public static final int icon_tick = 0x7f0700bc;
		public static final int intro_1 = 0x7f0700bd;
		public static final int intro_2 = 0x7f0700be;
		public static final int intro_3 = 0x7f0700bf;
		public static final int left_menu_icon_0 = 0x7f0700c0;
		public static final int left_menu_icon_1 = 0x7f0700c1;
		public static final int left_menu_icon_2 = 0x7f0700c2;
		public static final int left_menu_icon_3 = 0x7f0700c3;
		public static final int left_menu_icon_9 = 0x7f0700c4;
		public static final int left_menu_icon_9_circle = 0x7f0700c5;
		public static final int left_menu_icon_e2care = 0x7f0700c6;
		public static final int left_menu_icon_home = 0x7f0700c7;
		public static final int login_logo = 0x7f0700c8;
		public static final int login_title = 0x7f0700c9;
		public static final int main_scene = 0x7f0700ca;
		public static final int menu_bar_bg_0 = 0x7f0700cb;
		public static final int menu_bar_bg_1 = 0x7f0700cc;
		public static final int menu_bar_bg_2 = 0x7f0700cd;
		public static final int menu_bar_bg_3 = 0x7f0700ce;
		public static final int menu_bar_bg_4 = 0x7f0700cf;
		public static final int nav_dot_off = 0x7f0700d0;
		public static final int nav_dot_on = 0x7f0700d1;
		public static final int pic_001 = 0x7f0700d2;
		public static final int pic_002 = 0x7f0700d3;
		public static final int pic_003 = 0x7f0700d4;
		public static final int pic_004 = 0x7f0700d5;
		public static final int pic_005 = 0x7f0700d6;
		public static final int pic_006 = 0x7f0700d7;
		public static final int pic_007 = 0x7f0700d8;
		public static final int pic_008 = 0x7f0700d9;
		public static final int pic_009 = 0x7f0700da;
		public static final int pic_010 = 0x7f0700db;
		public static final int pic_011 = 0x7f0700dc;
		public static final int pic_012 = 0x7f0700dd;
		public static final int pic_013 = 0x7f0700de;
		public static final int pic_014 = 0x7f0700df;
		public static final int pic_015 = 0x7f0700e0;
		public static final int pic_016 = 0x7f0700e1;
		public static final int pic_017 = 0x7f0700e2;
		public static final int pic_018 = 0x7f0700e3;
		public static final int pic_019 = 0x7f0700e4;
		public static final int pic_020 = 0x7f0700e5;
		public static final int pic_021 = 0x7f0700e6;
		public static final int pic_022 = 0x7f0700e7;
		public static final int pic_023 = 0x7f0700e8;
		public static final int pic_024 = 0x7f0700e9;
		public static final int pic_025 = 0x7f0700ea;
		public static final int pic_026 = 0x7f0700eb;
		public static final int pic_027 = 0x7f0700ec;
		public static final int pic_028 = 0x7f0700ed;
		public static final int pic_029 = 0x7f0700ee;
		public static final int pic_030 = 0x7f0700ef;
		public static final int pic_031 = 0x7f0700f0;
		public static final int pic_032 = 0x7f0700f1;
		public static final int pic_033 = 0x7f0700f2;
		public static final int pic_034 = 0x7f0700f3;
		public static final int pic_035 = 0x7f0700f4;
		public static final int pic_036 = 0x7f0700f5;
		public static final int pic_037 = 0x7f0700f6;
		public static final int pic_038 = 0x7f0700f7;
		public static final int pic_039 = 0x7f0700f8;
		public static final int pic_040 = 0x7f0700f9;
		public static final int pic_041 = 0x7f0700fa;
		public static final int pic_042 = 0x7f0700fb;
		public static final int pic_043 = 0x7f0700fc;
		public static final int pic_044 = 0x7f0700fd;
		public static final int pic_045 = 0x7f0700fe;
		public static final int pic_046 = 0x7f0700ff;
		public static final int pic_047 = 0x7f070100;
		public static final int pic_048 = 0x7f070101;
		public static final int pic_049 = 0x7f070102;
		public static final int pic_050 = 0x7f070103;
		public static final int pic_051 = 0x7f070104;
		public static final int pic_052 = 0x7f070105;
		public static final int pic_053 = 0x7f070106;
		public static final int pic_054 = 0x7f070107;
		public static final int pic_055 = 0x7f070108;
		public static final int pic_056 = 0x7f070109;
		public static final int pic_057 = 0x7f07010a;
		public static final int pic_058 = 0x7f07010b;
		public static final int pic_059 = 0x7f07010c;
		public static final int pic_060 = 0x7f07010d;
		public static final int pic_061 = 0x7f07010e;
		public static final int pic_062 = 0x7f07010f;
		public static final int pic_063 = 0x7f070110;
		public static final int pic_064 = 0x7f070111;
		public static final int pic_065 = 0x7f070112;
		public static final int pic_066 = 0x7f070113;
		public static final int pic_067 = 0x7f070114;
		public static final int pic_068 = 0x7f070115;
		public static final int pic_069 = 0x7f070116;
		public static final int pic_070 = 0x7f070117;
		public static final int pic_071 = 0x7f070118;
		public static final int pic_072 = 0x7f070119;
		public static final int pic_073 = 0x7f07011a;
		public static final int pic_074 = 0x7f07011b;
		public static final int pic_075 = 0x7f07011c;
		public static final int pic_076 = 0x7f07011d;
		public static final int pic_077 = 0x7f07011e;
		public static final int pic_078 = 0x7f07011f;
		public static final int pic_079 = 0x7f070120;
		public static final int pic_080 = 0x7f070121;
		public static final int pic_081 = 0x7f070122;
		public static final int pic_082 = 0x7f070123;
		public static final int pic_083 = 0x7f070124;
		public static final int pic_084 = 0x7f070125;
		public static final int pic_085 = 0x7f070126;
		public static final int pic_086 = 0x7f070127;
		public static final int pic_087 = 0x7f070128;
		public static final int pic_088 = 0x7f070129;
		public static final int pic_089 = 0x7f07012a;
		public static final int pic_090 = 0x7f07012b;
		public static final int pic_091 = 0x7f07012c;
		public static final int pic_092 = 0x7f07012d;
		public static final int pic_093 = 0x7f07012e;
		public static final int pic_094 = 0x7f07012f;
		public static final int pic_095 = 0x7f070130;
		public static final int pic_096 = 0x7f070131;
		public static final int pic_097 = 0x7f070132;
		public static final int pic_098 = 0x7f070133;
		public static final int pic_099 = 0x7f070134;
		public static final int pic_100 = 0x7f070135;
		public static final int pic_101 = 0x7f070136;
		public static final int pic_102 = 0x7f070137;
		public static final int pic_103 = 0x7f070138;
		public static final int pic_104 = 0x7f070139;
		public static final int pic_105 = 0x7f07013a;
		public static final int pic_106 = 0x7f07013b;
		public static final int pic_107 = 0x7f07013c;
		public static final int pic_108 = 0x7f07013d;
		public static final int pic_109 = 0x7f07013e;
		public static final int pic_110 = 0x7f07013f;
		public static final int pic_111 = 0x7f070140;
		public static final int pic_112 = 0x7f070141;
		public static final int pic_113 = 0x7f070142;
		public static final int pic_114 = 0x7f070143;
		public static final int pic_115 = 0x7f070144;
		public static final int pic_116 = 0x7f070145;
		public static final int pic_117 = 0x7f070146;
		public static final int pic_118 = 0x7f070147;
		public static final int pic_119 = 0x7f070148;
		public static final int pic_120 = 0x7f070149;
		public static final int pic_smile = 0x7f07014a;
		public static final int popup_box_1 = 0x7f07014b;
		public static final int portal_bg = 0x7f07014c;
		public static final int question_icon_1 = 0x7f07014d;
		public static final int question_icon_2 = 0x7f07014e;
		public static final int quiz_arrow = 0x7f07014f;
		public static final int quiz_explain = 0x7f070150;
		public static final int quiz_record_border = 0x7f070151;
		public static final int quiz_record_content_bg = 0x7f070152;
		public static final int quiz_record_header = 0x7f070153;
		public static final int quiz_record_title_bg = 0x7f070154;
		public static final int quiz_result_border = 0x7f070155;
		public static final int result_detail_border = 0x7f070156;
		public static final int result_topic_border = 0x7f070157;
		public static final int right_menu_icon_font = 0x7f070158;
		public static final int right_menu_icon_lang = 0x7f070159;
		public static final int right_menu_icon_other = 0x7f07015a;
		public static final int right_menu_icon_setting = 0x7f07015b;
		public static final int right_menu_icon_sound = 0x7f07015c;
		public static final int right_menu_icon_tips = 0x7f07015d;
		public static final int right_menu_sub_icon_contact = 0x7f07015e;
		public static final int right_menu_sub_icon_contact_on = 0x7f07015f;
		public static final int right_menu_sub_icon_faq = 0x7f070160;
		public static final int right_menu_sub_icon_faq_on = 0x7f070161;
		public static final int right_menu_sub_icon_logout = 0x7f070162;
		public static final int right_menu_sub_icon_logout_on = 0x7f070163;
		public static final int right_menu_sub_icon_on = 0x7f070164;
		public static final int right_menu_sub_icon_profile = 0x7f070165;
		public static final int right_menu_sub_icon_share = 0x7f070166;
		public static final int right_menu_sub_icon_share_on = 0x7f070167;
		public static final int right_menu_sub_icon_terms = 0x7f070168;
		public static final int right_menu_sub_icon_terms_on = 0x7f070169;
		public static final int round_border = 0x7f07016a;
		public static final int sign_left_1 = 0x7f07016b;
		public static final int sign_left_2 = 0x7f07016c;
		public static final int sign_left_3 = 0x7f07016d;
		public static final int sign_right_1 = 0x7f07016e;
		public static final int sign_right_2 = 0x7f07016f;
		public static final int sign_right_3 = 0x7f070170;
		public static final int sound_wave = 0x7f070171;
		public static final int sound_wave_mute = 0x7f070172;
		public static final int step_current = 0x7f070173;
		public static final int step_off = 0x7f070174;
		public static final int step_on = 0x7f070175;
		public static final int textbox_drak_round = 0x7f070176;
		public static final int textbox_gray_round = 0x7f070177;
		public static final int title = 0x7f070178;
		public static final int toast_dialog = 0x7f070179;
	}
	public static final class id {
		public static final int aDetail = 0x7f080000;
		public static final int aIcon = 0x7f080001;
		public static final int action_settings = 0x7f080002;
		public static final int answer_a = 0x7f080003;
		public static final int answer_b = 0x7f080004;
		public static final int answer_c = 0x7f080005;
		public static final int answer_d = 0x7f080006;
		public static final int bDetail = 0x7f080007;
		public static final int bIcon = 0x7f080008;
		public static final int bottom = 0x7f080009;
		public static final int box_count = 0x7f08000a;
		public static final int btnFB = 0x7f08000b;
		public static final int btnPlay = 0x7f08000c;
		public static final int btnWave = 0x7f08000d;
		public static final int btn_chat = 0x7f08000e;
		public static final int btn_close = 0x7f08000f;
		public static final int btn_forget = 0x7f080010;
		public static final int btn_guest = 0x7f080011;
		public static final int btn_login = 0x7f080012;
		public static final int btn_next = 0x7f080013;
		public static final int btn_panel_left = 0x7f080014;
		public static final int btn_panel_right = 0x7f080015;
		public static final int btn_quiz = 0x7f080016;
		public static final int btn_register = 0x7f080017;
		public static final int btn_share = 0x7f080018;
		public static final int btn_skip = 0x7f080019;
		public static final int btn_start = 0x7f08001a;
		public static final int btn_tips = 0x7f08001b;
		public static final int button = 0x7f08001c;
		public static final int cDetail = 0x7f08001d;
		public static final int cIcon = 0x7f08001e;
		public static final int center = 0x7f08001f;
		public static final int chat_list = 0x7f080020;
		public static final int chk_display = 0x7f080021;
		public static final int com_facebook_body_frame = 0x7f080022;
		public static final int com_facebook_button_xout = 0x7f080023;
		public static final int com_facebook_login_activity_progress_bar = 0x7f080024;
		public static final int com_facebook_picker_activity_circle = 0x7f080025;
		public static final int com_facebook_picker_checkbox = 0x7f080026;
		public static final int com_facebook_picker_checkbox_stub = 0x7f080027;
		public static final int com_facebook_picker_divider = 0x7f080028;
		public static final int com_facebook_picker_done_button = 0x7f080029;
		public static final int com_facebook_picker_image = 0x7f08002a;
		public static final int com_facebook_picker_list_section_header = 0x7f08002b;
		public static final int com_facebook_picker_list_view = 0x7f08002c;
		public static final int com_facebook_picker_profile_pic_stub = 0x7f08002d;
		public static final int com_facebook_picker_row_activity_circle = 0x7f08002e;
		public static final int com_facebook_picker_search_text = 0x7f08002f;
		public static final int com_facebook_picker_title = 0x7f080030;
		public static final int com_facebook_picker_title_bar = 0x7f080031;
		public static final int com_facebook_picker_title_bar_stub = 0x7f080032;
		public static final int com_facebook_picker_top_bar = 0x7f080033;
		public static final int com_facebook_search_bar_view = 0x7f080034;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f080035;
		public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f080036;
		public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f080037;
		public static final int com_facebook_usersettingsfragment_login_button = 0x7f080038;
		public static final int com_facebook_usersettingsfragment_logo_image = 0x7f080039;
		public static final int com_facebook_usersettingsfragment_profile_name = 0x7f08003a;
		public static final int container = 0x7f08003b;
		public static final int content = 0x7f08003c;
		public static final int control = 0x7f08003d;
		public static final int crown = 0x7f08003e;
		public static final int dDetail = 0x7f08003f;
		public static final int dIcon = 0x7f080040;
		public static final int date = 0x7f080041;
		public static final int desc = 0x7f080042;
		public static final int frame_container = 0x7f080043;
		public static final int group_arrow = 0x7f080044;
		public static final int group_icon = 0x7f080045;
		public static final int group_title = 0x7f080046;
		public static final int high_record = 0x7f080047;
		public static final int horizontalScroll = 0x7f080048;
		public static final int icon = 0x7f080049;
		public static final int inline = 0x7f08004a;
		public static final int intro_switcher = 0x7f08004b;
		public static final int lang_control = 0x7f08004c;
		public static final int large = 0x7f08004d;
		public static final int lbl_display = 0x7f08004e;
		public static final int left = 0x7f08004f;
		public static final int leftBottom_icon1 = 0x7f080050;
		public static final int leftBottom_icon2 = 0x7f080051;
		public static final int leftPanel_bottom = 0x7f080052;
		public static final int left_arrow = 0x7f080053;
		public static final int left_menu_container_5 = 0x7f080054;
		public static final int left_panel = 0x7f080055;
		public static final int leftmenu_0 = 0x7f080056;
		public static final int leftmenu_1 = 0x7f080057;
		public static final int leftmenu_2 = 0x7f080058;
		public static final int leftmenu_3 = 0x7f080059;
		public static final int leftmenu_4 = 0x7f08005a;
		public static final int leftmenu_5 = 0x7f08005b;
		public static final int loginName_txt = 0x7f08005c;
		public static final int login_name = 0x7f08005d;
		public static final int login_pwd = 0x7f08005e;
		public static final int logo = 0x7f08005f;
		public static final int logout_txt = 0x7f080060;
		public static final int main_layout = 0x7f080061;
		public static final int main_scene = 0x7f080062;
		public static final int msg = 0x7f080063;
		public static final int msgImage = 0x7f080064;
		public static final int msg_detail = 0x7f080065;
		public static final int msg_list = 0x7f080066;
		public static final int msg_pic = 0x7f080067;
		public static final int msg_time = 0x7f080068;
		public static final int name = 0x7f080069;
		public static final int nav_control = 0x7f08006a;
		public static final int normal = 0x7f08006b;
		public static final int notification_control = 0x7f08006c;
		public static final int num = 0x7f08006d;
		public static final int photo = 0x7f08006e;
		public static final int pic = 0x7f08006f;
		public static final int picker_subtitle = 0x7f080070;
		public static final int popup_title = 0x7f080071;
		public static final int profile_icon = 0x7f080072;
		public static final int question_detail = 0x7f080073;
		public static final int question_list = 0x7f080074;
		public static final int question_num = 0x7f080075;
		public static final int quiz_list = 0x7f080076;
		public static final int result = 0x7f080077;
		public static final int right = 0x7f080078;
		public static final int rightBottom_icon1 = 0x7f080079;
		public static final int rightBottom_icon2 = 0x7f08007a;
		public static final int rightBtn_condition = 0x7f08007b;
		public static final int rightBtn_contact = 0x7f08007c;
		public static final int rightBtn_faq = 0x7f08007d;
		public static final int rightBtn_logout = 0x7f08007e;
		public static final int rightBtn_profile = 0x7f08007f;
		public static final int rightBtn_share = 0x7f080080;
		public static final int rightPanel_bottom = 0x7f080081;
		public static final int right_arrow = 0x7f080082;
		public static final int right_panel = 0x7f080083;
		public static final int scroll_view = 0x7f080084;
		public static final int show_normal = 0x7f080085;
		public static final int show_result = 0x7f080086;
		public static final int sign = 0x7f080087;
		public static final int small = 0x7f080088;
		public static final int sound_control = 0x7f080089;
		public static final int sound_control_container = 0x7f08008a;
		public static final int spacer = 0x7f08008b;
		public static final int standard = 0x7f08008c;
		public static final int status = 0x7f08008d;
		public static final int step_1 = 0x7f08008e;
		public static final int step_2 = 0x7f08008f;
		public static final int step_3 = 0x7f080090;
		public static final int text = 0x7f080091;
		public static final int themeBig = 0x7f080092;
		public static final int themeNormal = 0x7f080093;
		public static final int themeSmall = 0x7f080094;
		public static final int title = 0x7f080095;
		public static final int toast_dialog_message = 0x7f080096;
		public static final int toast_dialog_root = 0x7f080097;
		public static final int top = 0x7f080098;
		public static final int topic_btnBack = 0x7f080099;
		public static final int topic_owner = 0x7f08009a;
		public static final int topic_title = 0x7f08009b;
		public static final int update_txt = 0x7f08009c;
		public static final int video_player = 0x7f08009d;
		public static final int webview = 0x7f08009e;
	}
	public static final class integer {
		public static final int msg_container_LR = 0x7f090000;
		public static final int msg_container_TB = 0x7f090001;
	}
	public static final class layout {
		public static final int activity_disclaimer = 0x7f0a0000;
		public static final int activity_intro_scene = 0x7f0a0001;
		public static final int activity_login_scene = 0x7f0a0002;
		public static final int activity_main_scene = 0x7f0a0003;
		public static final int activity_photo_popup = 0x7f0a0004;
		public static final int activity_popup = 0x7f0a0005;
		public static final int activity_portal_scene = 0x7f0a0006;
		public static final int activity_quiz_result = 0x7f0a0007;
		public static final int activity_tips = 0x7f0a0008;
		public static final int activity_web = 0x7f0a0009;
		public static final int activity_youtube_popup = 0x7f0a000a;
		public static final int com_facebook_friendpickerfragment = 0x7f0a000b;
		public static final int com_facebook_login_activity_layout = 0x7f0a000c;
		public static final int com_facebook_picker_activity_circle_row = 0x7f0a000d;
		public static final int com_facebook_picker_checkbox = 0x7f0a000e;
		public static final int com_facebook_picker_image = 0x7f0a000f;
		public static final int com_facebook_picker_list_row = 0x7f0a0010;
		public static final int com_facebook_picker_list_section_header = 0x7f0a0011;
		public static final int com_facebook_picker_search_box = 0x7f0a0012;
		public static final int com_facebook_picker_title_bar = 0x7f0a0013;
		public static final int com_facebook_picker_title_bar_stub = 0x7f0a0014;
		public static final int com_facebook_placepickerfragment = 0x7f0a0015;
		public static final int com_facebook_placepickerfragment_list_row = 0x7f0a0016;
		public static final int com_facebook_search_bar_layout = 0x7f0a0017;
		public static final int com_facebook_tooltip_bubble = 0x7f0a0018;
		public static final int com_facebook_usersettingsfragment = 0x7f0a0019;
		public static final int fragment_chat_detail = 0x7f0a001a;
		public static final int fragment_chat_scene = 0x7f0a001b;
		public static final int fragment_portal_scene = 0x7f0a001c;
		public static final int fragment_quiz_detail = 0x7f0a001d;
		public static final int fragment_quiz_scene = 0x7f0a001e;
		public static final int fragment_result_scene = 0x7f0a001f;
		public static final int toast_dialog = 0x7f0a0020;
		public static final int view_chat_msg1 = 0x7f0a0021;
		public static final int view_chat_msg2 = 0x7f0a0022;
		public static final int view_list_child = 0x7f0a0023;
		public static final int view_list_topic = 0x7f0a0024;
		public static final int view_quiz_child = 0x7f0a0025;
		public static final int view_quiz_num = 0x7f0a0026;
		public static final int view_record_item = 0x7f0a0027;
		public static final int view_result_detail = 0x7f0a0028;
		public static final int view_result_topic = 0x7f0a0029;
	}
	public static final class menu {
		public static final int menu_condition = 0x7f0b0000;
		public static final int menu_contact_us = 0x7f0b0001;
		public static final int menu_disclaimer = 0x7f0b0002;
		public static final int menu_intro_scene = 0x7f0b0003;
		public static final int menu_login_scene = 0x7f0b0004;
		public static final int menu_main_scene = 0x7f0b0005;
		public static final int menu_photo_popup = 0x7f0b0006;
		public static final int menu_popup = 0x7f0b0007;
		public static final int menu_portal_scene = 0x7f0b0008;
		public static final int menu_quiz_result = 0x7f0b0009;
		public static final int menu_quiz_scene = 0x7f0b000a;
		public static final int menu_selection_scene = 0x7f0b000b;
		public static final int menu_test = 0x7f0b000c;
		public static final int menu_tips = 0x7f0b000d;
		public static final int menu_youtube_popup = 0x7f0b000e;
	}
	public static final class string {
		public static final int action_settings = 0x7f0c0000;
		public static final int alert_cancel = 0x7f0c0001;
		public static final int alert_message = 0x7f0c0002;
		public static final int alert_ok = 0x7f0c0003;
		public static final int alert_title = 0x7f0c0004;
		public static final int app_code = 0x7f0c0005;
		public static final int app_name = 0x7f0c0006;
		public static final int app_url = 0x7f0c0007;
		public static final int chat_header = 0x7f0c0008;
		public static final int chat_secret = 0x7f0c0009;
		public static final int com_facebook_choose_friends = 0x7f0c000a;
		public static final int com_facebook_dialogloginactivity_ok_button = 0x7f0c000b;
		public static final int com_facebook_image_download_unknown_error = 0x7f0c000c;
		public static final int com_facebook_internet_permission_error_message = 0x7f0c000d;
		public static final int com_facebook_internet_permission_error_title = 0x7f0c000e;
		public static final int com_facebook_like_button_liked = 0x7f0c000f;
		public static final int com_facebook_like_button_not_liked = 0x7f0c0010;
		public static final int com_facebook_loading = 0x7f0c0011;
		public static final int com_facebook_loginview_cancel_action = 0x7f0c0012;
		public static final int com_facebook_loginview_log_in_button = 0x7f0c0013;
		public static final int com_facebook_loginview_log_out_action = 0x7f0c0014;
		public static final int com_facebook_loginview_log_out_button = 0x7f0c0015;
		public static final int com_facebook_loginview_logged_in_as = 0x7f0c0016;
		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0c0017;
		public static final int com_facebook_logo_content_description = 0x7f0c0018;
		public static final int com_facebook_nearby = 0x7f0c0019;
		public static final int com_facebook_picker_done_button_text = 0x7f0c001a;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f0c001b;
		public static final int com_facebook_placepicker_subtitle_format = 0x7f0c001c;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f0c001d;
		public static final int com_facebook_requesterror_password_changed = 0x7f0c001e;
		public static final int com_facebook_requesterror_permissions = 0x7f0c001f;
		public static final int com_facebook_requesterror_reconnect = 0x7f0c0020;
		public static final int com_facebook_requesterror_relogin = 0x7f0c0021;
		public static final int com_facebook_requesterror_web_login = 0x7f0c0022;
		public static final int com_facebook_tooltip_default = 0x7f0c0023;
		public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f0c0024;
		public static final int com_facebook_usersettingsfragment_logged_in = 0x7f0c0025;
		public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f0c0026;
		public static final int disclaimer_html = 0x7f0c0027;
		public static final int domain_url = 0x7f0c0028;
		public static final int error_player = 0x7f0c0029;
		public static final int forgetBtn = 0x7f0c002a;
		public static final int guestBtn = 0x7f0c002b;
		public static final int hello_blank_fragment = 0x7f0c002c;
		public static final int hello_world = 0x7f0c002d;
		public static final int highest_record = 0x7f0c002e;
		public static final int intro_chk = 0x7f0c002f;
		public static final int lang1 = 0x7f0c0030;
		public static final int lang2 = 0x7f0c0031;
		public static final int loginBtn = 0x7f0c0032;
		public static final int login_fail = 0x7f0c0033;
		public static final int notification_msg = 0x7f0c0034;
		public static final int quit_msg = 0x7f0c0035;
		public static final int quiz_answer_a = 0x7f0c0036;
		public static final int quiz_answer_b = 0x7f0c0037;
		public static final int quiz_answer_c = 0x7f0c0038;
		public static final int quiz_answer_d = 0x7f0c0039;
		public static final int quiz_answer_text = 0x7f0c003a;
		public static final int quiz_high = 0x7f0c003b;
		public static final int quiz_secret = 0x7f0c003c;
		public static final int quiz_tips_text = 0x7f0c003d;
		public static final int quiz_unit = 0x7f0c003e;
		public static final int registerBtn = 0x7f0c003f;
		public static final int register_end_point = 0x7f0c0040;
		public static final int result_correct_title = 0x7f0c0041;
		public static final int right_condition = 0x7f0c0042;
		public static final int right_contact = 0x7f0c0043;
		public static final int right_font = 0x7f0c0044;
		public static final int right_lang = 0x7f0c0045;
		public static final int right_login = 0x7f0c0046;
		public static final int right_logout = 0x7f0c0047;
		public static final int right_notification = 0x7f0c0048;
		public static final int right_other = 0x7f0c0049;
		public static final int right_profile = 0x7f0c004a;
		public static final int right_question = 0x7f0c004b;
		public static final int right_setting = 0x7f0c004c;
		public static final int right_share = 0x7f0c004d;
		public static final int right_sound = 0x7f0c004e;
		public static final int saving_record = 0x7f0c004f;
		public static final int section0 = 0x7f0c0050;
		public static final int section1 = 0x7f0c0051;
		public static final int section2 = 0x7f0c0052;
		public static final int section3 = 0x7f0c0053;
		public static final int section4 = 0x7f0c0054;
		public static final int section5 = 0x7f0c0055;
		public static final int skip = 0x7f0c0056;
		public static final int str_share_main = 0x7f0c0057;
		public static final int str_share_quiz = 0x7f0c0058;
		public static final int sync_text = 0x7f0c0059;
		public static final int title_activity_condition = 0x7f0c005a;
		public static final int title_activity_contact_us = 0x7f0c005b;
		public static final int title_activity_disclaimer = 0x7f0c005c;
		public static final int title_activity_intro_scene = 0x7f0c005d;
		public static final int title_activity_login_scene = 0x7f0c005e;
		public static final int title_activity_photo_popup = 0x7f0c005f;
		public static final int title_activity_popup = 0x7f0c0060;
		public static final int title_activity_portal_scene = 0x7f0c0061;
		public static final int title_activity_quiz_result = 0x7f0c0062;
		public static final int title_activity_quiz_scene = 0x7f0c0063;
		public static final int title_activity_selection_scene = 0x7f0c0064;
		public static final int title_activity_tips = 0x7f0c0065;
		public static final int title_activity_user_registration = 0x7f0c0066;
		public static final int title_activity_youtube_popup = 0x7f0c0067;
		public static final int username_tips = 0x7f0c0068;
		public static final int userpwd_tips = 0x7f0c0069;
	}
	public static final class style {
		public static final int CustomDialog = 0x7f0d0000;
		public static final int DialogFontSizeL = 0x7f0d0001;
		public static final int DialogFontSizeM = 0x7f0d0002;
		public static final int DialogFontSizeS = 0x7f0d0003;
		public static final int FontSizeLarge = 0x7f0d0004;
		public static final int FontSizeMedium = 0x7f0d0005;
		public static final int FontSizeSmall = 0x7f0d0006;
		public static final int LargerDialog = 0x7f0d0007;
		public static final int LargerDialog_LargerFont = 0x7f0d0008;
		public static final int LargerDialog_NormalFont = 0x7f0d0009;
		public static final int LargerDialog_SmallerFont = 0x7f0d000a;
		public static final int LargerTheme = 0x7f0d000b;
		public static final int LargerTheme_ButtonStyle = 0x7f0d000c;
		public static final int LargerTheme_LargerFont = 0x7f0d000d;
		public static final int LargerTheme_NormalFont = 0x7f0d000e;
		public static final int LargerTheme_SmallerFont = 0x7f0d000f;
		public static final int NormalDialog = 0x7f0d0010;
		public static final int NormalDialog_LargerFont = 0x7f0d0011;
		public static final int NormalDialog_NormalFont = 0x7f0d0012;
		public static final int NormalDialog_SmallerFont = 0x7f0d0013;
		public static final int NormalTheme = 0x7f0d0014;
		public static final int NormalTheme_ButtonStyle = 0x7f0d0015;
		public static final int NormalTheme_LargerFont = 0x7f0d0016;
		public static final int NormalTheme_NormalFont = 0x7f0d0017;
		public static final int NormalTheme_SmallerFont = 0x7f0d0018;
		public static final int SmallerDialog = 0x7f0d0019;
		public static final int SmallerDialog_LargerFont = 0x7f0d001a;
		public static final int SmallerDialog_NormalFont = 0x7f0d001b;
		public static final int SmallerDialog_SmallerFont = 0x7f0d001c;
		public static final int SmallerTheme = 0x7f0d001d;
		public static final int SmallerTheme_ButtonStyle = 0x7f0d001e;
		public static final int SmallerTheme_LargerFont = 0x7f0d001f;
		public static final int SmallerTheme_NormalFont = 0x7f0d0020;
		public static final int SmallerTheme_SmallerFont = 0x7f0d0021;
		public static final int chatListBottomWeight = 0x7f0d0022;
		public static final int chatListDetailWeight = 0x7f0d0023;
		public static final int chatListTopWeight = 0x7f0d0024;
		public static final int chat_msg = 0x7f0d0025;
		public static final int com_facebook_loginview_default_style = 0x7f0d0026;
		public static final int com_facebook_loginview_silver_style = 0x7f0d0027;
		public static final int conditionPopup = 0x7f0d0028;
		public static final int conditionScene = 0x7f0d0029;
		public static final int condition_detail = 0x7f0d002a;
		public static final int dotItem = 0x7f0d002b;
		/**
		 * Intro
		 */
		public static final int introControl = 0x7f0d002c;
		public static final int leftMenuTitle = 0x7f0d002d;
		public static final int loginDetail = 0x7f0d002e;
		public static final int loginInput_name = 0x7f0d002f;
		public static final int loginInput_pwd = 0x7f0d0030;
		/**
		 * Login
		 */
		public static final int loginLogo = 0x7f0d0031;
		public static final int loginRow = 0x7f0d0032;
		public static final int loginScene = 0x7f0d0033;
		public static final int loginSeparator = 0x7f0d0034;
		public static final int loginforget_btn = 0x7f0d0035;
		public static final int menuItem = 0x7f0d0036;
		public static final int menuPanel = 0x7f0d0037;
		public static final int pageBarWeight = 0x7f0d0038;
		public static final int pageChatBarWeight = 0x7f0d0039;
		public static final int pageChatDetailWeight = 0x7f0d003a;
		public static final int pageChatNavWeight = 0x7f0d003b;
		public static final int pageMainWeight = 0x7f0d003c;
		public static final int quizDetailAnswerWeight = 0x7f0d003d;
		public static final int quizDetailQuestionWeight = 0x7f0d003e;
		/**
		 * Quiz
		 */
		public static final int quizListBottomWeight = 0x7f0d003f;
		public static final int quizListDetailWeight = 0x7f0d0040;
		public static final int quizResultBottomWeight = 0x7f0d0041;
		public static final int quizResultMainWeight = 0x7f0d0042;
		public static final int quizResultTopWeight = 0x7f0d0043;
		public static final int quizTitleWeight = 0x7f0d0044;
		public static final int quizTopWeight = 0x7f0d0045;
		public static final int rightMenuTitle = 0x7f0d0046;
		public static final int rightMenuTopic = 0x7f0d0047;
		public static final int skipBtn = 0x7f0d0048;
		public static final int tooltip_bubble_text = 0x7f0d0049;
	}
	public static final class styleable {
		/**
		 * The set of attributes for a FriendPickerFragment. These result in options in the UI to control
		 * what can be done with the fragment, in general more options can be turned off so that only very
		 * specific behavior is exposed to the user.
		 * @attr name com.facebook:multi_select
		 */
		public static final int[] com_facebook_friend_picker_fragment = {
			0x7f04000b
		};
		/**
		 * com_facebook_friend_picker_fragment_multi_select
		 * <p>Enable or disable selection of multiple friends
		 * 
		 * @attr name com.facebook:multi_select
		 */
		public static final int com_facebook_friend_picker_fragment_multi_select = 0;
		/**
		 * The attributes for the LikeView class
		 * @attr name com.facebook:object_id
		 * @attr name com.facebook:style
		 * @attr name com.facebook:auxiliary_view_position
		 * @attr name com.facebook:horizontal_alignment
		 * @attr name com.facebook:foreground_color
		 */
		public static final int[] com_facebook_like_view = {
			0x7f040000,
			0x7f040006,
			0x7f040007,
			0x7f04000c,
			0x7f040014
		};
		/**
		 * com_facebook_like_view_auxiliary_view_position
		 * <p>The position of the auxiliary view in relation to the toggle button
		 * <p>Must be one of the following constant values.</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		 * <tr><td><code>inline</code></td><td>0</td><td></td></tr>
		 * <tr><td><code>bottom</code></td><td>1</td><td></td></tr>
		 * </table>
		 * 
		 * @attr name com.facebook:auxiliary_view_position
		 */
		public static final int com_facebook_like_view_auxiliary_view_position = 0;
		/**
		 * com_facebook_like_view_foreground_color
		 * 
		 * @attr name com.facebook:foreground_color
		 */
		public static final int com_facebook_like_view_foreground_color = 1;
		/**
		 * com_facebook_like_view_horizontal_alignment
		 * <p>The horizontal alignment of the view within its bounds
		 * <p>Must be one of the following constant values.</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		 * <tr><td><code>left</code></td><td>0</td><td></td></tr>
		 * <tr><td><code>center</code></td><td>1</td><td></td></tr>
		 * <tr><td><code>right</code></td><td>2</td><td></td></tr>
		 * </table>
		 * 
		 * @attr name com.facebook:horizontal_alignment
		 */
		public static final int com_facebook_like_view_horizontal_alignment = 2;
		/**
		 * com_facebook_like_view_object_id
		 * 
		 * @attr name com.facebook:object_id
		 */
		public static final int com_facebook_like_view_object_id = 3;
		/**
		 * com_facebook_like_view_style
		 * <p>The visual style of the Like View
		 * <p>Must be one of the following constant values.</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		 * <tr><td><code>standard</code></td><td>0</td><td></td></tr>
		 * <tr><td><code>button</code></td><td>1</td><td></td></tr>
		 * <tr><td><code>box_count</code></td><td>2</td><td></td></tr>
		 * </table>
		 * 
		 * @attr name com.facebook:style
		 */
		public static final int com_facebook_like_view_style = 4;
		/**
		 * The attributes for the login view
		 * @attr name com.facebook:confirm_logout
		 * @attr name com.facebook:fetch_user_info
		 * @attr name com.facebook:logout_text
		 * @attr name com.facebook:login_text
		 */
		public static final int[] com_facebook_login_view = {
			0x7f040001,
			0x7f040005,
			0x7f040009,
			0x7f04000a
		};
		/**
		 * com_facebook_login_view_confirm_logout
		 * 
		 * @attr name com.facebook:confirm_logout
		 */
		public static final int com_facebook_login_view_confirm_logout = 0;
		/**
		 * com_facebook_login_view_fetch_user_info
		 * 
		 * @attr name com.facebook:fetch_user_info
		 */
		public static final int com_facebook_login_view_fetch_user_info = 1;
		/**
		 * com_facebook_login_view_login_text
		 * 
		 * @attr name com.facebook:login_text
		 */
		public static final int com_facebook_login_view_login_text = 2;
		/**
		 * com_facebook_login_view_logout_text
		 * 
		 * @attr name com.facebook:logout_text
		 */
		public static final int com_facebook_login_view_logout_text = 3;
		/**
		 * The set of base attributes that should be inherited or associated with any picker fragment.
		 * These typically will specify things like look and appearance like the default title or done
		 * button texts.
		 * @attr name com.facebook:title_text
		 * @attr name com.facebook:title_bar_background
		 * @attr name com.facebook:done_button_text
		 * @attr name com.facebook:done_button_background
		 * @attr name com.facebook:show_title_bar
		 * @attr name com.facebook:extra_fields
		 * @attr name com.facebook:show_pictures
		 */
		public static final int[] com_facebook_picker_fragment = {
			0x7f040002,
			0x7f040003,
			0x7f040004,
			0x7f040011,
			0x7f040013,
			0x7f040015,
			0x7f040016
		};
		/**
		 * com_facebook_picker_fragment_done_button_background
		 * <p>The default drawable to use as the DoneButton background
		 * 
		 * @attr name com.facebook:done_button_background
		 */
		public static final int com_facebook_picker_fragment_done_button_background = 0;
		/**
		 * com_facebook_picker_fragment_done_button_text
		 * <p>The string to use for the DoneButton text
		 * 
		 * @attr name com.facebook:done_button_text
		 */
		public static final int com_facebook_picker_fragment_done_button_text = 1;
		/**
		 * com_facebook_picker_fragment_extra_fields
		 * <p>The list of fields to fetch
		 * 
		 * @attr name com.facebook:extra_fields
		 */
		public static final int com_facebook_picker_fragment_extra_fields = 2;
		/**
		 * com_facebook_picker_fragment_show_pictures
		 * <p>Enable or disable the display of profile pictures to the left of the name
		 * 
		 * @attr name com.facebook:show_pictures
		 */
		public static final int com_facebook_picker_fragment_show_pictures = 3;
		/**
		 * com_facebook_picker_fragment_show_title_bar
		 * <p>Whether the default title bar should be shown by the fragment
		 * 
		 * @attr name com.facebook:show_title_bar
		 */
		public static final int com_facebook_picker_fragment_show_title_bar = 4;
		/**
		 * com_facebook_picker_fragment_title_bar_background
		 * <p>The default drawable for the background of the TitleBar
		 * 
		 * @attr name com.facebook:title_bar_background
		 */
		public static final int com_facebook_picker_fragment_title_bar_background = 5;
		/**
		 * com_facebook_picker_fragment_title_text
		 * <p>The default string to use for the TitleBar text
		 * 
		 * @attr name com.facebook:title_text
		 */
		public static final int com_facebook_picker_fragment_title_text = 6;
		/**
		 * The set of attributes for a PlacePickerFragment. These result in options in the UI to control
		 * what can be done with the fragment.
		 * @attr name com.facebook:radius_in_meters
		 * @attr name com.facebook:results_limit
		 * @attr name com.facebook:search_text
		 * @attr name com.facebook:show_search_box
		 */
		public static final int[] com_facebook_place_picker_fragment = {
			0x7f04000e,
			0x7f04000f,
			0x7f040010,
			0x7f040012
		};
		/**
		 * com_facebook_place_picker_fragment_radius_in_meters
		 * <p>The maximum distance in meters from the center that places should be returned for
		 * 
		 * @attr name com.facebook:radius_in_meters
		 */
		public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
		/**
		 * com_facebook_place_picker_fragment_results_limit
		 * <p>The maximum results to display in the list
		 * 
		 * @attr name com.facebook:results_limit
		 */
		public static final int com_facebook_place_picker_fragment_results_limit = 1;
		/**
		 * com_facebook_place_picker_fragment_search_text
		 * <p>A default string to initialize the search string with
		 * 
		 * @attr name com.facebook:search_text
		 */
		public static final int com_facebook_place_picker_fragment_search_text = 2;
		/**
		 * com_facebook_place_picker_fragment_show_search_box
		 * <p>Whether or not the search box should be displayed
		 * 
		 * @attr name com.facebook:show_search_box
		 */
		public static final int com_facebook_place_picker_fragment_show_search_box = 3;
		/**
		 * The set of attributes for a ProfilePictureView. These result in options in the UI to control
		 * what size the user's profile picture will be displayed.
		 * @attr name com.facebook:is_cropped
		 * @attr name com.facebook:preset_size
		 */
		public static final int[] com_facebook_profile_picture_view = {
			0x7f040008,
			0x7f04000d
		};
		/**
		 * com_facebook_profile_picture_view_is_cropped
		 * 
		 * @attr name com.facebook:is_cropped
		 */
		public static final int com_facebook_profile_picture_view_is_cropped = 0;
		/**
		 * com_facebook_profile_picture_view_preset_size
		 * <p>The size of the profile picture
		 * <p>Must be one of the following constant values.</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		 * <tr><td><code>small</code></td><td>0</td><td></td></tr>
		 * <tr><td><code>normal</code></td><td>1</td><td></td></tr>
		 * <tr><td><code>large</code></td><td>2</td><td></td></tr>
		 * </table>
		 * 
		 * @attr name com.facebook:preset_size
		 */
		public static final int com_facebook_profile_picture_view_preset_size = 1;
	};
}
