package com.garvarex.exchange;

/**
 * Each field maps one view id name to an int, with one value per name and no value repeated. The
 * values start at 2131230720 and rise by exactly one per field, in name order, ending at
 * 2131232806. That makes 2087 names. Because every field is static, final and set from a literal,
 * each one is a compile-time constant. Any class that reads one gets the number copied into its
 * own code when it is compiled. So renumbering a field here has no effect on such a class until
 * that class is compiled again. Being constants also lets these names serve as case labels in a
 * switch over View.getId().
 */
public final class R$id {

	/**
	 * A field's value is the base 2131230720 plus the field's position in this list, counting from
	 * zero. ALT is at position zero, and ASSETTOPUP, at position one, is 2131230721. In hex the
	 * base is 0x7F080000, so the top byte of every value here is 0x7F.
	 */
	public static final int ALT=2131230720;

	public static final int ASSETTOPUP=2131230721;

	public static final int BLOCK=2131230722;

	public static final int BL_TR=2131230723;

	/**
	 * Java field names are case-sensitive, so BOLD and bold are separate ids: BOLD is 2131230724
	 * and bold is 2131230960. The same split holds for BOTTOM/bottom, ITALIC/italic, LEFT/left,
	 * NONE/none, NORMAL/normal, RIGHT/right, TOP/top, Scale/scale and TRIANGLE/triangle. Typing
	 * the wrong case still compiles, but it silently names the other id.
	 */
	public static final int BOLD=2131230724;

	public static final int BOLD_ITALIC=2131230725;

	public static final int BOTH=2131230726;

	public static final int BOTTOM=2131230727;

	public static final int BOTTOM_END=2131230728;

	public static final int BOTTOM_START=2131230729;

	public static final int BOTTOM_TOP=2131230730;

	public static final int BR_TL=2131230731;

	/**
	 * The list is sorted by raw character code, not alphabetically ignoring case. Uppercase
	 * letters sort before '_', and '_' sorts before lowercase letters. So
	 * BaseQuickAdapter_databinding_support (2131230732) comes right after BR_TL (2131230731),
	 * because 'R' sorts below 'a'.
	 */
	public static final int BaseQuickAdapter_databinding_support=2131230732;

	public static final int BaseQuickAdapter_dragging_support=2131230733;

	public static final int BaseQuickAdapter_swiping_support=2131230734;

	public static final int BaseQuickAdapter_viewholder_support=2131230735;

	public static final int COMMISSIONED=2131230736;

	public static final int CONTRACTBILL=2131230737;

	public static final int CTRL=2131230738;

	public static final int FUNCTION=2131230739;

	/**
	 * FixedBehind (2131230740) follows FUNCTION (2131230739) because 'U' has a lower code than
	 * 'i'.
	 */
	public static final int FixedBehind=2131230740;

	public static final int FixedFront=2131230741;

	public static final int HISTORYSCREENINGCONTRACT=2131230742;

	public static final int ITALIC=2131230743;

	public static final int LEFT=2131230744;

	public static final int LEFT_BOTTOM=2131230745;

	public static final int LEFT_RIGHT=2131230746;

	public static final int LEFT_TOP=2131230747;

	public static final int MAILSCREENING=2131230748;

	public static final int META=2131230749;

	/**
	 * MatchLayout (2131230750) sorts after META (2131230749) because 'E' comes before 'a' by
	 * character code.
	 */
	public static final int MatchLayout=2131230750;

	/**
	 * NONE is 2131230751 and none is 2131231816. The two names differ only in case, yet they are
	 * far apart in value, because every name starting with an uppercase letter sorts ahead of
	 * every lowercase one.
	 */
	public static final int NONE=2131230751;

	/**
	 * NORMAL (2131230752) and normal (2131231817) are two distinct ids; code that compares a
	 * view's id must use the exact casing.
	 */
	public static final int NORMAL=2131230752;

	public static final int NO_DEBUG=2131230753;

	public static final int OTCFUNDFLOWINGWATER=2131230754;

	public static final int OTCORDER=2131230755;

	public static final int RIGHT=2131230756;

	public static final int RIGHT_BOTTOM=2131230757;

	public static final int RIGHT_LEFT=2131230758;

	public static final int RIGHT_TOP=2131230759;

	public static final int SELECT=2131230760;

	public static final int SHIFT=2131230761;

	public static final int SHOW_ALL=2131230762;

	public static final int SHOW_PATH=2131230763;

	public static final int SHOW_PROGRESS=2131230764;

	public static final int SYM=2131230765;

	/**
	 * Scale is 2131230766 and scale is 2131232047. They are not the same id, although only one
	 * letter's case differs.
	 */
	public static final int Scale=2131230766;

	/**
	 * TL_BR (2131230767) sits before TOP (2131230768) because 'L' sorts below 'O'. The '_' only
	 * matters once the names before it are equal.
	 */
	public static final int TL_BR=2131230767;

	public static final int TOP=2131230768;

	public static final int TOP_BOTTOM=2131230769;

	public static final int TOP_END=2131230770;

	public static final int TOP_START=2131230771;

	public static final int TRADING=2131230772;

	public static final int TRANSFER=2131230773;

	/**
	 * TRIANGLE (2131230774) comes before TR_BL (2131230775) because 'I' (code 73) sorts below '_'
	 * (code 95). The lowercase triangle is a separate id, 2131232213.
	 */
	public static final int TRIANGLE=2131230774;

	public static final int TR_BL=2131230775;

	/**
	 * Translate (2131230776) follows TR_BL because lowercase 'a' sorts above '_'.
	 */
	public static final int Translate=2131230776;

	public static final int WITHDRAWTYPE=2131230777;

	/**
	 * accelerate (2131230778) is the first name that starts with a lowercase letter. Every name
	 * above it starts with an uppercase letter and has a smaller value, ending with WITHDRAWTYPE
	 * at 2131230777.
	 */
	public static final int accelerate=2131230778;

	public static final int accessibility_action_clickable_span=2131230779;

	/**
	 * The accessibility_custom_action_0 to _31 names sort as text, not as numbers. After _0
	 * (2131230780) and _1 (2131230781) come _10 through _19, and only then _2.
	 */
	public static final int accessibility_custom_action_0=2131230780;

	public static final int accessibility_custom_action_1=2131230781;

	public static final int accessibility_custom_action_10=2131230782;

	public static final int accessibility_custom_action_11=2131230783;

	public static final int accessibility_custom_action_12=2131230784;

	public static final int accessibility_custom_action_13=2131230785;

	public static final int accessibility_custom_action_14=2131230786;

	public static final int accessibility_custom_action_15=2131230787;

	public static final int accessibility_custom_action_16=2131230788;

	public static final int accessibility_custom_action_17=2131230789;

	public static final int accessibility_custom_action_18=2131230790;

	public static final int accessibility_custom_action_19=2131230791;

	/**
	 * accessibility_custom_action_2 is 2131230792, eleven above _1 at 2131230781, because _10 to
	 * _19 sort between them. Never derive one of these ids by adding an action number to the _0
	 * value. Refer to each by its own name.
	 */
	public static final int accessibility_custom_action_2=2131230792;

	public static final int accessibility_custom_action_20=2131230793;

	public static final int accessibility_custom_action_21=2131230794;

	public static final int accessibility_custom_action_22=2131230795;

	public static final int accessibility_custom_action_23=2131230796;

	public static final int accessibility_custom_action_24=2131230797;

	public static final int accessibility_custom_action_25=2131230798;

	public static final int accessibility_custom_action_26=2131230799;

	public static final int accessibility_custom_action_27=2131230800;

	public static final int accessibility_custom_action_28=2131230801;

	public static final int accessibility_custom_action_29=2131230802;

	/**
	 * _3 (2131230803) likewise follows _29 and sits just before _30. The gap to _2 (2131230792) is
	 * eleven, for the same text-ordering reason.
	 */
	public static final int accessibility_custom_action_3=2131230803;

	public static final int accessibility_custom_action_30=2131230804;

	public static final int accessibility_custom_action_31=2131230805;

	/**
	 * _4 (2131230806) comes right after _31 (2131230805). From _4 to _9 the values are consecutive
	 * again, since no longer names share those prefixes.
	 */
	public static final int accessibility_custom_action_4=2131230806;

	public static final int accessibility_custom_action_5=2131230807;

	public static final int accessibility_custom_action_6=2131230808;

	public static final int accessibility_custom_action_7=2131230809;

	public static final int accessibility_custom_action_8=2131230810;

	public static final int accessibility_custom_action_9=2131230811;

	/**
	 * account_number_layout (2131230812) follows accessibility_custom_action_9 (2131230811). The
	 * block of 32 action ids therefore runs from 2131230780 to 2131230811, with no gaps.
	 */
	public static final int account_number_layout=2131230812;

	/**
	 * action0 (2131230813) sorts before actionDown because the digit '0' has a lower code than any
	 * letter.
	 */
	public static final int action0=2131230813;

	public static final int actionDown=2131230814;

	public static final int actionDownUp=2131230815;

	public static final int actionUp=2131230816;

	public static final int action_bar=2131230817;

	public static final int action_bar_activity_content=2131230818;

	public static final int action_bar_container=2131230819;

	public static final int action_bar_root=2131230820;

	public static final int action_bar_spinner=2131230821;

	public static final int action_bar_subtitle=2131230822;

	public static final int action_bar_title=2131230823;

	public static final int action_container=2131230824;

	public static final int action_context_bar=2131230825;

	public static final int action_divider=2131230826;

	public static final int action_empty_btn=2131230827;

	public static final int action_image=2131230828;

	public static final int action_menu_divider=2131230829;

	public static final int action_menu_presenter=2131230830;

	public static final int action_mode_bar=2131230831;

	public static final int action_mode_bar_stub=2131230832;

	public static final int action_mode_close_button=2131230833;

	public static final int action_text=2131230834;

	public static final int action_up_btn=2131230835;

	public static final int action_voice_btn=2131230836;

	public static final int actions=2131230837;

	public static final int activity_change_payment_list=2131230838;

	public static final int activity_change_title=2131230839;

	public static final int activity_chooser_view_content=2131230840;

	public static final int activity_dealer_focus=2131230841;

	public static final int activity_edit_payment_title=2131230842;

	public static final int activity_google_otc_msg=2131230843;

	public static final int activity_icon_otc_complaint_add_image_btn=2131230844;

	public static final int activity_icon_otc_complaint_submit=2131230845;

	public static final int activity_my_asset_rv=2131230846;

	public static final int activity_my_asset_total_asset_content=2131230847;

	public static final int activity_my_asset_total_asset_layout=2131230848;

	public static final int activity_new_cash_flow_choose_symbol_layout=2131230849;

	public static final int activity_new_cash_flow_choose_symbol_title=2131230850;

	public static final int activity_new_cash_flow_time_title=2131230851;

	public static final int activity_new_cash_flow_title_layout=2131230852;

	public static final int activity_new_cash_flow_type_layout=2131230853;

	public static final int activity_new_video_loading_image=2131230854;

	public static final int activity_otc_about_contact_customer_service=2131230855;

	public static final int activity_otc_about_contact_customer_service_next=2131230856;

	public static final int activity_otc_about_product_feedback=2131230857;

	public static final int activity_otc_about_product_feedback_next=2131230858;

	public static final int activity_otc_about_teaching_video=2131230859;

	public static final int activity_otc_about_teaching_video_next=2131230860;

	public static final int activity_otc_about_trading=2131230861;

	public static final int activity_otc_about_trading_next=2131230862;

	public static final int activity_otc_about_version=2131230863;

	public static final int activity_otc_about_version_next=2131230864;

	public static final int activity_otc_complaint_content=2131230865;

	public static final int activity_otc_complaint_edittext_content=2131230866;

	public static final int activity_otc_complaint_input=2131230867;

	public static final int activity_otc_complaint_type=2131230868;

	public static final int activity_otc_complaint_type_layout=2131230869;

	public static final int activity_otc_container=2131230870;

	public static final int activity_otc_google_msg_layout=2131230871;

	public static final int activity_otc_google_msg_title=2131230872;

	public static final int activity_otc_im_bottom_et=2131230873;

	public static final int activity_otc_im_bottom_layout=2131230874;

	public static final int activity_otc_im_pay_symbol_time=2131230875;

	public static final int activity_otc_im_send_content=2131230876;

	public static final int activity_otc_im_send_image=2131230877;

	public static final int activity_otc_list=2131230878;

	public static final int activity_otc_msg=2131230879;

	public static final int activity_otc_msg_layout=2131230880;

	public static final int activity_otc_msg_title=2131230881;

	public static final int activity_otc_nick=2131230882;

	public static final int activity_otc_nick_layout=2131230883;

	public static final int activity_otc_nick_title=2131230884;

	public static final int activity_otc_reset_pass=2131230885;

	public static final int activity_otc_reset_pass_again=2131230886;

	public static final int activity_otc_reset_pass_again_layout=2131230887;

	public static final int activity_otc_reset_pass_again_title=2131230888;

	public static final int activity_otc_reset_pass_layout=2131230889;

	public static final int activity_otc_reset_pass_title=2131230890;

	public static final int activity_otc_screening_currency_type=2131230891;

	public static final int activity_otc_screening_currency_type_layout=2131230892;

	public static final int activity_otc_screening_done_btn=2131230893;

	public static final int activity_otc_screening_edittext=2131230894;

