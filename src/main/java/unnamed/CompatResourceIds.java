/*
 * Gives the program one place for resource IDs taken from several generated R classes (the app's,
 * the appcompat and v4 support libraries', and an ads library's), along with four static helpers
 * that read or write hidden framework members through reflection. Each helper resolves its Field
 * or Method on its first call and caches it in a public static field beside a boolean flag. The
 * flag is set even when the lookup fails, so a missing member is searched for only once and later
 * calls return a fallback at once. The helpers share no state with each other and need no call
 * order. The instance part is a set of public fields and getters that always return null.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Every int constant here is a plain copy of an ID from a generated R class. Renaming or deleting
 * the resource it points at stops this class compiling, not just the code that reads it.
 */
public class CompatResourceIds {
    /**
     * These copy R values and do not define new IDs, so the numbers change whenever resources are
     * recompiled. Callers should always use the names and never write the numbers out.
     */
    public static final int abc_action_bar_up_description = com.selvovio.voicerecorder.audiorecorder.free.R.string.abc_action_bar_up_description;
    public static final int abc_max_action_buttons = com.selvovio.voicerecorder.audiorecorder.free.R.integer.abc_max_action_buttons;
    public static final int abc_input_method_navigation_guard = com.selvovio.voicerecorder.audiorecorder.free.R.color.abc_input_method_navigation_guard;
    public static final int abc_seekbar_track_material = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.abc_seekbar_track_material;
    public static final int abc_switch_track_mtrl_alpha = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.abc_switch_track_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.abc_textfield_search_default_mtrl_alpha;
    public static final int abc_activity_chooser_view_see_all = com.selvovio.voicerecorder.audiorecorder.free.R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = com.selvovio.voicerecorder.audiorecorder.free.R.string.abc_activitychooserview_choose_application;
    public static final int title_fb_mail3 = com.selvovio.voicerecorder.audiorecorder.free.R.string.title_fb_mail3;
    public static final int rate_dislike3 = com.selvovio.voicerecorder.audiorecorder.free.R.string.rate_dislike3;
    public static final int no_email_client_toast3 = com.selvovio.voicerecorder.audiorecorder.free.R.string.no_email_client_toast3;
    /**
     * The dimens and layout attrs from here down, and a few later ones, come from the ads
     * library's R class rather than the app's, even though the names are generic.
     */
    public static final int fastscroll_margin = com.facebook.ads.R.dimen.fastscroll_margin;
    public static final int fastscroll_minimum_range = com.facebook.ads.R.dimen.fastscroll_minimum_range;
    public static final int compat_button_inset_horizontal_material = com.facebook.ads.R.dimen.compat_button_inset_horizontal_material;
    public static final int compat_button_padding_vertical_material = com.facebook.ads.R.dimen.compat_button_padding_vertical_material;
    public static final int compat_control_corner_material = com.facebook.ads.R.dimen.compat_control_corner_material;
    public static final int notification_large_icon_width = com.facebook.ads.R.dimen.notification_large_icon_width;
    public static final int notification_subtext_size = com.facebook.ads.R.dimen.notification_subtext_size;
    public static final int notification_small_icon_background_padding = com.facebook.ads.R.dimen.notification_small_icon_background_padding;
    public static final int notification_small_icon_size_as_large = com.facebook.ads.R.dimen.notification_small_icon_size_as_large;
    public static final int notification_action_icon_size = com.facebook.ads.R.dimen.notification_action_icon_size;
    public static final int notification_action_text_size = com.facebook.ads.R.dimen.notification_action_text_size;
    public static final int notification_big_circle_margin = com.facebook.ads.R.dimen.notification_big_circle_margin;
    public static final int notification_content_margin_start = com.facebook.ads.R.dimen.notification_content_margin_start;
    public static final int notification_right_icon_size = com.facebook.ads.R.dimen.notification_right_icon_size;
    public static final int notification_main_column_padding_top = com.facebook.ads.R.dimen.notification_main_column_padding_top;
    public static final int notification_large_icon_height = com.facebook.ads.R.dimen.notification_large_icon_height;
    public static final int notification_right_side_padding_top = com.facebook.ads.R.dimen.notification_right_side_padding_top;
    public static final int item_touch_helper_max_drag_scroll_per_frame = com.facebook.ads.R.dimen.item_touch_helper_max_drag_scroll_per_frame;
    public static final int bgr_get_now = com.selvovio.voicerecorder.audiorecorder.free.R.id.bgr_get_now;
    public static final int btn_cancel = com.selvovio.voicerecorder.audiorecorder.free.R.id.btn_cancel;
    public static final int btn_later = com.selvovio.voicerecorder.audiorecorder.free.R.id.btn_later;
    /**
     * The colors are split between the appcompat R class and the v4 support R class, following the
     * qualifier on each line, so moving one means checking which library declares it.
     */
    public static final int primary_text_default_material_light = android.support.v7.appcompat.R.color.primary_text_default_material_light;
    public static final int secondary_text_default_material_dark = android.support.v4.R.color.secondary_text_default_material_dark;
    public static final int switch_thumb_material_dark = android.support.v7.appcompat.R.color.switch_thumb_material_dark;
    public static final int switch_thumb_material_light = android.support.v7.appcompat.R.color.switch_thumb_material_light;
    public static final int dim_foreground_material_dark = android.support.v7.appcompat.R.color.dim_foreground_material_dark;
    public static final int ripple_material_light = android.support.v4.R.color.ripple_material_light;
    public static final int rate_dialog_activity = com.selvovio.voicerecorder.audiorecorder.free.R.layout.rate_dialog_activity;
    public static final int rate_dialog_activity_high_score = com.selvovio.voicerecorder.audiorecorder.free.R.layout.rate_dialog_activity_high_score;
    public static final int show_apps_activity = com.selvovio.voicerecorder.audiorecorder.free.R.layout.show_apps_activity;
    public static final int rating_5_stars = com.selvovio.voicerecorder.audiorecorder.free.R.id.rating_5_stars;
    public static final int btn_rate = com.selvovio.voicerecorder.audiorecorder.free.R.id.btn_rate;
    public static final int action_mode_close_button = com.selvovio.voicerecorder.audiorecorder.free.R.id.action_mode_close_button;
    public static final int edit_query = com.selvovio.voicerecorder.audiorecorder.free.R.id.edit_query;
    public static final int progress_animation = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.progress_animation;
    public static final int Theme_AppCompat_Light = com.selvovio.voicerecorder.audiorecorder.free.R.style.Theme_AppCompat_Light;
    public static final int Theme_AppCompat_CompactMenu = com.selvovio.voicerecorder.audiorecorder.free.R.style.Theme_AppCompat_CompactMenu;
    public static final int abc_action_bar_home_description = android.support.v7.appcompat.R.string.abc_action_bar_home_description;
    public static final int action_mode_bar_stub = com.selvovio.voicerecorder.audiorecorder.free.R.id.action_mode_bar_stub;
    /**
     * The name does not match the resource: it holds the ID of the drawable
     * abc_ic_ab_back_mtrl_am_alpha, so searching for "action_mode_close_drawable" in the resources
     * finds nothing.
     */
    public static final int action_mode_close_drawable = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.abc_ic_ab_back_mtrl_am_alpha;
    public static final int search_button = com.selvovio.voicerecorder.audiorecorder.free.R.id.search_button;
    public static final int search_edit_frame = com.selvovio.voicerecorder.audiorecorder.free.R.id.search_edit_frame;
    public static final int search_go_btn = com.selvovio.voicerecorder.audiorecorder.free.R.id.search_go_btn;
    public static final int search_close_btn = com.selvovio.voicerecorder.audiorecorder.free.R.id.search_close_btn;
    public static final int search_src_text = com.selvovio.voicerecorder.audiorecorder.free.R.id.search_src_text;
    public static final int search_plate = com.selvovio.voicerecorder.audiorecorder.free.R.id.search_plate;
    public static final int submit_area = com.selvovio.voicerecorder.audiorecorder.free.R.id.submit_area;
    public static final int search_mag_icon = com.selvovio.voicerecorder.audiorecorder.free.R.id.search_mag_icon;
    public static final int activity_chooser_view_content = com.selvovio.voicerecorder.audiorecorder.free.R.id.activity_chooser_view_content;
    public static final int image = com.selvovio.voicerecorder.audiorecorder.free.R.id.image;
    public static final int expand_activities_button = com.selvovio.voicerecorder.audiorecorder.free.R.id.expand_activities_button;
    public static final int default_activity_button = com.selvovio.voicerecorder.audiorecorder.free.R.id.default_activity_button;
    public static final int search_voice_btn = com.selvovio.voicerecorder.audiorecorder.free.R.id.search_voice_btn;
    public static final int action_bar = com.selvovio.voicerecorder.audiorecorder.free.R.id.action_bar;
    public static final int action_bar_activity_content = com.selvovio.voicerecorder.audiorecorder.free.R.id.action_bar_activity_content;
    public static final int action_bar_container = com.selvovio.voicerecorder.audiorecorder.free.R.id.action_bar_container;
    public static final int split_action_bar = com.selvovio.voicerecorder.audiorecorder.free.R.id.split_action_bar;
    public static final int action_bar_title = com.selvovio.voicerecorder.audiorecorder.free.R.id.action_bar_title;
    public static final int action_bar_subtitle = com.selvovio.voicerecorder.audiorecorder.free.R.id.action_bar_subtitle;
    public static final int shortcut = com.selvovio.voicerecorder.audiorecorder.free.R.id.shortcut;
    public static final int decor_content_parent = com.selvovio.voicerecorder.audiorecorder.free.R.id.decor_content_parent;
    public static final int buttonPanel = com.selvovio.voicerecorder.audiorecorder.free.R.id.buttonPanel;
    public static final int textSpacerNoButtons = com.selvovio.voicerecorder.audiorecorder.free.R.id.textSpacerNoButtons;
    public static final int scrollView = com.selvovio.voicerecorder.audiorecorder.free.R.id.scrollView;
    public static final int scrollIndicatorUp = com.selvovio.voicerecorder.audiorecorder.free.R.id.scrollIndicatorUp;
    public static final int scrollIndicatorDown = com.selvovio.voicerecorder.audiorecorder.free.R.id.scrollIndicatorDown;
    public static final int parentPanel = com.selvovio.voicerecorder.audiorecorder.free.R.id.parentPanel;
    public static final int listview = com.selvovio.voicerecorder.audiorecorder.free.R.id.listview;
    public static final int list_photo = com.selvovio.voicerecorder.audiorecorder.free.R.id.list_photo;
    public static final int alertTitle = com.selvovio.voicerecorder.audiorecorder.free.R.id.alertTitle;
    public static final int title_template = com.selvovio.voicerecorder.audiorecorder.free.R.id.title_template;
    public static final int topPanel = com.selvovio.voicerecorder.audiorecorder.free.R.id.topPanel;
    public static final int customPanel = com.selvovio.voicerecorder.audiorecorder.free.R.id.customPanel;
    public static final int title = com.selvovio.voicerecorder.audiorecorder.free.R.id.title;
    public static final int contentPanel = com.selvovio.voicerecorder.audiorecorder.free.R.id.contentPanel;
    public static final int custom = com.selvovio.voicerecorder.audiorecorder.free.R.id.custom;
    public static final int action_menu_presenter = com.selvovio.voicerecorder.audiorecorder.free.R.id.action_menu_presenter;
    public static final int action_context_bar = com.selvovio.voicerecorder.audiorecorder.free.R.id.action_context_bar;
    public static final int spacer = com.selvovio.voicerecorder.audiorecorder.free.R.id.spacer;
    public static final int icon = com.selvovio.voicerecorder.audiorecorder.free.R.id.icon;
    public static final int img_app_icon = com.selvovio.voicerecorder.audiorecorder.free.R.id.img_app_icon;
    public static final int tv_app_name = com.selvovio.voicerecorder.audiorecorder.free.R.id.tv_app_name;
    public static final int tv_des = com.selvovio.voicerecorder.audiorecorder.free.R.id.tv_des;
    public static final int list_item = com.selvovio.voicerecorder.audiorecorder.free.R.id.list_item;
    public static final int actionModePasteDrawable = android.support.v7.appcompat.R.attr.actionModePasteDrawable;
    public static final int actionModeSelectAllDrawable = android.support.v7.appcompat.R.attr.actionModeSelectAllDrawable;
    public static final int actionModeWebSearchDrawable = android.support.v7.appcompat.R.attr.actionModeWebSearchDrawable;
    public static final int actionModeBackground = android.support.v7.appcompat.R.attr.actionModeBackground;
    public static final int actionDropDownStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.actionDropDownStyle;
    public static final int actionModeStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.actionModeStyle;
    public static final int actionModeCloseDrawable = android.support.v7.appcompat.R.attr.actionModeCloseDrawable;
    /**
     * Another name that differs from its resource: the value is the layout
     * support_simple_spinner_dropdown_item from the app's R class.
     */
    public static final int dropdown_item_layout = com.selvovio.voicerecorder.audiorecorder.free.R.layout.support_simple_spinner_dropdown_item;
    public static final int actionModeCloseButtonStyle = android.support.v7.appcompat.R.attr.actionModeCloseButtonStyle;
    public static final int actionProviderClass = android.support.v7.appcompat.R.attr.actionProviderClass;
    public static final int actionViewClass = android.support.v7.appcompat.R.attr.actionViewClass;
    public static final int checkboxStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.checkboxStyle;
    public static final int actionModePopupWindowStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.actionModePopupWindowStyle;
    public static final int stackFromEnd = com.facebook.ads.R.attr.stackFromEnd;
    public static final int actionOverflowMenuStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.actionOverflowMenuStyle;
    public static final int alertDialogStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.alertDialogStyle;
    public static final int alertDialogTheme = com.selvovio.voicerecorder.audiorecorder.free.R.attr.alertDialogTheme;
    public static final int autoCompleteTextViewStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.autoCompleteTextViewStyle;
    public static final int buttonStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.buttonStyle;
    public static final int colorAccent = com.selvovio.voicerecorder.audiorecorder.free.R.attr.colorAccent;
    public static final int colorButtonNormal = com.selvovio.voicerecorder.audiorecorder.free.R.attr.colorButtonNormal;
    public static final int colorControlActivated = com.selvovio.voicerecorder.audiorecorder.free.R.attr.colorControlActivated;
    public static final int colorControlHighlight = com.selvovio.voicerecorder.audiorecorder.free.R.attr.colorControlHighlight;
    public static final int dialogTheme = com.selvovio.voicerecorder.audiorecorder.free.R.attr.dialogTheme;
    public static final int dropDownListViewStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.dropDownListViewStyle;
    public static final int editTextStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.editTextStyle;
    public static final int imageButtonStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.imageButtonStyle;
    public static final int listPopupWindowStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.listPopupWindowStyle;
    public static final int panelMenuListTheme = com.selvovio.voicerecorder.audiorecorder.free.R.attr.panelMenuListTheme;
    public static final int popupMenuStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.popupMenuStyle;
    public static final int radioButtonStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.radioButtonStyle;
    public static final int ratingBarStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.ratingBarStyle;
    public static final int searchViewStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.searchViewStyle;
    public static final int seekBarStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.seekBarStyle;
    public static final int abc_ic_commit_search_api_mtrl_alpha = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.abc_ic_commit_search_api_mtrl_alpha;
    public static final int actionModeSplitBackground = android.support.v7.appcompat.R.attr.actionModeSplitBackground;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
    public static final int activityChooserViewStyle = android.support.v7.appcompat.R.attr.activityChooserViewStyle;
    public static final int allowStacking = android.support.v7.appcompat.R.attr.allowStacking;
    public static final int arrowHeadLength = android.support.v7.appcompat.R.attr.arrowHeadLength;
    public static final int backgroundTint = android.support.v7.appcompat.R.attr.backgroundTint;
    public static final int backgroundTintMode = android.support.v7.appcompat.R.attr.backgroundTintMode;
    public static final int barLength = android.support.v7.appcompat.R.attr.barLength;
    public static final int borderlessButtonStyle = android.support.v7.appcompat.R.attr.borderlessButtonStyle;
    public static final int buttonBarButtonStyle = android.support.v7.appcompat.R.attr.buttonBarButtonStyle;
    public static final int buttonPanelSideLayout = android.support.v7.appcompat.R.attr.buttonPanelSideLayout;
    public static final int buttonStyleSmall = android.support.v7.appcompat.R.attr.buttonStyleSmall;
    public static final int buttonTint = android.support.v7.appcompat.R.attr.buttonTint;
    public static final int buttonTintMode = android.support.v7.appcompat.R.attr.buttonTintMode;
    public static final int spinnerStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.spinnerStyle;
    public static final int switchStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.switchStyle;
    public static final int textAllCaps = com.selvovio.voicerecorder.audiorecorder.free.R.attr.textAllCaps;
    public static final int textColorSearchUrl = com.selvovio.voicerecorder.audiorecorder.free.R.attr.textColorSearchUrl;
    public static final int toolbarNavigationButtonStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.toolbarNavigationButtonStyle;
    public static final int toolbarStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.toolbarStyle;
    public static final int Animation_AppCompat_DropDownUp = android.support.v7.appcompat.R.style.Animation_AppCompat_DropDownUp;
    public static final int abc_capital_off = android.support.v7.appcompat.R.string.abc_capital_off;
    public static final int abc_action_bar_stacked_tab_max_width = com.selvovio.voicerecorder.audiorecorder.free.R.dimen.abc_action_bar_stacked_tab_max_width;
    public static final int abc_config_prefDialogWidth = com.selvovio.voicerecorder.audiorecorder.free.R.dimen.abc_config_prefDialogWidth;
    public static final int abc_font_family_display_2_material = android.support.v7.appcompat.R.string.abc_font_family_display_2_material;
    public static final int abc_font_family_caption_material = android.support.v7.appcompat.R.string.abc_font_family_caption_material;
    public static final int abc_font_family_button_material = android.support.v7.appcompat.R.string.abc_font_family_button_material;
    public static final int actionBarItemBackground = android.support.v7.appcompat.R.attr.actionBarItemBackground;
    public static final int abc_btn_borderless_material = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.abc_btn_borderless_material;
    public static final int actionBarSplitStyle = android.support.v7.appcompat.R.attr.actionBarSplitStyle;
    public static final int abc_btn_colored_material = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material = com.selvovio.voicerecorder.audiorecorder.free.R.drawable.abc_btn_radio_material;
    public static final int closeItemLayout = android.support.v7.appcompat.R.attr.closeItemLayout;
    public static final int collapseContentDescription = android.support.v7.appcompat.R.attr.collapseContentDescription;
    public static final int collapseIcon = android.support.v7.appcompat.R.attr.collapseIcon;
    public static final int color = android.support.v7.appcompat.R.attr.color;
    public static final int colorBackgroundFloating = android.support.v7.appcompat.R.attr.colorBackgroundFloating;
    public static final int btn_no = com.selvovio.voicerecorder.audiorecorder.free.R.id.btn_no;
    public static final int btn_yes = com.selvovio.voicerecorder.audiorecorder.free.R.id.btn_yes;
    public static final int actionBarPopupTheme = com.selvovio.voicerecorder.audiorecorder.free.R.attr.actionBarPopupTheme;
    public static final int actionBarSize = com.selvovio.voicerecorder.audiorecorder.free.R.attr.actionBarSize;
    public static final int actionBarStyle = com.selvovio.voicerecorder.audiorecorder.free.R.attr.actionBarStyle;
    public static final int reverseLayout = com.facebook.ads.R.attr.reverseLayout;
    public static final int layoutManager = com.facebook.ads.R.attr.layoutManager;
    public static final int spanCount = com.facebook.ads.R.attr.spanCount;
    public static final int actionBarTheme = com.selvovio.voicerecorder.audiorecorder.free.R.attr.actionBarTheme;
    public static final int actionBarWidgetTheme = com.selvovio.voicerecorder.audiorecorder.free.R.attr.actionBarWidgetTheme;

