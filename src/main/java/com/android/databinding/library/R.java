package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130968876;
        public static final int fontProviderAuthority = 2130968878;
        public static final int fontProviderCerts = 2130968879;
        public static final int fontProviderFetchStrategy = 2130968880;
        public static final int fontProviderFetchTimeout = 2130968881;
        public static final int fontProviderPackage = 2130968882;
        public static final int fontProviderQuery = 2130968883;
        public static final int fontStyle = 2130968884;
        public static final int fontWeight = 2130968886;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099917;
        public static final int notification_icon_bg_color = 2131099918;
        public static final int ripple_material_light = 2131100296;
        public static final int secondary_text_default_material_light = 2131100299;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165337;
        public static final int compat_button_inset_vertical_material = 2131165338;
        public static final int compat_button_padding_horizontal_material = 2131165339;
        public static final int compat_button_padding_vertical_material = 2131165340;
        public static final int compat_control_corner_material = 2131165341;
        public static final int notification_action_icon_size = 2131165570;
        public static final int notification_action_text_size = 2131165571;
        public static final int notification_big_circle_margin = 2131165573;
        public static final int notification_content_margin_start = 2131165574;
        public static final int notification_large_icon_height = 2131165575;
        public static final int notification_large_icon_width = 2131165576;
        public static final int notification_main_column_padding_top = 2131165577;
        public static final int notification_media_narrow_margin = 2131165578;
        public static final int notification_right_icon_size = 2131165579;
        public static final int notification_right_side_padding_top = 2131165580;
        public static final int notification_small_icon_background_padding = 2131165581;
        public static final int notification_small_icon_size_as_large = 2131165582;
        public static final int notification_subtext_size = 2131165583;
        public static final int notification_top_pad = 2131165584;
        public static final int notification_top_pad_large_text = 2131165585;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231140;
        public static final int notification_bg = 2131231141;
        public static final int notification_bg_low = 2131231142;
        public static final int notification_bg_low_normal = 2131231143;
        public static final int notification_bg_low_pressed = 2131231144;
        public static final int notification_bg_normal = 2131231145;
        public static final int notification_bg_normal_pressed = 2131231146;
        public static final int notification_icon_background = 2131231147;
        public static final int notification_template_icon_bg = 2131231148;
        public static final int notification_template_icon_low_bg = 2131231149;
        public static final int notification_tile_bg = 2131231150;
        public static final int notify_panel_notification_icon_bg = 2131231151;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131296274;
        public static final int action_divider = 2131296277;
        public static final int action_image = 2131296282;
        public static final int action_text = 2131296297;
        public static final int actions = 2131296300;
        public static final int async = 2131296310;
        public static final int blocking = 2131296325;
        public static final int chronometer = 2131296380;
        public static final int dataBinding = 2131296427;
        public static final int forever = 2131296497;
        public static final int icon = 2131296584;
        public static final int icon_group = 2131296585;
        public static final int info = 2131296649;
        public static final int italic = 2131296726;
        public static final int line1 = 2131296750;
        public static final int line3 = 2131296751;
        public static final int normal = 2131296881;
        public static final int notification_background = 2131296886;
        public static final int notification_main_column = 2131296887;
        public static final int notification_main_column_container = 2131296888;
        public static final int right_icon = 2131296986;
        public static final int right_side = 2131296987;
        public static final int text = 2131297093;
        public static final int text2 = 2131297094;
        public static final int time = 2131297213;
        public static final int title = 2131297220;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131361825;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131493150;
        public static final int notification_action_tombstone = 2131493151;
        public static final int notification_template_custom_big = 2131493158;
        public static final int notification_template_icon_group = 2131493159;
        public static final int notification_template_part_chronometer = 2131493163;
        public static final int notification_template_part_time = 2131493164;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131821151;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131886426;
        public static final int TextAppearance_Compat_Notification_Info = 2131886427;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886429;
        public static final int TextAppearance_Compat_Notification_Time = 2131886432;
        public static final int TextAppearance_Compat_Notification_Title = 2131886434;
        public static final int Widget_Compat_NotificationActionContainer = 2131886617;
        public static final int Widget_Compat_NotificationActionText = 2131886618;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = new int[]{
                2130968878,
                2130968879,
                2130968880,
                2130968881,
                2130968882,
                2130968883
        };

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = new int[]{
                android.R.attr.font,
                android.R.attr.fontWeight,
                android.R.attr.fontStyle,
                android.R.attr.ttcIndex,
                android.R.attr.fontVariationSettings,
                2130968876,
                2130968884,
                2130968885,
                2130968886,
                2130969275
        };

        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }
}