	public static final int activity_otc_screening_pay_type=2131230895;

	public static final int activity_otc_screening_pay_type_layout=2131230896;

	public static final int activity_otc_screening_region_type=2131230897;

	public static final int activity_otc_screening_region_type_layout=2131230898;

	public static final int activity_otc_screening_reset_btn=2131230899;

	public static final int activity_otc_security_center_funds_pass=2131230900;

	public static final int activity_otc_security_center_funds_pass_layout=2131230901;

	public static final int activity_otc_security_center_funds_pass_next=2131230902;

	public static final int activity_otc_security_center_gesture_password=2131230903;

	public static final int activity_otc_security_center_gesture_password_layout=2131230904;

	public static final int activity_otc_security_center_gesture_password_next=2131230905;

	public static final int activity_otc_security_center_phone_number=2131230906;

	public static final int activity_otc_setting_change_launch=2131230907;

	public static final int activity_otc_setting_out=2131230908;

	public static final int activity_otc_submit_btn=2131230909;

	public static final int activity_otc_transaction_amount=2131230910;

	public static final int activity_otc_transaction_amount_content=2131230911;

	public static final int activity_otc_transaction_amount_layout=2131230912;

	/**
	 * 2131230913 is 0x7F0800C1. An id used as a key for View.setTag(int, Object) must be an
	 * application resource id, or that call throws IllegalArgumentException. Values from this list
	 * qualify because their top byte is 0x7F, whereas a small literal such as 1 does not.
	 */
	public static final int adapter_item_tag_key=2131230913;

	public static final int add=2131230914;

	public static final int aiv_about_us=2131230915;

	public static final int aiv_account=2131230916;

	public static final int aiv_announcement=2131230917;

	public static final int aiv_change_language=2131230918;

	public static final int aiv_help_center=2131230919;

	public static final int aiv_invite_friends_enter=2131230920;

	public static final int aiv_mail=2131230921;

	public static final int aiv_mine_black_list=2131230922;

	public static final int aiv_rise_and_fall_color=2131230923;

	public static final int aiv_safe_enter=2131230924;

	public static final int aiv_service=2131230925;

	public static final int aiv_setting=2131230926;

	public static final int aiv_skin_is_set=2131230927;

	public static final int aiv_test_item_1=2131230928;

	public static final int alertTitle=2131230929;

	public static final int aligned=2131230930;

	public static final int all=2131230931;

	public static final int allStates=2131230932;

	public static final int always=2131230933;

	public static final int anim_toolbar=2131230934;

	public static final int animateToEnd=2131230935;

	public static final int animateToStart=2131230936;

	public static final int antiClockwise=2131230937;

	public static final int anticipate=2131230938;

	public static final int arc=2131230939;

	public static final int area_side_bar=2131230940;

	public static final int asConfigured=2131230941;

	public static final int asset_top_up=2131230942;

	public static final int async=2131230943;

	public static final int auto=2131230944;

	public static final int autoComplete=2131230945;

	public static final int autoCompleteToEnd=2131230946;

	public static final int autoCompleteToStart=2131230947;

	public static final int automatic=2131230948;

	/**
	 * banner_data_key and banner_pos_key (2131230951) are one position apart from banner_looper
	 * (2131230950), which sorts between them. Each name must be used as given rather than derived
	 * from its neighbor.
	 */
	public static final int banner_data_key=2131230949;

	public static final int banner_looper=2131230950;

	public static final int banner_pos_key=2131230951;

	public static final int barrier=2131230952;

	public static final int base_popup_content_root=2131230953;

	public static final int baseline=2131230954;

	public static final int beginOnFirstDraw=2131230955;

	public static final int beginning=2131230956;

	public static final int bestChoice=2131230957;

	public static final int bg_color=2131230958;

	public static final int blocking=2131230959;

	/**
	 * bold (2131230960) is not BOLD (2131230724); see the case rule at the uppercase field.
	 */
	public static final int bold=2131230960;

	/**
	 * bottom is 2131230961 while BOTTOM is 2131230727. The names differ only in case, and the ids
	 * differ.
	 */
	public static final int bottom=2131230961;

	public static final int bottomToTop=2131230962;

	public static final int bottom_navigation_bar_container=2131230963;

	public static final int bottom_navigation_container=2131230964;

	public static final int bottom_navigation_item_icon=2131230965;

	public static final int bottom_navigation_item_title=2131230966;

	public static final int bottom_navigation_notification=2131230967;

	public static final int bottom_navigation_small_container=2131230968;

	public static final int bottom_navigation_small_item_icon=2131230969;

	public static final int bottom_navigation_small_item_title=2131230970;

	public static final int bounce=2131230971;

	public static final int bounceBoth=2131230972;

	public static final int bounceEnd=2131230973;

	public static final int bounceStart=2131230974;

	public static final int btn_account_login=2131230975;

	public static final int btn_adjust_deposit=2131230976;

	public static final int btn_adjust_lever=2131230977;

	public static final int btn_all=2131230978;

	public static final int btn_buy=2131230979;

	public static final int btn_cancel=2131230980;

	public static final int btn_cancel_complain=2131230981;

	public static final int btn_cancel_fingerprint=2131230982;

	public static final int btn_cancel_order=2131230983;

	public static final int btn_complain=2131230984;

	public static final int btn_confirm=2131230985;

	public static final int btn_confirm_4_sell=2131230986;

	public static final int btn_confirm_pay=2131230987;

	public static final int btn_contact_service=2131230988;

	public static final int btn_convert_4_otc=2131230989;

	public static final int btn_copy_address=2131230990;

	public static final int btn_copy_tag=2131230991;

	public static final int btn_depth=2131230992;

	public static final int btn_finished=2131230993;

	public static final int btn_login=2131230994;

	public static final int btn_logout=2131230995;

	public static final int btn_new_deal=2131230996;

	public static final int btn_next=2131230997;

	public static final int btn_now_set=2131230998;

	public static final int btn_open_fingerprint=2131230999;

	public static final int btn_otc_login=2131231000;

	public static final int btn_register=2131231001;

	public static final int btn_reset=2131231002;

	public static final int btn_save=2131231003;

	public static final int btn_sell=2131231004;

	public static final int btn_submit=2131231005;

	public static final int btn_take_order=2131231006;

	public static final int btn_verify_again=2131231007;

	public static final int buttonPanel=2131231008;

	public static final int buy_or_sell_layout=2131231009;

	public static final int cache_measures=2131231010;

	public static final int cancel_action=2131231011;

	public static final int cancel_button=2131231012;

	public static final int carryVelocity=2131231013;

	public static final int cb_invite_code=2131231014;

	public static final int cb_layer=2131231015;

	public static final int cb_pay=2131231016;

	public static final int cbtn_add_withdraw_internal_confirm=2131231017;

	public static final int cbtn_confirm=2131231018;

	public static final int cbtn_create_order=2131231019;

	public static final int cbtn_save_image=2131231020;

	public static final int cbtn_save_url=2131231021;

	public static final int cbtn_view=2131231022;

	public static final int ce_account=2131231023;

	public static final int center=2131231024;

	public static final int centerCrop=2131231025;

	public static final int center_horizontal=2131231026;

	public static final int center_vertical=2131231027;

	public static final int cet_otc_symbol=2131231028;

	public static final int cet_price=2131231029;

	public static final int cet_price_line=2131231030;

	public static final int cet_pwd_again_view=2131231031;

	public static final int cet_pwd_invite_code_view=2131231032;

	public static final int cet_pwd_view=2131231033;

	public static final int cet_total_money=2131231034;

	public static final int cet_view=2131231035;

	public static final int cet_view_line=2131231036;

	public static final int chain=2131231037;

	public static final int chains=2131231038;

	public static final int checkbox=2131231039;

	public static final int checked=2131231040;

	/**
	 * chip is 2131231041, and chip1 to chip3 follow at 2131231042 to 2131231044. chip_group comes
	 * next, at 2131231045, because '_' sorts above the digits.
	 */
	public static final int chip=2131231041;

	public static final int chip1=2131231042;

	public static final int chip2=2131231043;

	public static final int chip3=2131231044;

	public static final int chip_group=2131231045;

	public static final int chronometer=2131231046;

	public static final int circle_center=2131231047;

	public static final int cl_position_info=2131231048;

	public static final int clear_text=2131231049;

	public static final int clip_horizontal=2131231050;

	public static final int clip_vertical=2131231051;

	public static final int clockwise=2131231052;

	public static final int close_pop_imageview=2131231053;

	public static final int closest=2131231054;

	public static final int cly_header=2131231055;

	public static final int collapseActionView=2131231056;

	public static final int column=2131231057;

	public static final int column_reverse=2131231058;

	public static final int commissioned_layout=2131231059;

	public static final int confirm_button=2131231060;

	public static final int constraint=2131231061;

	public static final int container=2131231062;

	public static final int content=2131231063;

	public static final int contentPanel=2131231064;

	public static final int contiguous=2131231065;

	public static final int continuousVelocity=2131231066;

	public static final int contract_bill_screening=2131231067;

	public static final int contract_line=2131231068;

	public static final int coordinator=2131231069;

	public static final int cos=2131231070;

	public static final int counterclockwise=2131231071;

	public static final int csrv_risk=2131231072;

	public static final int cub_confirm=2131231073;

	public static final int cub_confirm_for_buy=2131231074;

	public static final int cub_confirm_for_sell=2131231075;

	public static final int cub_download=2131231076;

	public static final int cub_next=2131231077;

	public static final int cub_reset=2131231078;

	public static final int cub_submit=2131231079;

	public static final int cubtn_confirm=2131231080;

	public static final int cubtn_view=2131231081;

	public static final int cubtn_withdraw_internal_confirm=2131231082;

	public static final int currentState=2131231083;

	public static final int custom=2131231084;

	public static final int customPanel=2131231085;

	public static final int customize_depth_chart=2131231086;

	public static final int cut=2131231087;

	public static final int cut_view=2131231088;

	public static final int cv_card_view=2131231089;

	public static final int cv_content_google=2131231090;

	public static final int cv_content_mail=2131231091;

	public static final int cv_content_new_email=2131231092;

	public static final int cv_content_phone=2131231093;

	public static final int cv_google_code=2131231094;

	public static final int cv_login_pwd=2131231095;

	public static final int cvv_account=2131231096;

	public static final int cvv_avg_price=2131231097;

	public static final int cvv_balance=2131231098;

	public static final int cvv_deal_volume=2131231099;

	public static final int cvv_first=2131231100;

	public static final int cvv_have_been_realized=2131231101;

	public static final int cvv_interests=2131231102;

	public static final int cvv_loss_not_realized=2131231103;

	public static final int cvv_margin_of_position=2131231104;

	public static final int cvv_open_interest=2131231105;

	public static final int cvv_price=2131231106;

	public static final int cvv_profit_and_loss=2131231107;

	public static final int cvv_second=2131231108;

	public static final int cvv_security_deposit=2131231109;

	public static final int cvv_third=2131231110;

	public static final int cvv_value=2131231111;

	public static final int cvv_volume=2131231112;

	public static final int dataBinding=2131231113;

	public static final int date_picker_actions=2131231114;

	public static final int day=2131231115;

	public static final int dbv_custom=2131231116;

	public static final int decelerate=2131231117;

	public static final int decelerateAndComplete=2131231118;

	public static final int decor_content_parent=2131231119;

	public static final int default_activity_button=2131231120;

	public static final int deltaRelative=2131231121;

	public static final int dependency_ordering=2131231122;

	public static final int depth_chart=2131231123;

	public static final int design_bottom_sheet=2131231124;

	public static final int design_menu_item_action_area=2131231125;

	public static final int design_menu_item_action_area_stub=2131231126;

	public static final int design_menu_item_text=2131231127;

	public static final int design_navigation_view=2131231128;

	public static final int dialog_button=2131231129;

	public static final int dimensions=2131231130;

	public static final int direct=2131231131;

	public static final int disableHome=2131231132;

	public static final int disableIntraAutoTransition=2131231133;

	public static final int disablePostScroll=2131231134;

	public static final int disableScroll=2131231135;

	public static final int disjoint=2131231136;

	public static final int down_view=2131231137;

	public static final int dragAnticlockwise=2131231138;

	public static final int dragClockwise=2131231139;

	public static final int dragDown=2131231140;

	public static final int dragEnd=2131231141;

	public static final int dragLeft=2131231142;

	public static final int dragRight=2131231143;

	public static final int dragStart=2131231144;

	public static final int dragUp=2131231145;

	public static final int drawable=2131231146;

	public static final int dropdown_menu=2131231147;

	public static final int easeIn=2131231148;

	public static final int easeInOut=2131231149;

	public static final int easeOut=2131231150;

	public static final int east=2131231151;

	public static final int edit_query=2131231152;

	public static final int edt_buy_why=2131231153;

	public static final int edt_buy_why_line=2131231154;

	public static final int elastic=2131231155;

	public static final int end=2131231156;

	public static final int endToStart=2131231157;

	public static final int end_padder=2131231158;

	public static final int enterAlways=2131231159;

	public static final int enterAlwaysCollapsed=2131231160;

	public static final int et_add_withdraw_internal_account=2131231161;

	public static final int et_add_withdraw_internal_note=2131231162;

	public static final int et_address=2131231163;

	public static final int et_address_note=2131231164;

	public static final int et_amount=2131231165;

	public static final int et_asset_pwd=2131231166;

