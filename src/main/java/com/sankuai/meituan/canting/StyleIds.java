/*
 * Fixed table of 127 int identifiers for named styles and themes. Every value shares the high half
 * 0x7f0d, and the low half runs from 0x0000 on the first constant to 0x007e on the last, with no
 * gaps or repeats, following declaration order. Nothing here derives or checks these numbers, so
 * whoever edits the list must keep each value in step with the style it names by hand.
 */
package com.sankuai.meituan.canting;

/**
 * Each field is static final and set from a literal, which makes it a compile-time constant. The
 * compiler copies the number into every class that reads it, and those classes keep the old value
 * until they are recompiled after an edit here. Because they are constants, the fields can also
 * serve as case labels in a switch.
 */
public final class StyleIds {

    /**
     * The first entry, 0x7f0d0000, is 2131558400 in decimal. Each later field adds one, so a
     * field's offset from this value equals its position in the list, counting from zero.
     */
    public static final int AppBaseTheme = 0x7f0d0000;

    public static final int AppTheme = 0x7f0d0001;

    public static final int AppTheme_NoActionBar = 0x7f0d0002;


    /**
     * Worked example of the position rule: CustomTabPageIndicator is 0x7f0d0003, offset 3, so it
     * is the fourth field, and CustomTabPageIndicator_Text follows at offset 4.
     */
    public static final int CustomTabPageIndicator = 0x7f0d0003;

    public static final int CustomTabPageIndicator_Text = 0x7f0d0004;


    public static final int LeftOutRightInActivityAnimation = 0x7f0d0005;


    /**
     * The Sherlock___ group fills offsets 6 through 16. Hex letters appear from offset 10, written
     * 0x0a, so the last of the group, at 0x10, is offset 16, not 10.
     */
    public static final int Sherlock___TextAppearance_Small = 0x7f0d0006;


    public static final int Sherlock___Theme = 0x7f0d0007;

    public static final int Sherlock___Theme_DarkActionBar = 0x7f0d0008;

    public static final int Sherlock___Theme_Light = 0x7f0d0009;

    public static final int Sherlock___Widget_ActionBar = 0x7f0d000a;

    public static final int Sherlock___Widget_ActionMode = 0x7f0d000b;

    public static final int Sherlock___Widget_ActivityChooserView = 0x7f0d000c;

    public static final int Sherlock___Widget_Holo_DropDownItem = 0x7f0d000d;

    public static final int Sherlock___Widget_Holo_ListView = 0x7f0d000e;

    public static final int Sherlock___Widget_Holo_Spinner = 0x7f0d000f;

    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 0x7f0d0010;


    /**
     * Style_ActionBar, 0x7f0d0011, is offset 17 and so the eighteenth field; the four Style_
     * entries take 0x11 through 0x14.
     */
    public static final int Style_ActionBar = 0x7f0d0011;

    public static final int Style_ActionBar_ActionButton = 0x7f0d0012;

    public static final int Style_ActionBar_Title_Text = 0x7f0d0013;

    public static final int Style_Search_TextView = 0x7f0d0014;


    /**
     * The TextAppearance_ block is the longest run with one prefix: 27 fields from 0x15 to 0x2f. A
     * field added inside it needs a number not already taken, because two names with one value
     * could not be told apart by comparison.
     */
    public static final int TextAppearance_Sherlock = 0x7f0d0015;

    public static final int TextAppearance_Sherlock_Light_SearchResult = 0x7f0d0016;

    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 0x7f0d0017;

    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 0x7f0d0018;

    public static final int TextAppearance_Sherlock_Light_Small = 0x7f0d0019;

    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 0x7f0d001a;

    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 0x7f0d001b;

    public static final int TextAppearance_Sherlock_SearchResult = 0x7f0d001c;

    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 0x7f0d001d;

    public static final int TextAppearance_Sherlock_SearchResult_Title = 0x7f0d001e;

    public static final int TextAppearance_Sherlock_Small = 0x7f0d001f;

    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 0x7f0d0020;

    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 0x7f0d0021;

    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 0x7f0d0022;

    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 0x7f0d0023;

    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 0x7f0d0024;

    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 0x7f0d0025;

    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 0x7f0d0026;

    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 0x7f0d0027;

    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 0x7f0d0028;

    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 0x7f0d0029;

    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 0x7f0d002a;

    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 0x7f0d002b;

    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 0x7f0d002c;

    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 0x7f0d002d;

    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 0x7f0d002e;

    public static final int TextAppearance_TabPageIndicator = 0x7f0d002f;


    /**
     * The Theme_ fields span 0x30 through 0x37, offsets 48 to 55.
     */
    public static final int Theme_HalfTranslucent_NoTitleBar = 0x7f0d0030;

    public static final int Theme_PageIndicatorDefaults = 0x7f0d0031;


    public static final int Theme_Sherlock = 0x7f0d0032;

    public static final int Theme_Sherlock_Light = 0x7f0d0033;

    public static final int Theme_Sherlock_Light_DarkActionBar = 0x7f0d0034;

    public static final int Theme_Sherlock_Light_NoActionBar = 0x7f0d0035;

    public static final int Theme_Sherlock_NoActionBar = 0x7f0d0036;

    /**
     * Theme_ActionBar_Style comes after the Theme_Sherlock_ names and takes 0x37, so values follow
     * position in the file, not sorted name order; code must not assume the two agree.
     */
    public static final int Theme_ActionBar_Style = 0x7f0d0037;