    /**
     * Reads View's private mMinHeight through reflection and returns it, or 0 when the field
     * cannot be found or read. A real minimum height of 0 and a failure give the same result, so
     * callers cannot tell them apart.
     */
    public static int getMinHeight(View view) {

        // The lookup runs only while minHeightFetched is false. Only NoSuchFieldException is
        // caught, so any other exception from getDeclaredField or setAccessible leaves the flag
        // false, and the next call tries again. There is no locking, so two threads making their
        // first call together may each run the lookup.
        if (!minHeightFetched) {
            try {
                // getDeclaredField searches View itself and not its superclasses, so the field has
                // to be declared directly on View.
                minHeightField = View.class.getDeclaredField("mMinHeight");
                minHeightField.setAccessible(true);
            } catch (NoSuchFieldException e) {

            }
            // The flag is set after the try, whether or not the field was found. A missing field
            // is then never searched for again, and every later call drops straight to the 0
            // fallback.
            minHeightFetched = true;
        }

        if (minHeightField != null) {
            try {
                // Field.get boxes the int into an Integer, which the cast then unboxes. Any
                // exception is swallowed, including the NullPointerException from a null view, and
                // the method returns 0. Unlike the two helpers further down, a failure here does
                // not clear the cached field, so the next call tries to read it again.
                return (Integer) minHeightField.get(view);
            } catch (Exception ignored) {
            }
        }
        // Reached when the field is unknown or reading it threw. For example, if the field does
        // not exist, the first call sets the flag with minHeightField still null and returns 0
        // here, and so does every later call.
        return 0;
    }