	public static final int et_bank4deposit=2131231167;

	public static final int et_bank4number=2131231168;

	public static final int et_bank_name=2131231169;

	public static final int et_cash_amount=2131231170;

	public static final int et_code=2131231171;

	public static final int et_currency=2131231172;

	public static final int et_currency_history_contract=2131231173;

	public static final int et_deposit_amount=2131231174;

	public static final int et_depositor_name=2131231175;

	public static final int et_email=2131231176;

	public static final int et_firstName=2131231177;

	public static final int et_iban=2131231178;

	public static final int et_input=2131231179;

	public static final int et_input_code=2131231180;

	public static final int et_input_idCard=2131231181;

	public static final int et_lastname=2131231182;

	public static final int et_money=2131231183;

	public static final int et_number=2131231184;

	public static final int et_order_symbol=2131231185;

	public static final int et_pay_account=2131231186;

	public static final int et_pay_card_number=2131231187;

	public static final int et_position=2131231188;

	public static final int et_price=2131231189;

	public static final int et_pwd=2131231190;

	public static final int et_search=2131231191;

	public static final int et_search_layout=2131231192;

	public static final int et_swift_code=2131231193;

	public static final int et_symbol_amount=2131231194;

	public static final int et_third_party_account=2131231195;

	public static final int et_transfer_account_id=2131231196;

	public static final int et_username=2131231197;

	public static final int et_volume=2131231198;

	public static final int et_withdraw_internal_account=2131231199;

	public static final int et_withdraw_internal_amount=2131231200;

	public static final int exitUntilCollapsed=2131231201;

	public static final int expand_activities_button=2131231202;

	public static final int expanded_menu=2131231203;

	public static final int fab_crop=2131231204;

	public static final int fab_label=2131231205;

	public static final int fab_ok=2131231206;

	public static final int fade=2131231207;

	public static final int fbl_history_search=2131231208;

	public static final int fbl_hot_coin_search=2131231209;

	public static final int fill=2131231210;

	public static final int fill_horizontal=2131231211;

	public static final int fill_vertical=2131231212;

	public static final int filled=2131231213;

	public static final int fitCenter=2131231214;

	public static final int fitToContents=2131231215;

	public static final int fitXY=2131231216;

	public static final int fixed=2131231217;

	public static final int fl_bg_item=2131231218;

	public static final int fl_bg_item_for_depth=2131231219;

	public static final int fl_email=2131231220;

	public static final int fl_first_add=2131231221;

	public static final int fl_header=2131231222;

	public static final int fl_second_add=2131231223;

	public static final int fl_third_add=2131231224;

	public static final int fl_transfer_account_id=2131231225;

	public static final int flex_end=2131231226;

	public static final int flex_start=2131231227;

	public static final int flip=2131231228;

	public static final int floating=2131231229;

	public static final int forever=2131231230;

	public static final int fragment=2131231231;

	public static final int fragment_container=2131231232;

	public static final int fragment_container_view_tag=2131231233;

	public static final int fragment_market=2131231234;

	public static final int fragment_my_asset_order_hide=2131231235;

	public static final int fragment_my_asset_order_layout=2131231236;

	public static final int fragment_my_asset_order_manager=2131231237;

	public static final int fragment_my_asset_order_manager_line=2131231238;

	public static final int fragment_otc_account_about_setting=2131231239;

	public static final int fragment_otc_account_about_us=2131231240;

	public static final int fragment_otc_account_blocked_list=2131231241;

	public static final int fragment_otc_account_my_assets=2131231242;

	public static final int fragment_otc_account_payment_type=2131231243;

	public static final int fragment_otc_account_security_center=2131231244;

	public static final int fragment_otc_account_user_id=2131231245;

	public static final int fragment_otc_account_user_layout=2131231246;

	public static final int fragment_otc_account_user_name=2131231247;

	public static final int fragment_otc_account_user_url=2131231248;

	public static final int fragment_otc_commdity_list=2131231249;

	public static final int fragment_otc_transfer_all_btn=2131231250;

	public static final int fragment_otc_transfer_btn=2131231251;

	public static final int fragment_otc_transfer_change_account=2131231252;

	public static final int fragment_otc_transfer_edittext=2131231253;

	public static final int fragment_otc_transfer_first_content=2131231254;

	public static final int fragment_otc_transfer_first_title=2131231255;

	public static final int fragment_otc_transfer_second_content=2131231256;

	public static final int fragment_otc_transfer_second_title=2131231257;

	public static final int fragment_otc_transfer_total_normal=2131231258;

	public static final int frost=2131231259;

	public static final int geetest_view=2131231260;

	public static final int gesture_container=2131231261;

	public static final int ghost_view=2131231262;

	public static final int ghost_view_holder=2131231263;

	public static final int gone=2131231264;

	public static final int graph=2131231265;

	public static final int graph_wrap=2131231266;

	public static final int group_divider=2131231267;

	public static final int grouping=2131231268;

	public static final int groups=2131231269;

	public static final int guideline=2131231270;

	public static final int gv_photo_list=2131231271;

	public static final int hardware=2131231272;

	public static final int header_title=2131231273;

	public static final int hideable=2131231274;

	public static final int history_contract_screening=2131231275;

	public static final int home=2131231276;

	public static final int homeAsUp=2131231277;

	public static final int home_otc_arrow=2131231278;

	public static final int honorRequest=2131231279;

	public static final int horizontal=2131231280;

	public static final int horizontal_only=2131231281;

	public static final int hour=2131231282;

	public static final int ib_add=2131231283;

	public static final int ib_back=2131231284;

	public static final int ib_change_direction=2131231285;

	public static final int ib_collect=2131231286;

	public static final int ib_kline=2131231287;

	public static final int ib_tape=2131231288;

	public static final int iban_number_layout=2131231289;

	public static final int ic_close=2131231290;

	public static final int ic_login_layout=2131231291;

	public static final int icon=2131231292;

	public static final int icon_group=2131231293;

	public static final int ifRoom=2131231294;

	public static final int ignore=2131231295;

	public static final int ignoreRequest=2131231296;

	public static final int im_convert_4_otc=2131231297;

	public static final int image=2131231298;

	public static final int immediateStop=2131231299;

	public static final int immersion_fits_layout_overlap=2131231300;

	public static final int immersion_navigation_bar_view=2131231301;

	public static final int immersion_status_bar_view=2131231302;

	public static final int included=2131231303;

	public static final int info=2131231304;

	public static final int invisible=2131231305;

	public static final int inward=2131231306;

	/**
	 * italic (2131231307) and ITALIC (2131230743) are separate ids.
	 */
	public static final int italic=2131231307;

	public static final int item_change_payment_name=2131231308;

	public static final int item_change_payment_status=2131231309;

	public static final int item_otc_buy_submit_btn=2131231310;

	public static final int item_otc_chat_mine_content=2131231311;

	public static final int item_otc_chat_mine_content_layout=2131231312;

	public static final int item_otc_chat_mine_image=2131231313;

	public static final int item_otc_chat_mine_time=2131231314;

	public static final int item_otc_chat_mine_url=2131231315;

	public static final int item_otc_chat_other_content=2131231316;

	public static final int item_otc_chat_other_content_layout=2131231317;

	public static final int item_otc_chat_other_image=2131231318;

	public static final int item_otc_chat_other_time=2131231319;

	public static final int item_otc_chat_other_url=2131231320;

	public static final int item_otc_icon=2131231321;

	public static final int item_otc_limit_content=2131231322;

	public static final int item_otc_limit_title=2131231323;

	public static final int item_otc_pay_type_list=2131231324;

	public static final int item_otc_unit_price=2131231325;

	public static final int item_otc_user_credit=2131231326;

	public static final int item_otc_user_image_url=2131231327;

	public static final int item_otc_user_line=2131231328;

	public static final int item_otc_user_nick=2131231329;

	public static final int item_otc_user_volume=2131231330;

	public static final int item_otc_value_content=2131231331;

	public static final int item_otc_value_title=2131231332;

	public static final int item_touch_helper_previous_elevation=2131231333;

	public static final int iv_account_logo=2131231334;

	public static final int iv_add_withdraw_internal_coin_logo=2131231335;

	public static final int iv_address_qr_code=2131231336;

	public static final int iv_arabic_choose_language=2131231337;

	public static final int iv_arrow=2131231338;

	public static final int iv_auth_status=2131231339;

	public static final int iv_auth_status_content=2131231340;

	public static final int iv_back=2131231341;

	public static final int iv_bottom_tips=2131231342;

	public static final int iv_call_phone=2131231343;

	public static final int iv_call_phone1=2131231344;

	public static final int iv_cancel=2131231345;

	public static final int iv_change_account_arr_down=2131231346;

	public static final int iv_change_account_arr_up=2131231347;

	public static final int iv_change_fiat=2131231348;

	public static final int iv_chat=2131231349;

	public static final int iv_check=2131231350;

	public static final int iv_choose_countries_fiat=2131231351;

	public static final int iv_clear=2131231352;

	public static final int iv_close=2131231353;

	public static final int iv_code=2131231354;

	public static final int iv_coin=2131231355;

	public static final int iv_coin_logo=2131231356;

	public static final int iv_collect=2131231357;

	public static final int iv_collect_money=2131231358;

	public static final int iv_cover=2131231359;

	public static final int iv_crop=2131231360;

	public static final int iv_crop_photo=2131231361;

	public static final int iv_currency_arrow=2131231362;

	public static final int iv_delete=2131231363;

	public static final int iv_delete_history=2131231364;

	public static final int iv_delete_history_search=2131231365;

	public static final int iv_deposit_guide_close=2131231366;

	public static final int iv_deposit_record=2131231367;

	public static final int iv_email_select_withdraw_internal_method=2131231368;

	public static final int iv_english_choose_language=2131231369;

	public static final int iv_enter=2131231370;

	public static final int iv_fiat_guide_first=2131231371;

	public static final int iv_fiat_guide_second=2131231372;

	public static final int iv_fiat_guide_swap=2131231373;

	public static final int iv_first=2131231374;

	public static final int iv_first_close=2131231375;

	public static final int iv_folder_arrow=2131231376;

	public static final int iv_folder_check=2131231377;

	public static final int iv_google=2131231378;

	public static final int iv_guide=2131231379;

	public static final int iv_head=2131231380;

	public static final int iv_header_view=2131231381;

	public static final int iv_hide=2131231382;

	public static final int iv_hide_asset=2131231383;

	public static final int iv_icon=2131231384;

	public static final int iv_icon_home_func=2131231385;

	public static final int iv_id_select_withdraw_internal_method=2131231386;

	public static final int iv_identity_certificate_status=2131231387;

	public static final int iv_image=2131231388;

	public static final int iv_into_withdraw_list=2131231389;

	public static final int iv_invit_url=2131231390;

	public static final int iv_left=2131231391;

	public static final int iv_logo=2131231392;

	public static final int iv_market_logo=2131231393;

	public static final int iv_mobile_auth_status=2131231394;

	public static final int iv_mobile_auth_status_title=2131231395;

	public static final int iv_mobile_select_withdraw_internal_method=2131231396;

	public static final int iv_msg_status=2131231397;

	public static final int iv_name_up=2131231398;

	public static final int iv_new_limit=2131231399;

	public static final int iv_new_price=2131231400;

	public static final int iv_new_user_guide=2131231401;

	public static final int iv_next=2131231402;

	public static final int iv_nickname=2131231403;

	public static final int iv_order_change_fiat=2131231404;

	public static final int iv_otc_options=2131231405;

	public static final int iv_pay_1st=2131231406;

	public static final int iv_pay_2nd=2131231407;

	public static final int iv_pay_3rd=2131231408;

	public static final int iv_pay_icon=2131231409;

	public static final int iv_pay_qrcodeImg=2131231410;

	public static final int iv_payment=2131231411;

	public static final int iv_payment_fiat=2131231412;

	public static final int iv_payment_imageview=2131231413;

	public static final int iv_personal_head=2131231414;

	public static final int iv_personal_logo=2131231415;

	public static final int iv_phone_status=2131231416;

	public static final int iv_photo=2131231417;

	public static final int iv_posters_layout=2131231418;

	public static final int iv_preview=2131231419;

	public static final int iv_price_type=2131231420;

	public static final int iv_progress=2131231421;

	public static final int iv_quotes_day_image=2131231422;

	public static final int iv_realname_certification=2131231423;

	public static final int iv_recognition=2131231424;

	public static final int iv_red_dot=2131231425;

	public static final int iv_red_dot_mail=2131231426;

	public static final int iv_reference_price=2131231427;

	public static final int iv_right=2131231428;

	public static final int iv_right2nd=2131231429;

	public static final int iv_rotate=2131231430;

	public static final int iv_sample=2131231431;

	public static final int iv_scale=2131231432;

	public static final int iv_scanner=2131231433;

	public static final int iv_search=2131231434;

	public static final int iv_second=2131231435;

	public static final int iv_second_close=2131231436;

	public static final int iv_selected=2131231437;

	public static final int iv_service_4_network=2131231438;

	public static final int iv_show_more=2131231439;

	public static final int iv_source_photo=2131231440;

	public static final int iv_sweep_the_yard=2131231441;

	public static final int iv_tab_icon=2131231442;

	public static final int iv_take_photo=2131231443;

	public static final int iv_third=2131231444;

	public static final int iv_third_close=2131231445;

	public static final int iv_thumb=2131231446;