    /**
     * Widget, at offset 56 (0x38), is a constant separate from every Widget_ field. The Widget_
     * names that follow run up to Widget_TabPageIndicator at 0x67, offset 103.
     */
    public static final int Widget = 0x7f0d0038;

    public static final int Widget_Sherlock_ActionBar = 0x7f0d0039;

    public static final int Widget_Sherlock_ActionBar_Solid = 0x7f0d003a;

    public static final int Widget_Sherlock_ActionBar_TabBar = 0x7f0d003b;

    public static final int Widget_Sherlock_ActionBar_TabText = 0x7f0d003c;

    public static final int Widget_Sherlock_ActionBar_TabView = 0x7f0d003d;

    public static final int Widget_Sherlock_ActionButton = 0x7f0d003e;

    public static final int Widget_Sherlock_ActionButton_CloseMode = 0x7f0d003f;

    public static final int Widget_Sherlock_ActionButton_Overflow = 0x7f0d0040;

    public static final int Widget_Sherlock_ActionMode = 0x7f0d0041;

    public static final int Widget_Sherlock_ActivityChooserView = 0x7f0d0042;

    public static final int Widget_Sherlock_Button_Small = 0x7f0d0043;

    public static final int Widget_Sherlock_DropDownItem_Spinner = 0x7f0d0044;

    public static final int Widget_Sherlock_Light_ActionBar = 0x7f0d0045;

    public static final int Widget_Sherlock_Light_ActionBar_Solid = 0x7f0d0046;

    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 0x7f0d0047;

    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 0x7f0d0048;

    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 0x7f0d0049;

    public static final int Widget_Sherlock_Light_ActionBar_TabText = 0x7f0d004a;

    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 0x7f0d004b;

    public static final int Widget_Sherlock_Light_ActionBar_TabView = 0x7f0d004c;

    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 0x7f0d004d;

    public static final int Widget_Sherlock_Light_ActionButton = 0x7f0d004e;

    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 0x7f0d004f;

    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 0x7f0d0050;

    public static final int Widget_Sherlock_Light_ActionMode = 0x7f0d0051;

    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 0x7f0d0052;

    public static final int Widget_Sherlock_Light_ActivityChooserView = 0x7f0d0053;

    public static final int Widget_Sherlock_Light_Button_Small = 0x7f0d0054;

    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 0x7f0d0055;

    public static final int Widget_Sherlock_Light_ListPopupWindow = 0x7f0d0056;

    public static final int Widget_Sherlock_Light_ListView_DropDown = 0x7f0d0057;

    public static final int Widget_Sherlock_Light_PopupMenu = 0x7f0d0058;

    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 0x7f0d0059;

    public static final int Widget_Sherlock_Light_ProgressBar = 0x7f0d005a;

    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 0x7f0d005b;

    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 0x7f0d005c;

    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 0x7f0d005d;

    public static final int Widget_Sherlock_ListPopupWindow = 0x7f0d005e;

    public static final int Widget_Sherlock_ListView_DropDown = 0x7f0d005f;

    public static final int Widget_Sherlock_PopupMenu = 0x7f0d0060;

    public static final int Widget_Sherlock_PopupWindow_ActionMode = 0x7f0d0061;

    public static final int Widget_Sherlock_ProgressBar = 0x7f0d0062;

    public static final int Widget_Sherlock_ProgressBar_Horizontal = 0x7f0d0063;

    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 0x7f0d0064;

    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 0x7f0d0065;


    public static final int Widget_Sherlock_TextView_SpinnerItem = 0x7f0d0066;

    public static final int Widget_TabPageIndicator = 0x7f0d0067;

    /**
     * Every name starting with a lowercase letter comes after the capitalized ones, beginning here
     * at 0x68, offset 104.
     */
    public static final int button_disable_style = 0x7f0d0068;

    public static final int button_enable_style = 0x7f0d0069;

    public static final int button_style = 0x7f0d006a;

    public static final int category_title_style = 0x7f0d006b;

    public static final int dialog = 0x7f0d006c;

    public static final int listview_normal_style = 0x7f0d006d;

    public static final int main_menu_item_text = 0x7f0d006e;

    public static final int name_text = 0x7f0d006f;

    public static final int order_tip_button_style = 0x7f0d0070;

    public static final int order_tip_text_style = 0x7f0d0071;

    public static final int ordered_food_item_text = 0x7f0d0072;

    public static final int origin_price_style = 0x7f0d0073;

    public static final int poi_name_style = 0x7f0d0074;

    public static final int price_style = 0x7f0d0075;

    /**
     * progressBar, progressBar_large and progressBar_small are three distinct values, 0x76, 0x77
     * and 0x78, so an id compared against one of them never matches the others.
     */
    public static final int progressBar = 0x7f0d0076;

    public static final int progressBar_large = 0x7f0d0077;

    public static final int progressBar_small = 0x7f0d0078;

    public static final int queue_number = 0x7f0d0079;

    public static final int recomment_count_style = 0x7f0d007a;

    public static final int register_btn_style = 0x7f0d007b;

    public static final int take_detail_title_style = 0x7f0d007c;

    public static final int take_orders_call_style = 0x7f0d007d;

    /**
     * This is the last and highest entry: 0x7f0d007e is 2131558526, offset 126, making 127 fields
     * in all. The top byte 0x7f is below 0x80, so every value here is a positive int under
     * Integer.MAX_VALUE of 2147483647.
     */
    public static final int title_text_style = 0x7f0d007e;
}