    /**
     * Cached reflective handle for mMinHeight. It is null both before the first call and after a
     * failed lookup, so minHeightFetched is what tells those two cases apart.
     */
    public static Field minHeightField;
    public static boolean minHeightFetched;

    /**
     * Writes the given factory straight into LayoutInflater's private mFactory2 field. This
     * replaces whatever factory was there instead of going through the public setter. It returns
     * nothing, and on failure it only logs, so the caller cannot tell whether the factory was
     * actually installed.
     */
    public static void forceSetFactory2(LayoutInflater inflater, LayoutInflater.Factory2 factory) {
        if (!factory2FieldFetched) {
            try {
                // The field is resolved once and reused for every inflater, because the Field
                // belongs to the LayoutInflater class and not to any one instance.
                factory2Field = LayoutInflater.class.getDeclaredField("mFactory2");
                factory2Field.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // A missing field is logged at error level and not thrown. Inflation then goes on
                // without the custom factory, which is what the message warns about.
                Log.e("LayoutInflaterCompatHC", "forceSetFactory2 Could not find field 'mFactory2' on class "
                        + LayoutInflater.class.getName()
                        + "; inflation may have unexpected results.", e);
            }
            // Set even after a failed lookup, so the error above is logged at most once. After
            // that, calls silently do nothing.
            factory2FieldFetched = true;
        }
        if (factory2Field != null) {
            try {
                // Only IllegalAccessException is caught. A null inflater makes Field.set throw a
                // NullPointerException that propagates to the caller, so the inflater must be
                // non-null. A null factory is allowed and simply clears the field.
                factory2Field.set(inflater, factory);
            } catch (IllegalAccessException e) {
                // On an access failure the cached field is kept, unlike the two helpers below, so
                // every later call tries the write again and logs again.
                Log.e("LayoutInflaterCompatHC", "forceSetFactory2 could not set the Factory2 on LayoutInflater "
                        + inflater + "; inflation may have unexpected results.", e);
            }
        }
    }