	public static final int iv_top_tips=2131231447;

	public static final int iv_transfer_change=2131231448;

	public static final int iv_trust_record=2131231449;

	public static final int iv_update_img=2131231450;

	public static final int iv_upload_pay_qrcode=2131231451;

	public static final int iv_user=2131231452;

	public static final int iv_user_onlive=2131231453;

	public static final int iv_withdraw_internal_account_list=2131231454;

	public static final int iv_withdraw_internal_coin_logo=2131231455;

	public static final int iv_withdraw_method_chain_arrow=2131231456;

	public static final int iv_withdraw_method_chain_logo=2131231457;

	public static final int iv_withdraw_method_internal_arrow=2131231458;

	public static final int iv_withdraw_method_internal_logo=2131231459;

	public static final int iv_withdraw_record=2131231460;

	public static final int jumpToEnd=2131231461;

	public static final int jumpToStart=2131231462;

	public static final int k_info=2131231463;

	public static final int kdj_chart=2131231464;

	public static final int kline_chart=2131231465;

	public static final int labeled=2131231466;

	public static final int layout=2131231467;

	/**
	 * left is 2131231468 and LEFT is 2131230744; choosing by case selects a different id.
	 */
	public static final int left=2131231468;

	public static final int leftBottom=2131231469;

	public static final int leftToRight=2131231470;

	public static final int leftTop=2131231471;

	public static final int legacy=2131231472;

	public static final int light=2131231473;

	public static final int line1=2131231474;

	public static final int line3=2131231475;

	public static final int line_layout=2131231476;

	public static final int line_phone=2131231477;

	public static final int line_view=2131231478;

	public static final int linear=2131231479;

	public static final int linear_dot=2131231480;

	public static final int listMode=2131231481;

	public static final int list_item=2131231482;

	public static final int ll_address=2131231483;

	public static final int ll_address_layout=2131231484;

	public static final int ll_advertising_layout=2131231485;

	public static final int ll_all_entrust_order=2131231486;

	public static final int ll_balance=2131231487;

	public static final int ll_bank4deposit=2131231488;

	public static final int ll_bank4number=2131231489;

	public static final int ll_bb_layout=2131231490;

	public static final int ll_begin_time_layout=2131231491;

	public static final int ll_bill_title_five=2131231492;

	public static final int ll_bill_title_four=2131231493;

	public static final int ll_bill_title_one=2131231494;

	public static final int ll_bill_title_three=2131231495;

	public static final int ll_bill_title_two=2131231496;

	public static final int ll_bottom=2131231497;

	public static final int ll_btn_layout=2131231498;

	public static final int ll_buy=2131231499;

	public static final int ll_buy_price=2131231500;

	public static final int ll_certification=2131231501;

	public static final int ll_certificationing=2131231502;

	public static final int ll_choose_countries_title=2131231503;

	public static final int ll_choose_country=2131231504;

	public static final int ll_choose_currency=2131231505;

	public static final int ll_complain_command=2131231506;

	public static final int ll_confirm_layout=2131231507;

	public static final int ll_container=2131231508;

	public static final int ll_contract_content_layout=2131231509;

	public static final int ll_contract_layout=2131231510;

	public static final int ll_copy_layout=2131231511;

	public static final int ll_dealt_record=2131231512;

	public static final int ll_deposit_guide_close=2131231513;

	public static final int ll_email=2131231514;

	public static final int ll_end_time_layout=2131231515;

	public static final int ll_fait_title=2131231516;

	public static final int ll_fiat_layout=2131231517;

	public static final int ll_first=2131231518;

	public static final int ll_folder_panel=2131231519;

	public static final int ll_func=2131231520;

	public static final int ll_funds_layout=2131231521;

	public static final int ll_gallery=2131231522;

	public static final int ll_get_code=2131231523;

	public static final int ll_google=2131231524;

	public static final int ll_iban=2131231525;

	public static final int ll_index=2131231526;

	public static final int ll_info_layout=2131231527;

	public static final int ll_item=2131231528;

	public static final int ll_item_layout=2131231529;

	public static final int ll_item_titles=2131231530;

	public static final int ll_layout=2131231531;

	public static final int ll_lever=2131231532;

	public static final int ll_login_pwd=2131231533;

	public static final int ll_mail_type_title=2131231534;

	public static final int ll_main_area=2131231535;

	public static final int ll_market_price_layout=2131231536;

	public static final int ll_menu_otc=2131231537;

	public static final int ll_order_suc_state=2131231538;

	public static final int ll_order_total_title=2131231539;

	public static final int ll_order_trading_type_title=2131231540;

	public static final int ll_otc_layout=2131231541;

	public static final int ll_payment_methods_layout=2131231542;

	public static final int ll_payment_title=2131231543;

	public static final int ll_payment_type_layout=2131231544;

	public static final int ll_price=2131231545;

	public static final int ll_ready_coin=2131231546;

	public static final int ll_ready_pay=2131231547;

	public static final int ll_search=2131231548;

	public static final int ll_second=2131231549;

	public static final int ll_sell=2131231550;

	public static final int ll_sell_price=2131231551;

	public static final int ll_sms=2131231552;

	public static final int ll_sustainable_layout=2131231553;

	public static final int ll_swift_code=2131231554;

	public static final int ll_tap=2131231555;

	public static final int ll_third_party_account=2131231556;

	public static final int ll_third_party_type=2131231557;

	public static final int ll_title=2131231558;

	public static final int ll_title_content=2131231559;

	public static final int ll_top=2131231560;

	public static final int ll_top_layout=2131231561;

	public static final int ll_top_up_layout=2131231562;

	public static final int ll_total_money_layout=2131231563;

	public static final int ll_total_otc_fund_pwd_title=2131231564;

	public static final int ll_total_title=2131231565;

	public static final int ll_trading_layout=2131231566;

	public static final int ll_transaction=2131231567;

	public static final int ll_transfer_layout=2131231568;

	public static final int ll_transfer_type_layout=2131231569;

	public static final int ll_trust_record_layout=2131231570;

	public static final int ll_volume=2131231571;

	public static final int ll_wait_coin=2131231572;

	public static final int ll_wait_complain=2131231573;

	public static final int load_more_load_end_view=2131231574;

	public static final int load_more_load_fail_view=2131231575;

	public static final int load_more_loading_view=2131231576;

	public static final int loading_progress=2131231577;

	public static final int loading_text=2131231578;

	public static final int lock_indicator=2131231579;

	public static final int login_otc_toolbar=2131231580;

	public static final int login_out=2131231581;

	public static final int lottie_layer_name=2131231582;

	public static final int lv_folder_list=2131231583;

	public static final int lv_gallery=2131231584;

	public static final int ly_appbar=2131231585;

	public static final int ly_buyer=2131231586;

	public static final int ly_drawer=2131231587;

	public static final int ly_kline_panel=2131231588;

	public static final int ly_pay_1st=2131231589;

	public static final int ly_seller=2131231590;

	public static final int ly_tag=2131231591;

	/**
	 * Names in the m-prefixed camelCase block, from mAvCustomerService (2131231592) to mVpContent
	 * (2131231740), sort by the uppercase letter after the 'm'. They all come before lowercase
	 * names such as macd_chart.
	 */
	public static final int mAvCustomerService=2131231592;

	public static final int mBtnNext=2131231593;

	public static final int mBtnRegister=2131231594;

	public static final int mCbDisplayDigitalCurrency=2131231595;

	public static final int mCbDisplayFiatCurrency=2131231596;

	public static final int mCbHideSmallCurrency=2131231597;

	public static final int mCbInviteCode=2131231598;

	public static final int mCetAccount=2131231599;

	public static final int mCetPwdInviteCode=2131231600;

	public static final int mCubLogin=2131231601;

	public static final int mCvvEmailCode=2131231602;

	public static final int mCvvGoogleAuthCode=2131231603;

	public static final int mCvvIdCardNumber=2131231604;

	public static final int mCvvMobileCode=2131231605;

	public static final int mCvvVerificationCode=2131231606;

	public static final int mEtFiatAmount=2131231607;

	public static final int mEtFirstAmount=2131231608;

	public static final int mEtSecondAmount=2131231609;

	public static final int mFlContent=2131231610;

	public static final int mIvArrow=2131231611;

	public static final int mIvBankIcon=2131231612;

	public static final int mIvClose=2131231613;

	public static final int mIvCoinLogo=2131231614;

	public static final int mIvCountryLogo=2131231615;

	public static final int mIvCurrencyLogo=2131231616;

	public static final int mIvDepositScreenshot=2131231617;

	public static final int mIvEmpty=2131231618;

	public static final int mIvFilter=2131231619;

	public static final int mIvFirstChooseCurrency=2131231620;

	public static final int mIvFirstStep=2131231621;

	public static final int mIvIcon=2131231622;

	public static final int mIvMasterCardIcon=2131231623;

	public static final int mIvRecord=2131231624;

	public static final int mIvSecondChooseCurrency=2131231625;

	public static final int mIvSecondStep=2131231626;

	public static final int mIvSwap=2131231627;

	public static final int mIvThirdStep=2131231628;

	public static final int mLlAccount=2131231629;

	public static final int mLlApp=2131231630;

	public static final int mLlBankInfo=2131231631;

	public static final int mLlBankInputItem=2131231632;

	public static final int mLlCardIcon=2131231633;

	public static final int mLlChooseCurrency=2131231634;

	public static final int mLlCountryTitle=2131231635;

	public static final int mLlDepositInfo=2131231636;

	public static final int mLlDepositNetwork=2131231637;

	public static final int mLlDepositWay=2131231638;

	public static final int mLlEmailWay=2131231639;

	public static final int mLlFee=2131231640;

	public static final int mLlFirstChooseCurrency=2131231641;

	public static final int mLlGoogleAuthWay=2131231642;

	public static final int mLlIDCardWay=2131231643;

	public static final int mLlMobileWay=2131231644;

	public static final int mLlPaymentWay=2131231645;

	public static final int mLlPwdCheckTips=2131231646;

	public static final int mLlRootView=2131231647;

	public static final int mLlSecondChooseCurrency=2131231648;

	public static final int mPsvCountryCode=2131231649;

	public static final int mPsvPwd=2131231650;

	public static final int mRvList=2131231651;

	public static final int mSrlRefresh=2131231652;

	public static final int mStlAddAddressType=2131231653;

	public static final int mStlRegisterWay=2131231654;

	public static final int mStlWithdrawWay=2131231655;

	public static final int mStlcrypto=2131231656;

	public static final int mTitleBar=2131231657;

	public static final int mTlMarket=2131231658;

	public static final int mTlTabs=2131231659;

	public static final int mTvBankInfo=2131231660;

	public static final int mTvBankNumberEmptyTip=2131231661;

	public static final int mTvBlockChainNetworkFee=2131231662;

	public static final int mTvBuyDetailTitle=2131231663;

	public static final int mTvChooseCrypto=2131231664;

	public static final int mTvChooseFiat=2131231665;

	public static final int mTvClassification=2131231666;

	public static final int mTvClose=2131231667;

	public static final int mTvCoinAmount=2131231668;

	public static final int mTvCoinCount=2131231669;

	public static final int mTvCoinName=2131231670;

	public static final int mTvConfirm=2131231671;

	public static final int mTvContent=2131231672;

	public static final int mTvCopy=2131231673;

	public static final int mTvCount=2131231674;

	public static final int mTvCountry=2131231675;

	public static final int mTvCountryName=2131231676;

	public static final int mTvCryptoAmount=2131231677;

	public static final int mTvCryptoText=2131231678;

	public static final int mTvCurrency=2131231679;

	public static final int mTvCurrencyAmount=2131231680;

	public static final int mTvCurrencyDesc=2131231681;

	public static final int mTvCurrencyName=2131231682;

	public static final int mTvCurrencyType=2131231683;

	public static final int mTvDate=2131231684;

	public static final int mTvDesc=2131231685;

	public static final int mTvEmailAddress=2131231686;

	public static final int mTvEquivalenceCurrency=2131231687;

	public static final int mTvErrorTip=2131231688;

	public static final int mTvExchangeRecord=2131231689;

	public static final int mTvFeeSelectCoinNetwork=2131231690;

	public static final int mTvFiatAmount=2131231691;

	public static final int mTvFiatCountry=2131231692;

	public static final int mTvFirstAll=2131231693;

	public static final int mTvFirstChooseCurrency=2131231694;

	public static final int mTvFirstErrorTip=2131231695;

	public static final int mTvFirstStepTitle=2131231696;

	public static final int mTvFirstTotal=2131231697;

	public static final int mTvForgetPwd=2131231698;

	public static final int mTvGetAmount=2131231699;

	public static final int mTvGetCurrencyType=2131231700;

	public static final int mTvInfo=2131231701;

	public static final int mTvLogin=2131231702;

	public static final int mTvMobileAddress=2131231703;

	public static final int mTvName=2131231704;

	public static final int mTvNameSelectCoinNetwork=2131231705;

	public static final int mTvPayText=2131231706;

	public static final int mTvPayTip=2131231707;

	public static final int mTvPayWay=2131231708;

	public static final int mTvPwdTitle=2131231709;

	public static final int mTvQuickTradeRecord=2131231710;

	public static final int mTvRampFee=2131231711;

	public static final int mTvRate=2131231712;

	public static final int mTvRecordType=2131231713;

	public static final int mTvReferencePrice=2131231714;

