package android.support.v7.recyclerview;

public final class R
{
  public static final class dimen
  {
    public static final int compat_button_inset_horizontal_material = 2131099728;
    public static final int compat_button_inset_vertical_material = 2131099729;
    public static final int compat_button_padding_horizontal_material = 2131099730;
    public static final int compat_button_padding_vertical_material = 2131099731;
    public static final int compat_control_corner_material = 2131099732;
    public static final int fastscroll_default_thickness = 2131099773;
    public static final int fastscroll_margin = 2131099774;
    public static final int fastscroll_minimum_range = 2131099775;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099783;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099784;
    public static final int item_touch_helper_swipe_escape_velocity = 2131099785;
    public static final int notification_action_icon_size = 2131099786;
    public static final int notification_action_text_size = 2131099787;
    public static final int notification_big_circle_margin = 2131099788;
    public static final int notification_content_margin_start = 2131099789;
    public static final int notification_large_icon_height = 2131099790;
    public static final int notification_large_icon_width = 2131099791;
    public static final int notification_main_column_padding_top = 2131099792;
    public static final int notification_media_narrow_margin = 2131099793;
    public static final int notification_right_icon_size = 2131099794;
    public static final int notification_right_side_padding_top = 2131099795;
    public static final int notification_small_icon_background_padding = 2131099796;
    public static final int notification_small_icon_size_as_large = 2131099797;
    public static final int notification_subtext_size = 2131099798;
    public static final int notification_top_pad = 2131099799;
    public static final int notification_top_pad_large_text = 2131099800;
  }
  
  public static final class styleable
  {
    public static final int[] CoordinatorLayout = { 2130903243, 2130903380 };
    public static final int[] CoordinatorLayout_Layout = { 16842931, 2130903246, 2130903247, 2130903248, 2130903292, 2130903301, 2130903302 };
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static final int CoordinatorLayout_Layout_layout_anchor = 1;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    public static final int CoordinatorLayout_Layout_layout_behavior = 3;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static final int CoordinatorLayout_Layout_layout_keyline = 6;
    public static final int CoordinatorLayout_keylines = 0;
    public static final int CoordinatorLayout_statusBarBackground = 1;
    public static final int[] FontFamily = { 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215 };
    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130903208, 2130903216, 2130903217 };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_font = 3;
    public static final int FontFamilyFont_fontStyle = 4;
    public static final int FontFamilyFont_fontWeight = 5;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] RecyclerView = { 16842948, 16842993, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903245, 2130903355, 2130903370, 2130903376 };
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 2;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
    public static final int RecyclerView_layoutManager = 7;
    public static final int RecyclerView_reverseLayout = 8;
    public static final int RecyclerView_spanCount = 9;
    public static final int RecyclerView_stackFromEnd = 10;
  }
}