    /**
     * Shared cache for forceSetFactory2; factory2FieldFetched records that the lookup has run,
     * whatever its result.
     */
    public static Field factory2Field;
    public static boolean factory2FieldFetched;
    public static final int colorSwitchThumbNormal = com.selvovio.voicerecorder.audiorecorder.free.R.attr.colorSwitchThumbNormal;

    /**
     * Calls Drawable's getLayoutDirection through reflection and returns its int result, or -1
     * when the method cannot be found or invoked. Callers have to treat -1 as "unknown", separate
     * from any real direction value.
     */
    public static int getLayoutDirection(Drawable drawable) {
        if (!getLayoutDirectionMethodFetched) {
            try {
                // getDeclaredMethod looks only at methods declared on Drawable itself, and
                // setAccessible lets the call go through even if that method is not public.
                getLayoutDirectionMethod = Drawable.class.getDeclaredMethod("getLayoutDirection");
                getLayoutDirectionMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // Failures here are logged at info level, not error, and the method falls back to
                // -1 without throwing.
                Log.i("DrawableCompatJellybeanMr1", "Failed to retrieve getLayoutDirection() method", e);
            }
            // Set whatever the outcome, so a NoSuchMethodException is logged only on the first
            // call.
            getLayoutDirectionMethodFetched = true;
        }

        if (getLayoutDirectionMethod != null) {
            try {
                // invoke returns the boxed Integer that the cast unboxes. Any exception is caught,
                // including the NullPointerException from a null drawable, so a single bad
                // argument lands in the catch below.
                return (Integer) getLayoutDirectionMethod.invoke(drawable);
            } catch (Exception e) {
                Log.i("DrawableCompatJellybeanMr1", "Failed to invoke getLayoutDirection() via reflection", e);
                // Clearing the method while getLayoutDirectionMethodFetched stays true disables
                // reflection for good. For example, one call with a null drawable logs, sets the
                // field to null, and from then on every call returns -1 without trying again, even
                // for valid drawables.
                getLayoutDirectionMethod = null;
            }
        }

        // The same fallback covers three cases: the method was never found, the invoke just
        // failed, or an earlier invoke failed.
        return -1;
    }