	public static final int mTvRegister=2131231715;

	public static final int mTvSecondChooseCurrency=2131231716;

	public static final int mTvSecondStepContent=2131231717;

	public static final int mTvSecondStepTitle=2131231718;

	public static final int mTvSecondTotal=2131231719;

	public static final int mTvStatus=2131231720;

	public static final int mTvSubmit=2131231721;

	public static final int mTvSwap=2131231722;

	public static final int mTvThirdPartyServiceFee=2131231723;

	public static final int mTvThirdStepContent=2131231724;

	public static final int mTvThirdStepTitle=2131231725;

	public static final int mTvTitle=2131231726;

	public static final int mTvTitleAccount=2131231727;

	public static final int mTvTitleBlockChainNetworkFee=2131231728;

	public static final int mTvTitlePwd=2131231729;

	public static final int mTvTitleThirdPartyServiceFee=2131231730;

	public static final int mTvTotal=2131231731;

	public static final int mTvTotalAmount=2131231732;

	public static final int mTvType=2131231733;

	public static final int mTvUseAmount=2131231734;

	public static final int mTvUseCurrencyType=2131231735;

	public static final int mTvUserAgreement=2131231736;

	public static final int mTvValidityPeriod=2131231737;

	public static final int mViewDivider=2131231738;

	public static final int mVp2Content=2131231739;

	public static final int mVpContent=2131231740;

	/**
	 * macd_chart (2131231741) follows mVpContent (2131231740) because 'a' sorts above 'V'.
	 */
	public static final int macd_chart=2131231741;

	public static final int mail_screening=2131231742;

	public static final int main_layout=2131231743;

	public static final int masked=2131231744;

	public static final int match_constraint=2131231745;

	public static final int match_parent=2131231746;

	public static final int material_clock_display=2131231747;

	public static final int material_clock_face=2131231748;

	public static final int material_clock_hand=2131231749;

	public static final int material_clock_period_am_button=2131231750;

	public static final int material_clock_period_pm_button=2131231751;

	public static final int material_clock_period_toggle=2131231752;

	public static final int material_hour_text_input=2131231753;

	public static final int material_hour_tv=2131231754;

	public static final int material_label=2131231755;

	public static final int material_minute_text_input=2131231756;

	public static final int material_minute_tv=2131231757;

	public static final int material_textinput_timepicker=2131231758;

	public static final int material_timepicker_cancel_button=2131231759;

	public static final int material_timepicker_container=2131231760;

	public static final int material_timepicker_edit_text=2131231761;

	public static final int material_timepicker_mode_button=2131231762;

	public static final int material_timepicker_ok_button=2131231763;

	public static final int material_timepicker_view=2131231764;

	public static final int material_value_index=2131231765;

	public static final int media_actions=2131231766;

	public static final int message=2131231767;

	public static final int middle=2131231768;

	public static final int mini=2131231769;

	public static final int minute=2131231770;

	public static final int month=2131231771;

	public static final int month_grid=2131231772;

	public static final int month_navigation_bar=2131231773;

	public static final int month_navigation_fragment_toggle=2131231774;

	public static final int month_navigation_next=2131231775;

	public static final int month_navigation_previous=2131231776;

	public static final int month_title=2131231777;

	public static final int motion_base=2131231778;

	public static final int mtrl_anchor_parent=2131231779;

	public static final int mtrl_calendar_day_selector_frame=2131231780;

	public static final int mtrl_calendar_days_of_week=2131231781;

	public static final int mtrl_calendar_frame=2131231782;

	public static final int mtrl_calendar_main_pane=2131231783;

	public static final int mtrl_calendar_months=2131231784;

	public static final int mtrl_calendar_selection_frame=2131231785;

	public static final int mtrl_calendar_text_input_frame=2131231786;

	public static final int mtrl_calendar_year_selector_frame=2131231787;

	public static final int mtrl_card_checked_layer_id=2131231788;

	public static final int mtrl_child_content_container=2131231789;

	public static final int mtrl_internal_children_alpha_tag=2131231790;

	public static final int mtrl_motion_snapshot_view=2131231791;

	public static final int mtrl_picker_fullscreen=2131231792;

	public static final int mtrl_picker_header=2131231793;

	public static final int mtrl_picker_header_selection_text=2131231794;

	public static final int mtrl_picker_header_title_and_selection=2131231795;

	public static final int mtrl_picker_header_toggle=2131231796;

	public static final int mtrl_picker_text_input_date=2131231797;

	public static final int mtrl_picker_text_input_range_end=2131231798;

	public static final int mtrl_picker_text_input_range_start=2131231799;

	public static final int mtrl_picker_title_text=2131231800;

	public static final int mtrl_view_tag_bottom_padding=2131231801;

	public static final int multiply=2131231802;

	public static final int navigation_bar_item_icon_view=2131231803;

	public static final int navigation_bar_item_labels_group=2131231804;

	public static final int navigation_bar_item_large_label_view=2131231805;

	public static final int navigation_bar_item_small_label_view=2131231806;

	public static final int navigation_header_container=2131231807;

	public static final int never=2131231808;

	public static final int neverCompleteToEnd=2131231809;

	public static final int neverCompleteToStart=2131231810;

	public static final int new_again_pws=2131231811;

	public static final int new_pws=2131231812;

	public static final int night=2131231813;

	public static final int noScroll=2131231814;

	public static final int noState=2131231815;

	/**
	 * none (2131231816) is distinct from NONE (2131230751).
	 */
	public static final int none=2131231816;

	/**
	 * normal (2131231817) is distinct from NORMAL (2131230752).
	 */
	public static final int normal=2131231817;

	public static final int north=2131231818;

	public static final int notification_background=2131231819;

	public static final int notification_main_column=2131231820;

	public static final int notification_main_column_container=2131231821;

	public static final int nowrap=2131231822;

	public static final int ns_layout=2131231823;

	public static final int nsv_layout=2131231824;

	public static final int off=2131231825;

	public static final int old_pws=2131231826;

	public static final int on=2131231827;

	public static final int onAttachStateChangeListener=2131231828;

	public static final int onDateChanged=2131231829;

	public static final int one_line=2131231830;

	public static final int order_cancellation_layout=2131231831;

	public static final int otc_chat_holder_system=2131231832;

	public static final int otc_chat_item_tag_holder_mine=2131231833;

	public static final int otc_chat_item_tag_holder_oter=2131231834;

	public static final int otc_chat_item_tag_type_mine=2131231835;

	public static final int otc_chat_item_tag_type_other=2131231836;

	public static final int otc_chat_type_system=2131231837;

	public static final int otc_fund_pwd=2131231838;

	public static final int otc_my_order=2131231839;

	public static final int otc_trading_layout=2131231840;

	public static final int otc_transfer=2131231841;

	public static final int outline=2131231842;

	public static final int outward=2131231843;

	public static final int overshoot=2131231844;

	public static final int packed=2131231845;

	public static final int parallax=2131231846;

	public static final int parent=2131231847;

	public static final int parentPanel=2131231848;

	public static final int parentRelative=2131231849;

	public static final int parent_matrix=2131231850;

	public static final int password_toggle=2131231851;

	public static final int path=2131231852;

	public static final int pathRelative=2131231853;

	public static final int pay_attention_to=2131231854;

	public static final int payment_information_layout=2131231855;

	public static final int pb_kline_load=2131231856;

	public static final int pb_view=2131231857;

	public static final int pcv_title=2131231858;

	public static final int peekHeight=2131231859;

	public static final int percent=2131231860;

	public static final int pet_end_time=2131231861;

	public static final int pet_order_select_coin=2131231862;

	public static final int pet_select_coin=2131231863;

	public static final int pet_select_coin_history_contract=2131231864;

	public static final int pet_start_time=2131231865;

	public static final int pet_third_party_type=2131231866;

	public static final int pey_time_layout=2131231867;

	public static final int peyment_code=2131231868;

	public static final int pin=2131231869;

	public static final int pit_allocated_deposit=2131231870;

	public static final int pit_available_deposit=2131231871;

	public static final int pit_position_amount=2131231872;

	public static final int pop_ad_imageview=2131231873;

	public static final int position=2131231874;

	public static final int postLayout=2131231875;

	public static final int progress_bar=2131231876;

	public static final int progress_circular=2131231877;

	public static final int progress_horizontal=2131231878;

	public static final int psv_symbol=2131231879;

	public static final int put_coin_code_layout=2131231880;

	public static final int pwd_login_pwd=2131231881;

	public static final int pws_certificate_type_view=2131231882;

	public static final int pws_view=2131231883;

	public static final int radial=2131231884;

	public static final int radio=2131231885;

	public static final int ratio=2131231886;

	/**
	 * rb_1st to rb_4th run 2131231887 to 2131231890. They are consecutive only because no other
	 * name falls between them in text order.
	 */
	public static final int rb_1st=2131231887;

	public static final int rb_2nd=2131231888;

	public static final int rb_3rd=2131231889;

	public static final int rb_4th=2131231890;

	public static final int rb_add_deposit=2131231891;

	public static final int rb_all=2131231892;

	public static final int rb_all_history_contract=2131231893;

	public static final int rb_amount_buy=2131231894;

	public static final int rb_bibi_to_otc=2131231895;

	public static final int rb_big_deals=2131231896;

	public static final int rb_boll=2131231897;

	public static final int rb_buy=2131231898;

	public static final int rb_buy_history_contract=2131231899;

	public static final int rb_general_trading=2131231900;

	public static final int rb_hide_main=2131231901;

	public static final int rb_hide_vice=2131231902;

	public static final int rb_hold_position=2131231903;

	public static final int rb_kdj=2131231904;

	public static final int rb_ma=2131231905;

	public static final int rb_macd=2131231906;

	public static final int rb_market_price=2131231907;

	public static final int rb_market_price_history_contract=2131231908;

	public static final int rb_once_week_history_contract=2131231909;

	public static final int rb_order_all=2131231910;

	public static final int rb_order_buy=2131231911;

	public static final int rb_order_sell=2131231912;

	public static final int rb_otc_to_bibi=2131231913;

	public static final int rb_otc_transfer_all=2131231914;

	public static final int rb_price=2131231915;

	public static final int rb_price_all=2131231916;

	public static final int rb_price_all_history_contract=2131231917;

	public static final int rb_price_buy=2131231918;

	public static final int rb_price_history_contract=2131231919;

	public static final int rb_rsi=2131231920;

	public static final int rb_sell=2131231921;

	public static final int rb_sell_history_contract=2131231922;

	public static final int rb_sub_deposit=2131231923;

	public static final int rb_sustainable_history_contract=2131231924;

	public static final int rb_trade=2131231925;

	public static final int rb_week_history_contract=2131231926;

	public static final int rb_withdraw_all=2131231927;

	public static final int rb_withdraw_doing=2131231928;

	public static final int rb_withdraw_done=2131231929;

	public static final int rb_wr=2131231930;

	public static final int rc_contract=2131231931;

	public static final int real_name_layout=2131231932;

	public static final int rectangles=2131231933;

	public static final int recycler_center_service=2131231934;

	public static final int recycler_center_service_layout=2131231935;

	public static final int recycler_view=2131231936;

	public static final int refreshLayout=2131231937;

	public static final int restart=2131231938;

	public static final int reverse=2131231939;

	public static final int reverseSawtooth=2131231940;

	public static final int rg_amount_not_enough=2131231941;

	public static final int rg_buy_sell=2131231942;

	public static final int rg_complaint_layout=2131231943;

	public static final int rg_deposit=2131231944;

	public static final int rg_main=2131231945;

	public static final int rg_no_party=2131231946;

	public static final int rg_other=2131231947;

	public static final int rg_trade=2131231948;

	public static final int rg_vice=2131231949;

	/**
	 * right (2131231950) and RIGHT (2131230756) are separate ids.
	 */
	public static final int right=2131231950;

	public static final int rightBottom=2131231951;

	public static final int rightToLeft=2131231952;

	public static final int rightTop=2131231953;

	public static final int right_icon=2131231954;

	public static final int right_icon2=2131231955;

	public static final int right_side=2131231956;

	public static final int ripple=2131231957;

	public static final int rl_amount_fee=2131231958;

	public static final int rl_back_layout=2131231959;

	public static final int rl_begin_layout=2131231960;

	public static final int rl_change_pwd=2131231961;

	public static final int rl_choose_countries_layout=2131231962;

	public static final int rl_choose_symbol_layout=2131231963;

	public static final int rl_choose_symbol_line=2131231964;

	public static final int rl_coin=2131231965;

	public static final int rl_controller=2131231966;

	public static final int rl_email=2131231967;

	public static final int rl_email_select_withdraw_internal_method=2131231968;

	public static final int rl_end_layout=2131231969;

	public static final int rl_fiat_layout=2131231970;

	public static final int rl_fingerprint=2131231971;

	public static final int rl_fragme=2131231972;

	public static final int rl_google_layout=2131231973;

	public static final int rl_google_verify=2131231974;

	public static final int rl_header_layout=2131231975;

	public static final int rl_history_search=2131231976;

	public static final int rl_history_title=2131231977;

	public static final int rl_hot_coin_search=2131231978;

	public static final int rl_id_select_withdraw_internal_method=2131231979;

	public static final int rl_internal_transfer=2131231980;

	public static final int rl_invite_code_layout=2131231981;

	public static final int rl_layout=2131231982;

	public static final int rl_mail_layout=2131231983;