    /**
     * Cache for getLayoutDirection. Unlike the field caches, a null method here can also mean
     * that an earlier invoke failed.
     */
    public static Method getLayoutDirectionMethod;
    /**
     * Once true, it stays true for the life of the process; nothing here resets it, so a cleared
     * method is never looked up again.
     */
    public static boolean getLayoutDirectionMethodFetched;

    /**
     * Reads CompoundButton's private mButtonDrawable through reflection and returns it, or null
     * when the field is missing or unreadable. Null is also what comes back when the button simply
     * has no drawable, so callers cannot tell failure from absence.
     */
    public static Drawable getButtonDrawable(CompoundButton button) {
        if (!buttonDrawableFetched) {
            try {
                // Looked up on CompoundButton itself, so subclasses such as CheckBox or Switch all
                // share this one cached Field.
                buttonDrawableField = CompoundButton.class.getDeclaredField("mButtonDrawable");
                buttonDrawableField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("CompoundButtonCompatDonut", "Failed to retrieve mButtonDrawable field", e);
            }
            // Set after the try, whatever the result, so a missing field is reported once and
            // every later call returns null straight away.
            buttonDrawableFetched = true;
        }

        if (buttonDrawableField != null) {
            try {
                // Only IllegalAccessException is caught. A null button makes Field.get throw a
                // NullPointerException that reaches the caller and leaves the cached field in
                // place.
                return (Drawable) buttonDrawableField.get(button);
            } catch (IllegalAccessException e) {
                Log.i("CompoundButtonCompatDonut", "Failed to get button drawable via reflection", e);
                // As with getLayoutDirection, an access failure clears the cache while the fetched
                // flag stays true, so all later calls return null without reflecting again.
                buttonDrawableField = null;
            }
        }

        // Null fallback, shared by the missing-field and access-failure cases above and the same
        // as a real empty drawable.
        return null;
    }