	public static final int rl_mobile_select_withdraw_internal_method=2131231984;

	public static final int rl_new_email_layout=2131231985;

	public static final int rl_number_layout=2131231986;

	public static final int rl_order_title_price_layout=2131231987;

	public static final int rl_pay_qrcode=2131231988;

	public static final int rl_payment_layout=2131231989;

	public static final int rl_personal_layout=2131231990;

	public static final int rl_phone=2131231991;

	public static final int rl_phone_layout=2131231992;

	public static final int rl_pwd_layout=2131231993;

	public static final int rl_save_layout=2131231994;

	public static final int rl_search_layout=2131231995;

	public static final int rl_select_coin=2131231996;

	public static final int rl_title=2131231997;

	public static final int rl_title_layout=2131231998;

	public static final int rl_top_layout=2131231999;

	public static final int rl_transfer_layout=2131232000;

	public static final int rl_trust_layout=2131232001;

	public static final int rl_two_layout=2131232002;

	public static final int rl_withdraw_internal_account=2131232003;

	public static final int rl_withdraw_internal_amount_fee=2131232004;

	public static final int rl_withdraw_internal_coin=2131232005;

	public static final int rl_withdraw_method_chain=2131232006;

	public static final int rl_withdraw_method_internal=2131232007;

	public static final int rounded=2131232008;

	public static final int row=2131232009;

	public static final int row_index_key=2131232010;

	public static final int row_reverse=2131232011;

	public static final int rtv_msg_tip=2131232012;

	public static final int rv_about=2131232013;

	public static final int rv_address=2131232014;

	public static final int rv_all_entrust=2131232015;

	public static final int rv_area=2131232016;

	public static final int rv_black_list=2131232017;

	public static final int rv_cash_flow=2131232018;

	public static final int rv_coin=2131232019;

	public static final int rv_coinmap=2131232020;

	public static final int rv_contract=2131232021;

	public static final int rv_cur_entrust=2131232022;

	public static final int rv_cur_entrust_contract=2131232023;

	public static final int rv_current_entrust=2131232024;

	public static final int rv_deal=2131232025;

	public static final int rv_deposit=2131232026;

	public static final int rv_fund_otc=2131232027;

	public static final int rv_history=2131232028;

	public static final int rv_history_entrust=2131232029;

	public static final int rv_kline_scale=2131232030;

	public static final int rv_location=2131232031;

	public static final int rv_mail=2131232032;

	public static final int rv_market_detail=2131232033;

	public static final int rv_market_top=2131232034;

	public static final int rv_notice=2131232035;

	public static final int rv_order_otc=2131232036;

	public static final int rv_payment=2131232037;

	public static final int rv_pop_otc=2131232038;

	public static final int rv_position=2131232039;

	public static final int rv_records=2131232040;

	public static final int rv_search_coin=2131232041;

	public static final int rv_select_level=2131232042;

	public static final int save_non_transition_alpha=2131232043;

	public static final int save_overlay_view=2131232044;

	public static final int sawtooth=2131232045;

	public static final int sb_coin=2131232046;

	/**
	 * scale (2131232047) is a different id from Scale (2131230766).
	 */
	public static final int scale=2131232047;

	public static final int screen=2131232048;

	public static final int scroll=2131232049;

	public static final int scrollIndicatorDown=2131232050;

	public static final int scrollIndicatorUp=2131232051;

	public static final int scrollView=2131232052;

	public static final int scrollable=2131232053;

	public static final int sdv_asset_top_up=2131232054;

	public static final int sdv_bill_top_up=2131232055;

	public static final int sdv_fund=2131232056;

	public static final int sdv_history=2131232057;

	public static final int sdv_history_history_contract=2131232058;

	public static final int sdv_otc_order=2131232059;

	public static final int sdv_transfer=2131232060;

	public static final int sdv_withdraw=2131232061;

	public static final int searchTextView=2131232062;

	public static final int search_badge=2131232063;

	public static final int search_bar=2131232064;

	public static final int search_button=2131232065;

	public static final int search_close_btn=2131232066;

	public static final int search_edit_frame=2131232067;

	public static final int search_go_btn=2131232068;

	public static final int search_layout=2131232069;

	public static final int search_mag_icon=2131232070;

	public static final int search_plate=2131232071;

	public static final int search_src_text=2131232072;

	public static final int search_top_bar=2131232073;

	public static final int search_voice_btn=2131232074;

	public static final int select_dialog_listview=2131232075;

	public static final int selected=2131232076;

	public static final int selection_type=2131232077;

	public static final int sharedValueSet=2131232078;

	public static final int sharedValueUnset=2131232079;

	public static final int shortcut=2131232080;

	public static final int showCustom=2131232081;

	public static final int showHome=2131232082;

	public static final int showTitle=2131232083;

	public static final int sin=2131232084;

	public static final int skipCollapsed=2131232085;

	public static final int skipped=2131232086;

	public static final int slide=2131232087;

	public static final int snackbar_action=2131232088;

	public static final int snackbar_text=2131232089;

	public static final int snap=2131232090;

	public static final int snapMargins=2131232091;

	public static final int software=2131232092;

	public static final int south=2131232093;

	public static final int space_around=2131232094;

	public static final int space_between=2131232095;

	public static final int space_evenly=2131232096;

	public static final int space_top=2131232097;

	public static final int space_top_coin_history_hot=2131232098;

	public static final int spacer=2131232099;

	public static final int spline=2131232100;

	public static final int split_action_bar=2131232101;

	public static final int spread=2131232102;

	public static final int spread_inside=2131232103;

	public static final int spring=2131232104;

	public static final int spw_layout=2131232105;

	public static final int square=2131232106;

	public static final int src_atop=2131232107;

	public static final int src_in=2131232108;

	public static final int src_over=2131232109;

	public static final int standard=2131232110;

	public static final int start=2131232111;

	public static final int startHorizontal=2131232112;

	public static final int startToEnd=2131232113;

	public static final int startVertical=2131232114;

	public static final int staticLayout=2131232115;

	public static final int staticPostLayout=2131232116;

	public static final int status_bar_latest_event_content=2131232117;

	public static final int status_bar_view=2131232118;

	public static final int statusbarutil_fake_status_bar_view=2131232119;

	public static final int statusbarutil_translucent_view=2131232120;

	public static final int stl_buy_sell=2131232121;

	public static final int stl_depth_dealt=2131232122;

	public static final int stl_homepage_list=2131232123;

	public static final int stop=2131232124;

	public static final int stretch=2131232125;

	public static final int stv_buy=2131232126;

	public static final int stv_copy_address=2131232127;

	public static final int stv_save_qrcode=2131232128;

	public static final int stv_sell=2131232129;

	public static final int submenuarrow=2131232130;

	public static final int submit_area=2131232131;

	public static final int suggestion_icon=2131232132;

	public static final int suggestion_list=2131232133;

	public static final int suggestion_text=2131232134;

	public static final int supportScrollUp=2131232135;

	public static final int sweep=2131232136;

	public static final int swift_code_layout=2131232137;

	public static final int swipe_refresh=2131232138;

	public static final int switch_fingerprint_pwd=2131232139;

	public static final int switch_gesture_pwd=2131232140;

	public static final int switch_test_mode=2131232141;

	public static final int switch_trust_adr=2131232142;

	public static final int switch_visible_cancellations=2131232143;

	public static final int switch_visible_history_contract=2131232144;

	public static final int tabMode=2131232145;

	public static final int tag_accessibility_actions=2131232146;

	public static final int tag_accessibility_clickable_spans=2131232147;

	public static final int tag_accessibility_heading=2131232148;

	public static final int tag_accessibility_pane_title=2131232149;

	public static final int tag_on_apply_window_listener=2131232150;

	public static final int tag_on_receive_content_listener=2131232151;

	public static final int tag_on_receive_content_mime_types=2131232152;

	public static final int tag_screen_reader_focusable=2131232153;

	public static final int tag_state_description=2131232154;

	public static final int tag_transition_group=2131232155;

	public static final int tag_unhandled_key_event_manager=2131232156;

	public static final int tag_unhandled_key_listeners=2131232157;

	public static final int tag_window_insets_animation_callback=2131232158;

	public static final int test_checkbox_android_button_tint=2131232159;

	public static final int test_checkbox_app_button_tint=2131232160;

	public static final int test_radiobutton_android_button_tint=2131232161;

	public static final int test_radiobutton_app_button_tint=2131232162;

	public static final int tet_id_number=2131232163;

	public static final int tet_name=2131232164;

	public static final int text=2131232165;

	public static final int text2=2131232166;

	public static final int textEnd=2131232167;

	public static final int textSpacerNoButtons=2131232168;

	public static final int textSpacerNoTitle=2131232169;

	public static final int textStart=2131232170;

	public static final int textTop=2131232171;

	public static final int textWatcher=2131232172;

	public static final int text_input_end_icon=2131232173;

	public static final int text_input_error_icon=2131232174;

	public static final int text_input_start_icon=2131232175;

	public static final int text_next=2131232176;

	public static final int text_reset=2131232177;

	public static final int text_tip=2131232178;

	public static final int text_view_tips=2131232179;

	public static final int textinput_counter=2131232180;

	public static final int textinput_error=2131232181;

	public static final int textinput_helper_text=2131232182;

	public static final int textinput_placeholder=2131232183;

	public static final int textinput_prefix_text=2131232184;

	public static final int textinput_suffix_text=2131232185;

	public static final int time=2131232186;

	public static final int title=2131232187;

	public static final int titleDividerNoCustom=2131232188;

	public static final int title_bar=2131232189;

	public static final int title_layout=2131232190;

	public static final int title_template=2131232191;

	public static final int titlebar=2131232192;

	public static final int tl_market=2131232193;

	public static final int tl_otchomepage=2131232194;

	public static final int tl_symbols=2131232195;

	public static final int tl_types=2131232196;

	public static final int toggle=2131232197;

	public static final int toolbar=2131232198;

	/**
	 * top (2131232199) and TOP (2131230768) are separate ids.
	 */
	public static final int top=2131232199;

	public static final int topPanel=2131232200;

	public static final int topToBottom=2131232201;

	public static final int touch_outside=2131232202;

	public static final int trade_amount_view=2131232203;

	public static final int transitionToEnd=2131232204;

	public static final int transitionToStart=2131232205;

	public static final int transition_current_scene=2131232206;

	public static final int transition_layout_save=2131232207;

	public static final int transition_position=2131232208;

	public static final int transition_scene_layoutid_cache=2131232209;

	public static final int transition_transform=2131232210;

	public static final int transparent=2131232211;

	public static final int transparent_view=2131232212;

	/**
	 * triangle (2131232213) is a different id from TRIANGLE (2131230774).
	 */
	public static final int triangle=2131232213;

	/**
	 * tvCountryTitle (2131232214) sorts before every tv_ name because 'C' (code 67) is below '_'
	 * (code 95).
	 */
	public static final int tvCountryTitle=2131232214;

	/**
	 * tv_1_content (2131232215) comes before tv_1st (2131232216) because '_' sorts below 's'.
	 * Digits sort before letters, so tv_24h_title is next at 2131232217.
	 */
	public static final int tv_1_content=2131232215;

	public static final int tv_1st=2131232216;

	public static final int tv_24h_title=2131232217;

	public static final int tv_24h_vol=2131232218;

	public static final int tv_2_content=2131232219;

	public static final int tv_2nd=2131232220;

	public static final int tv_3_content=2131232221;

	public static final int tv_3rd=2131232222;

	public static final int tv_account=2131232223;

	public static final int tv_account_content=2131232224;

	public static final int tv_account_name=2131232225;

	public static final int tv_account_title=2131232226;

	public static final int tv_add=2131232227;

	public static final int tv_add_like=2131232228;

	public static final int tv_add_withdraw_internal_check_tip=2131232229;

	public static final int tv_add_withdraw_internal_coin_name=2131232230;

	public static final int tv_add_withdraw_internal_country_code=2131232231;

	public static final int tv_add_withdraw_internal_select_method=2131232232;

	public static final int tv_address=2131232233;

	public static final int tv_address_check_tip=2131232234;

	public static final int tv_address_name=2131232235;

	public static final int tv_address_notes=2131232236;

	public static final int tv_address_notes_title=2131232237;

	public static final int tv_address_title=2131232238;

	public static final int tv_adr_content=2131232239;

	public static final int tv_all_amount=2131232240;

	public static final int tv_all_buy=2131232241;

	public static final int tv_all_order=2131232242;

	public static final int tv_all_title=2131232243;

	public static final int tv_amount=2131232244;

	public static final int tv_amount_coin_name=2131232245;

	public static final int tv_amount_content=2131232246;

	public static final int tv_amount_tip=2131232247;

	public static final int tv_amount_title=2131232248;

	public static final int tv_area=2131232249;

	public static final int tv_area_code=2131232250;

	public static final int tv_area_name=2131232251;

	public static final int tv_asset=2131232252;

	public static final int tv_asset_unit=2131232253;

	public static final int tv_auth_amount=2131232254;

	public static final int tv_available_balance=2131232255;

	public static final int tv_available_balance_title=2131232256;

	public static final int tv_avg_price=2131232257;

	public static final int tv_avg_price_title=2131232258;

	public static final int tv_bank4deposit=2131232259;

	public static final int tv_base_symbol=2131232260;

	public static final int tv_begin_content=2131232261;

	public static final int tv_begin_time=2131232262;

	public static final int tv_begin_title=2131232263;

	public static final int tv_bibi=2131232264;

	public static final int tv_block_explorer=2131232265;

	public static final int tv_buy=2131232266;

	public static final int tv_buy_cost=2131232267;

	public static final int tv_buy_price=2131232268;

	public static final int tv_buy_tape_title=2131232269;

	public static final int tv_buy_volume_title=2131232270;

	public static final int tv_buyer=2131232271;

	public static final int tv_buyer_title=2131232272;

	public static final int tv_cancel=2131232273;

	public static final int tv_cancel_level=2131232274;

	public static final int tv_cash=2131232275;

	public static final int tv_certificate_type_title=2131232276;

	public static final int tv_certification=2131232277;

	public static final int tv_chain_name=2131232278;

	public static final int tv_chain_network=2131232279;

	public static final int tv_chain_network_title=2131232280;

	public static final int tv_change_depth=2131232281;

	public static final int tv_change_symbol=2131232282;

	public static final int tv_choose_count=2131232283;

	public static final int tv_choose_countries_trading=2131232284;

	public static final int tv_choose_country=2131232285;

	public static final int tv_choose_currency=2131232286;

	public static final int tv_choose_symbol=2131232287;

	public static final int tv_close_price=2131232288;

	public static final int tv_close_price_rmb=2131232289;

	public static final int tv_code=2131232290;

	public static final int tv_coin=2131232291;

	public static final int tv_coinSymbol=2131232292;

	public static final int tv_coin_list_title=2131232293;

	public static final int tv_coin_map=2131232294;

	public static final int tv_coin_market_selected=2131232295;

	public static final int tv_coin_name=2131232296;

	public static final int tv_coin_name_selected=2131232297;

	public static final int tv_coin_name_way=2131232298;

	public static final int tv_coin_trading=2131232299;

	public static final int tv_collect_money=2131232300;

	public static final int tv_complainCommand=2131232301;

	public static final int tv_complainCommand_content=2131232302;

	public static final int tv_complainNum=2131232303;

	public static final int tv_complain_num_content=2131232304;

	public static final int tv_confirm=2131232305;

	public static final int tv_confirm_btn=2131232306;

	public static final int tv_confirm_cancel=2131232307;

	public static final int tv_confirm_choose_language=2131232308;

	public static final int tv_confirm_num=2131232309;

	public static final int tv_confirm_num_title=2131232310;

	public static final int tv_content=2131232311;

	public static final int tv_content_layout=2131232312;

	public static final int tv_contract=2131232313;

	public static final int tv_contract_asset=2131232314;

	public static final int tv_contract_asset_unit=2131232315;

	public static final int tv_contract_balance=2131232316;

	public static final int tv_contract_flat=2131232317;

	public static final int tv_contract_name=2131232318;

	public static final int tv_contract_order_margin_content=2131232319;

	public static final int tv_contract_position_margin_content=2131232320;

	public static final int tv_contract_symbol=2131232321;

	public static final int tv_contract_type=2131232322;

	public static final int tv_convert_price=2131232323;

	public static final int tv_converted_close_price=2131232324;

	public static final int tv_copy=2131232325;

	public static final int tv_cost=2131232326;

	public static final int tv_cost_title=2131232327;

	public static final int tv_count=2131232328;

	public static final int tv_count_down=2131232329;

	public static final int tv_countries_title=2131232330;

	public static final int tv_create_address=2131232331;

	public static final int tv_credentials_type=2131232332;

	public static final int tv_ctime=2131232333;

	public static final int tv_cumulative_clinch_deal_content=2131232334;

	public static final int tv_date=2131232335;

	public static final int tv_date_title=2131232336;

	public static final int tv_deal=2131232337;

	public static final int tv_deal_price=2131232338;

	public static final int tv_deal_title=2131232339;

	public static final int tv_deal_volume=2131232340;

	public static final int tv_deal_volume_title=2131232341;

	public static final int tv_deposit=2131232342;

	public static final int tv_deposit_guide=2131232343;

	public static final int tv_deposit_title=2131232344;

	public static final int tv_desc_fiat_guide=2131232345;

	public static final int tv_desc_select_coin_network=2131232346;

	public static final int tv_done_order=2131232347;

	public static final int tv_email_account=2131232348;

	public static final int tv_email_select_withdraw_internal_method=2131232349;

	public static final int tv_email_title=2131232350;

	public static final int tv_empty_view=2131232351;

	public static final int tv_end_content=2131232352;

	public static final int tv_end_time=2131232353;

	public static final int tv_end_title=2131232354;

	public static final int tv_entrust_price=2131232355;

	public static final int tv_entrust_value=2131232356;

	public static final int tv_equivalent=2131232357;

	public static final int tv_equivalent_content=2131232358;

	public static final int tv_exec_fiat_guide=2131232359;

	public static final int tv_fee=2131232360;

	public static final int tv_fee_content=2131232361;

	public static final int tv_fee_title=2131232362;

	public static final int tv_fiat_asset=2131232363;

	public static final int tv_fiat_asset_unit=2131232364;

	public static final int tv_fiat_title=2131232365;

	public static final int tv_first_content=2131232366;

	public static final int tv_first_replace=2131232367;

	public static final int tv_firstaname=2131232368;

	public static final int tv_firstaname_title=2131232369;

	public static final int tv_fluent_amount=2131232370;

	public static final int tv_folder_name=2131232371;

	public static final int tv_gestures_title=2131232372;

	public static final int tv_gestures_title_second=2131232373;

	public static final int tv_google=2131232374;

	public static final int tv_google_code=2131232375;

	public static final int tv_google_title=2131232376;

	public static final int tv_goto_set=2131232377;

	public static final int tv_guide_tips=2131232378;

	public static final int tv_guide_title=2131232379;

	public static final int tv_handling_fee=2131232380;

	public static final int tv_high_price=2131232381;

	public static final int tv_high_price_title=2131232382;

	public static final int tv_history_order=2131232383;

	public static final int tv_iban_number=2131232384;

	public static final int tv_iban_number_copy=2131232385;

	public static final int tv_id_select_withdraw_internal_method=2131232386;

	public static final int tv_index_price=2131232387;

	public static final int tv_indicator=2131232388;

	public static final int tv_info=2131232389;

	public static final int tv_internal_address_kyc_tag=2131232390;

	public static final int tv_internal_address_remark=2131232391;

	public static final int tv_internal_address_type=2131232392;

	public static final int tv_internal_address_value=2131232393;

	public static final int tv_internal_transfer_account=2131232394;

	public static final int tv_intro=2131232395;

	public static final int tv_invitecode_content=2131232396;

	public static final int tv_invitecode_title=2131232397;

	public static final int tv_issue_date=2131232398;

	public static final int tv_landscape=2131232399;

	public static final int tv_lever=2131232400;

	public static final int tv_limit=2131232401;

	public static final int tv_limit_title=2131232402;

	public static final int tv_line=2131232403;

	public static final int tv_line_history_contract=2131232404;

	public static final int tv_liquidation_price=2131232405;

	public static final int tv_liquidation_price_title=2131232406;

	public static final int tv_liquidation_price_value=2131232407;

	public static final int tv_lock=2131232408;

	public static final int tv_lock_balance=2131232409;

	public static final int tv_lock_right_content=2131232410;

	public static final int tv_lock_title=2131232411;

	public static final int tv_login_pwd_title=2131232412;

	public static final int tv_low_price=2131232413;

	public static final int tv_low_price_title=2131232414;

	/**
	 * tv_ma10 (2131232415) sorts ahead of tv_ma5 (2131232420) because the text '1' is below '5'.
	 * Neighboring values do not follow the numbers in the names.
	 */
	public static final int tv_ma10=2131232415;

	public static final int tv_ma10_price=2131232416;

	public static final int tv_ma20_price=2131232417;

	public static final int tv_ma30=2131232418;

	public static final int tv_ma30_price=2131232419;

	public static final int tv_ma5=2131232420;

	public static final int tv_ma5_price=2131232421;

	public static final int tv_mail_title=2131232422;

	public static final int tv_main=2131232423;

	public static final int tv_main_title=2131232424;

	public static final int tv_marker=2131232425;

	public static final int tv_market=2131232426;

	public static final int tv_market_price=2131232427;

	public static final int tv_max_more_number_content=2131232428;

	public static final int tv_max_withdraw_amount=2131232429;

	public static final int tv_menu=2131232430;

	public static final int tv_min_withdraw_amount=2131232431;

	/**
	 * tv_minute1, tv_minute15, tv_minute30, tv_minute5 and tv_minute60 run 2131232432 to
	 * 2131232436 in that text order. tv_minute5 (2131232435) therefore lies between tv_minute30
	 * and tv_minute60.
	 */
	public static final int tv_minute1=2131232432;

	public static final int tv_minute15=2131232433;

	public static final int tv_minute30=2131232434;

	public static final int tv_minute5=2131232435;

	public static final int tv_minute60=2131232436;

	public static final int tv_mobile_select_withdraw_internal_method=2131232437;

	public static final int tv_money=2131232438;

	public static final int tv_money_copy=2131232439;

	public static final int tv_money_title=2131232440;

	public static final int tv_more=2131232441;

	public static final int tv_name=2131232442;

	public static final int tv_name_search_coin_history_hot=2131232443;

	public static final int tv_name_title=2131232444;

	public static final int tv_new_email_title=2131232445;

	public static final int tv_new_price=2131232446;

	public static final int tv_new_price_title=2131232447;

	public static final int tv_nickname=2131232448;

	public static final int tv_normal_balance=2131232449;

	public static final int tv_normal_title=2131232450;

	public static final int tv_not_support=2131232451;

	public static final int tv_note_check_tip=2131232452;

	public static final int tv_notice_date=2131232453;

	public static final int tv_notice_title=2131232454;

	public static final int tv_number_coin=2131232455;

	public static final int tv_number_title=2131232456;

	public static final int tv_official_web=2131232457;

	public static final int tv_one_num=2131232458;

	public static final int tv_one_title=2131232459;

	public static final int tv_order_cancel=2131232460;

	public static final int tv_order_cancellation_type=2131232461;

	public static final int tv_order_change_trading=2131232462;

	public static final int tv_order_line=2131232463;

	public static final int tv_order_number=2131232464;

	public static final int tv_order_rate=2131232465;

	public static final int tv_order_state=2131232466;

	public static final int tv_order_status=2131232467;

	public static final int tv_order_type=2131232468;

	public static final int tv_orientation=2131232469;

	public static final int tv_otc_amount=2131232470;

	public static final int tv_otc_amount_title=2131232471;

	public static final int tv_otc_credit_content=2131232472;

	public static final int tv_otc_nickname=2131232473;

	public static final int tv_otc_note=2131232474;

	public static final int tv_otc_place_order_time=2131232475;

	public static final int tv_otc_price=2131232476;

	public static final int tv_otc_price_title=2131232477;

	public static final int tv_otc_unit_price=2131232478;

	public static final int tv_otc_xinyong_content=2131232479;

	public static final int tv_other_way=2131232480;

	public static final int tv_parent_content=2131232481;

	public static final int tv_pay_account=2131232482;

	public static final int tv_pay_time=2131232483;

	public static final int tv_pay_time_copy=2131232484;

	public static final int tv_pay_warn=2131232485;

	public static final int tv_payment=2131232486;

	public static final int tv_payment_account=2131232487;

	public static final int tv_payment_account_copy=2131232488;

	public static final int tv_payment_account_title=2131232489;

	public static final int tv_payment_amount=2131232490;

	public static final int tv_payment_coin=2131232491;

	public static final int tv_payment_copy=2131232492;

	public static final int tv_payment_icon=2131232493;

	public static final int tv_payment_name=2131232494;

	public static final int tv_payment_title=2131232495;

	public static final int tv_payment_trading=2131232496;

	public static final int tv_payment_type=2131232497;

	public static final int tv_phone=2131232498;

	public static final int tv_phone_title=2131232499;

	public static final int tv_photo_count=2131232500;

	public static final int tv_play_type=2131232501;

	public static final int tv_popup_coin_btc=2131232502;

	public static final int tv_popup_coin_usdt=2131232503;

	public static final int tv_position=2131232504;

	public static final int tv_position_amount=2131232505;

	public static final int tv_position_amount_title=2131232506;

	public static final int tv_position_amount_value=2131232507;

	public static final int tv_price=2131232508;

	public static final int tv_price_item=2131232509;

	public static final int tv_price_item_for_depth=2131232510;

	public static final int tv_price_name=2131232511;

	public static final int tv_price_title=2131232512;

	public static final int tv_price_value=2131232513;

	public static final int tv_prompt=2131232514;

	public static final int tv_put_coin=2131232515;

	public static final int tv_pwd_title=2131232516;

	public static final int tv_qr_code_tip=2131232517;

	public static final int tv_quantity=2131232518;

	public static final int tv_quantity_item=2131232519;

	public static final int tv_quantity_item_for_depth=2131232520;

	public static final int tv_quantity_title=2131232521;

	public static final int tv_quotes_change_day=2131232522;

	public static final int tv_quotes_day=2131232523;

	public static final int tv_quotes_day_rmb=2131232524;

	public static final int tv_real_amount=2131232525;

	public static final int tv_real_name=2131232526;

	public static final int tv_realised_profit=2131232527;

	public static final int tv_realised_rate_title=2131232528;