    /**
     * Cached mButtonDrawable handle. Null can mean the field was never found or that a read
     * failed; buttonDrawableFetched only says that the lookup has run.
     */
    public static Field buttonDrawableField;
    public static boolean buttonDrawableFetched;
    public static final int checkedTextViewStyle = android.support.v7.appcompat.R.attr.checkedTextViewStyle;

    public static Method reflectedMethod;
    public static boolean reflectedMethodFetched;
    public static Method spareMethod;
    public static Method lookupMethod;
    public static boolean lookupMethodFetched;

    /**
     * These style IDs come from the appcompat R class, while the colorControlNormal attr below
     * comes from the app's R class.
     */
    public static final int AlertDialog_AppCompat = android.support.v7.appcompat.R.style.AlertDialog_AppCompat;
    public static final int Base_AlertDialog_AppCompat = android.support.v7.appcompat.R.style.Base_AlertDialog_AppCompat;
    public static final int AlertDialog_AppCompat_Light = android.support.v7.appcompat.R.style.AlertDialog_AppCompat_Light;

    public static final int colorControlNormal = com.selvovio.voicerecorder.audiorecorder.free.R.attr.colorControlNormal;

    /**
     * Public instance fields that nothing in this class assigns; they hold null on a fresh
     * instance, and any state comes from outside callers.
     */
    public String tag;
    public Class<?> fragmentClass;
    public Bundle args;
    public Fragment fragment;

    /**
     * Ignores the instance fields and always returns null, as does every getter through getExtra,
     * so callers must be ready for null.
     */
    public String getTitle() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public String getSummary() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getLabel() {
        return null;
    }

    public String getExtra() {
        return null;
    }

    /**
     * Returns null rather than an empty array, so callers must check for null before reading its
     * length.
     */
    public byte[] getData() {
        return null;
    }
}