	public static final int tv_realised_rate_value=2131232529;

	public static final int tv_realname_certification=2131232530;

	public static final int tv_reason=2131232531;

	public static final int tv_receipt_amount=2131232532;

	public static final int tv_recharge_address=2131232533;

	public static final int tv_recognition_tips=2131232534;

	public static final int tv_recognition_title=2131232535;

	public static final int tv_ref_no=2131232536;

	public static final int tv_reference_price=2131232537;

	public static final int tv_register_time=2131232538;

	public static final int tv_release=2131232539;

	public static final int tv_remain_volume=2131232540;

	public static final int tv_remark=2131232541;

	public static final int tv_remark_title=2131232542;

	public static final int tv_result=2131232543;

	public static final int tv_right_title=2131232544;

	public static final int tv_righttext=2131232545;

	public static final int tv_risk_1st=2131232546;

	public static final int tv_risk_2nd=2131232547;

	public static final int tv_risk_3rd=2131232548;

	public static final int tv_risk_4th=2131232549;

	public static final int tv_risk_5th=2131232550;

	public static final int tv_rose=2131232551;

	public static final int tv_rose_title=2131232552;

	public static final int tv_save_qr_code=2131232553;

	public static final int tv_scale=2131232554;

	public static final int tv_second_content=2131232555;

	public static final int tv_second_replace=2131232556;

	public static final int tv_security_cancel=2131232557;

	public static final int tv_select_area=2131232558;

	public static final int tv_select_coin=2131232559;

	public static final int tv_select_network=2131232560;

	public static final int tv_sell=2131232561;

	public static final int tv_sell_cost=2131232562;

	public static final int tv_sell_price=2131232563;

	public static final int tv_sell_tape_title=2131232564;

	public static final int tv_sell_volume_title=2131232565;

	public static final int tv_seller=2131232566;

	public static final int tv_seller_title=2131232567;

	public static final int tv_send_code=2131232568;

	public static final int tv_send_verification_code=2131232569;

	public static final int tv_sequence=2131232570;

	public static final int tv_service_title=2131232571;

	public static final int tv_share_time=2131232572;

	public static final int tv_show_more=2131232573;

	public static final int tv_side=2131232574;

	public static final int tv_state=2131232575;

	public static final int tv_status=2131232576;

	public static final int tv_status_layout=2131232577;

	public static final int tv_status_title=2131232578;

	public static final int tv_sub=2131232579;

	public static final int tv_sub_title=2131232580;

	public static final int tv_subtitle_fiat_guide=2131232581;

	public static final int tv_sucComplainNum=2131232582;

	public static final int tv_sucComplainNum_rate=2131232583;

	public static final int tv_suc_complain_num_content=2131232584;

	public static final int tv_swift_code=2131232585;

	public static final int tv_swift_code_copy=2131232586;

	public static final int tv_switch_payment=2131232587;

	public static final int tv_switching=2131232588;

	public static final int tv_symbol_content=2131232589;

	public static final int tv_symbol_title=2131232590;

	public static final int tv_tab_title=2131232591;

	public static final int tv_tag=2131232592;

	public static final int tv_tag_price=2131232593;

	public static final int tv_tag_price_title=2131232594;

	public static final int tv_tag_second=2131232595;

	public static final int tv_tape_amount_title=2131232596;

	public static final int tv_target=2131232597;

	public static final int tv_terms_service=2131232598;

	public static final int tv_third_content=2131232599;

	public static final int tv_third_party_title=2131232600;

	public static final int tv_third_replace=2131232601;

	public static final int tv_three_num=2131232602;

	public static final int tv_three_title=2131232603;

	public static final int tv_time=2131232604;

	public static final int tv_tips=2131232605;

	public static final int tv_title=2131232606;

	public static final int tv_title_deposit_address=2131232607;

	public static final int tv_title_deposit_network=2131232608;

	public static final int tv_title_fiat_guide=2131232609;

	public static final int tv_title_for_bill_five=2131232610;

	public static final int tv_title_for_bill_four=2131232611;

	public static final int tv_title_for_bill_one=2131232612;

	public static final int tv_title_for_bill_three=2131232613;

	public static final int tv_title_for_bill_two=2131232614;

	public static final int tv_title_for_mail=2131232615;

	public static final int tv_title_for_top=2131232616;

	public static final int tv_title_history_contract=2131232617;

	public static final int tv_title_history_search=2131232618;

	public static final int tv_title_home_func=2131232619;

	public static final int tv_title_hot_coin_search=2131232620;

	public static final int tv_title_name=2131232621;

	public static final int tv_title_pay_type=2131232622;

	public static final int tv_title_select_coin_network=2131232623;

	public static final int tv_title_touch=2131232624;

	public static final int tv_title_transfer_type=2131232625;

	public static final int tv_token_standard=2131232626;

	public static final int tv_total_content=2131232627;

	public static final int tv_total_money=2131232628;

	public static final int tv_total_price=2131232629;

	public static final int tv_total_price_title=2131232630;

	public static final int tv_total_title=2131232631;

	public static final int tv_trading_title=2131232632;

	public static final int tv_transaction_money=2131232633;

	public static final int tv_transaction_number_content=2131232634;

	public static final int tv_trust_content=2131232635;

	public static final int tv_trust_title=2131232636;

	public static final int tv_two_num=2131232637;

	public static final int tv_two_title=2131232638;

	public static final int tv_txid=2131232639;

	public static final int tv_txid_title=2131232640;

	public static final int tv_type=2131232641;

	public static final int tv_type_title=2131232642;

	public static final int tv_unit_price=2131232643;

	public static final int tv_unrealised_profit=2131232644;

	public static final int tv_unsettled=2131232645;

	public static final int tv_unsettled_title=2131232646;

	public static final int tv_usage=2131232647;

	public static final int tv_user_content=2131232648;

	public static final int tv_user_copy=2131232649;

	public static final int tv_user_name=2131232650;

	public static final int tv_user_nick_name=2131232651;

	public static final int tv_user_nick_title=2131232652;

	public static final int tv_user_real_name=2131232653;

	public static final int tv_user_real_title=2131232654;

	public static final int tv_user_title=2131232655;

	public static final int tv_username=2131232656;

	public static final int tv_usernameOrbankname=2131232657;

	public static final int tv_value=2131232658;

	public static final int tv_value_title=2131232659;

	public static final int tv_vice=2131232660;

	public static final int tv_vice_title=2131232661;

	public static final int tv_vol=2131232662;

	public static final int tv_volume=2131232663;

	public static final int tv_volume_day=2131232664;

	public static final int tv_volume_for_kline=2131232665;

	public static final int tv_volume_title=2131232666;

	public static final int tv_wallet_process_time=2131232667;

	public static final int tv_wallet_process_time_title=2131232668;

	public static final int tv_warn=2131232669;

	public static final int tv_withdraw_available_amount=2131232670;

	public static final int tv_withdraw_internal_account_title=2131232671;

	public static final int tv_withdraw_internal_all_amount=2131232672;

	public static final int tv_withdraw_internal_amount_coin_name=2131232673;

	public static final int tv_withdraw_internal_amount_tip=2131232674;

	public static final int tv_withdraw_internal_check_tip=2131232675;

	public static final int tv_withdraw_internal_coin_name=2131232676;

	public static final int tv_withdraw_internal_country_code=2131232677;

	public static final int tv_withdraw_internal_real_amount=2131232678;

	public static final int tv_withdraw_internal_select_method=2131232679;

	public static final int tv_withdraw_method_chain_title=2131232680;

	public static final int tv_withdraw_method_internal_desc=2131232681;

	public static final int tv_withdraw_method_internal_not_activated_tag=2131232682;

	public static final int tv_withdraw_method_internal_tag=2131232683;

	public static final int tv_withdraw_method_internal_title=2131232684;

	public static final int two_line=2131232685;

	public static final int unchecked=2131232686;

	public static final int uniform=2131232687;

	public static final int unlabeled=2131232688;

	public static final int up=2131232689;

	public static final int useLogo=2131232690;

	public static final int user_info_view=2131232691;

	public static final int utvBottomIconView=2131232692;

	public static final int utvLeftIconView=2131232693;

	public static final int utvRightIconView=2131232694;

	public static final int utvTopIconView=2131232695;

	public static final int v_account=2131232696;

	public static final int v_account_line=2131232697;

	public static final int v_account_state=2131232698;

	public static final int v_bibi_line=2131232699;

	public static final int v_buy_tape=2131232700;

	public static final int v_commissioned_line=2131232701;

	public static final int v_container=2131232702;

	public static final int v_container_otc_complaint=2131232703;

	public static final int v_container_personal_center=2131232704;

	public static final int v_container_pwd_setting=2131232705;

	public static final int v_container_test=2131232706;

	public static final int v_container_verify=2131232707;

	public static final int v_edit_head=2131232708;

	public static final int v_edit_nick=2131232709;

	public static final int v_emailCode=2131232710;

	public static final int v_end_view=2131232711;

	public static final int v_help_center=2131232712;

	public static final int v_history_contract_line=2131232713;

	public static final int v_horizontal_depth=2131232714;

	public static final int v_info_line=2131232715;

	public static final int v_kline=2131232716;

	public static final int v_line=2131232717;

	public static final int v_line_address=2131232718;

	public static final int v_line_address_notes=2131232719;

	public static final int v_line_asset=2131232720;

	public static final int v_line_chain_network=2131232721;

	public static final int v_line_confirm_num=2131232722;

	public static final int v_line_date=2131232723;

	public static final int v_line_fee=2131232724;

	public static final int v_line_flag=2131232725;

	public static final int v_line_remark=2131232726;

	public static final int v_line_status=2131232727;

	public static final int v_line_txid=2131232728;

	public static final int v_line_type=2131232729;

	public static final int v_line_wallet_process_time=2131232730;

	public static final int v_logout=2131232731;

	public static final int v_mail=2131232732;

	public static final int v_market_trade_tip=2131232733;

	public static final int v_middle_1=2131232734;

	public static final int v_middle_2=2131232735;

	public static final int v_middle_3=2131232736;

	public static final int v_notice=2131232737;

	public static final int v_number_line=2131232738;

	public static final int v_order_line=2131232739;

	public static final int v_order_suc_state=2131232740;

	public static final int v_personal_info=2131232741;

	public static final int v_sell_tape=2131232742;

	public static final int v_smsCode=2131232743;

	public static final int v_split=2131232744;

	public static final int v_start_view=2131232745;

	public static final int v_tape_line=2131232746;

	public static final int v_title=2131232747;

	public static final int v_top_line=2131232748;

	public static final int v_verify=2131232749;

	public static final int v_vertical_depth=2131232750;

	public static final int version_code_layout=2131232751;

	public static final int vertical=2131232752;

	public static final int vertical_only=2131232753;

	public static final int viewPager=2131232754;

	public static final int view_address_note_line=2131232755;

	public static final int view_buy_bg=2131232756;

	public static final int view_coin_amount_line=2131232757;

	public static final int view_line=2131232758;

	public static final int view_offset_helper=2131232759;

	public static final int view_pager=2131232760;

	public static final int view_place_holder=2131232761;

	public static final int view_sell_bg=2131232762;

	public static final int view_top_layout_new=2131232763;

	public static final int view_top_line=2131232764;

	public static final int view_transition=2131232765;

	public static final int view_withdraw_internal_coin_amount_line=2131232766;

	public static final int view_withdraw_line=2131232767;

	public static final int visible=2131232768;

	public static final int visible_removing_fragment_view_tag=2131232769;

	public static final int vol_chart=2131232770;

	public static final int vp_depth_dealt=2131232771;

	public static final int vp_market=2131232772;

	public static final int vp_orders=2131232773;

	public static final int vp_otc_asset=2131232774;

	public static final int vp_otchomepage=2131232775;

	public static final int vp_pager=2131232776;

	public static final int vp_recharge=2131232777;

	public static final int vp_transfer=2131232778;

	public static final int vtc_advertising=2131232779;

	public static final int waiting_attention_to=2131232780;

	public static final int web_view=2131232781;

	public static final int week=2131232782;

	public static final int west=2131232783;

	public static final int wheelLayout=2131232784;

	public static final int withText=2131232785;

	public static final int withdraw_record=2131232786;

	public static final int withinBounds=2131232787;

	public static final int wrap=2131232788;

	public static final int wrap_content=2131232789;

	public static final int wrap_content_constrained=2131232790;

	public static final int wrap_reverse=2131232791;

	public static final int x_left=2131232792;

	public static final int x_right=2131232793;

	public static final int year=2131232794;

	public static final int zero_corner_chip=2131232795;

	public static final int zxing_back_button=2131232796;

	public static final int zxing_barcode_scanner=2131232797;

	public static final int zxing_barcode_surface=2131232798;

	public static final int zxing_camera_error=2131232799;

	public static final int zxing_decode=2131232800;

	public static final int zxing_decode_failed=2131232801;

	public static final int zxing_decode_succeeded=2131232802;

	public static final int zxing_possible_result_points=2131232803;

	public static final int zxing_prewiew_size_ready=2131232804;

	public static final int zxing_status_view=2131232805;

	/**
	 * zxing_viewfinder_view is the last and largest value, 2131232806 (0x7F080826). That leaves
	 * 2147483647 − 2131232806 = 16250841 before the int maximum. Any value beyond that would not
	 * fit in an int field.
	 */
	public static final int zxing_viewfinder_view=2131232806;
}
