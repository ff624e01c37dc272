package com.android.databinding.library;

public final class R {
  private R() {
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    private bool() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f060097;
    public static final int notification_icon_bg_color = 0x7f060098;
    public static final int ripple_material_light = 0x7f0600a5;
    public static final int secondary_text_default_material_light = 0x7f0600a7;
    private color() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f070064;
    public static final int compat_button_inset_vertical_material = 0x7f070065;
    public static final int compat_button_padding_horizontal_material = 0x7f070066;
    public static final int compat_button_padding_vertical_material = 0x7f070067;
    public static final int compat_control_corner_material = 0x7f070068;
    public static final int notification_action_icon_size = 0x7f07010c;
    public static final int notification_action_text_size = 0x7f07010d;
    public static final int notification_big_circle_margin = 0x7f07010e;
    public static final int notification_content_margin_start = 0x7f07010f;
    public static final int notification_large_icon_height = 0x7f070110;
    public static final int notification_large_icon_width = 0x7f070111;
    public static final int notification_main_column_padding_top = 0x7f070112;
    public static final int notification_media_narrow_margin = 0x7f070113;
    public static final int notification_right_icon_size = 0x7f070114;
    public static final int notification_right_side_padding_top = 0x7f070115;
    public static final int notification_small_icon_background_padding = 0x7f070116;
    public static final int notification_small_icon_size_as_large = 0x7f070117;
    public static final int notification_subtext_size = 0x7f070118;
    public static final int notification_top_pad = 0x7f070119;
    public static final int notification_top_pad_large_text = 0x7f07011a;
    private dimen() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f08016e;
    public static final int notification_bg = 0x7f08016f;
    public static final int notification_bg_low = 0x7f080170;
    public static final int notification_bg_low_normal = 0x7f080171;
    public static final int notification_bg_low_pressed = 0x7f080172;
    public static final int notification_bg_normal = 0x7f080173;
    public static final int notification_bg_normal_pressed = 0x7f080174;
    public static final int notification_icon_background = 0x7f080176;
    public static final int notification_template_icon_bg = 0x7f080177;
    public static final int notification_template_icon_low_bg = 0x7f080178;
    public static final int notification_tile_bg = 0x7f080179;
    public static final int notify_panel_notification_icon_bg = 0x7f08017b;
    private drawable() {
    }
  }

  public static final class id {
    public static final int action_container = 0x7f0a0010;
    public static final int action_divider = 0x7f0a0012;
    public static final int action_image = 0x7f0a0014;
    public static final int action_text = 0x7f0a001b;
    public static final int actions = 0x7f0a001d;
    public static final int async = 0x7f0a002f;
    public static final int blocking = 0x7f0a003b;
    public static final int chronometer = 0x7f0a0062;
    public static final int forever = 0x7f0a00ae;
    public static final int icon = 0x7f0a00ca;
    public static final int icon_group = 0x7f0a00cb;
    public static final int info = 0x7f0a00d2;
    public static final int italic = 0x7f0a00d3;
    public static final int line1 = 0x7f0a00fb;
    public static final int line3 = 0x7f0a00fc;
    public static final int normal = 0x7f0a0145;
    public static final int notification_background = 0x7f0a0149;
    public static final int notification_main_column = 0x7f0a014a;
    public static final int notification_main_column_container = 0x7f0a014b;
    public static final int right_icon = 0x7f0a017b;
    public static final int right_side = 0x7f0a017c;
    public static final int text = 0x7f0a01d7;
    public static final int text2 = 0x7f0a01d8;
    public static final int time = 0x7f0a01e1;
    public static final int title = 0x7f0a01e3;
    public static final int dataBinding = 0x7f0a007a;

    private id() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0b0015;
    private integer() {
    }
  }

  public static final class layout {
    public static final int notification_action = 0x7f0d0095;
    public static final int notification_action_tombstone = 0x7f0d0096;
    public static final int notification_template_custom_big = 0x7f0d009c;
    public static final int notification_template_icon_group = 0x7f0d009d;
    public static final int notification_template_part_chronometer = 0x7f0d00a0;
    public static final int notification_template_part_time = 0x7f0d00a1;
    private layout() {
    }
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f1100e3;
    private string() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f120139;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f12013a;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f12013c;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f12013f;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f120141;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f1201f1;
    public static final int Widget_Compat_NotificationActionText = 0x7f1201f2;
    private style() {
    }
  }

  public static final class attr {
    public static final int font = 0x7f0400ec;
    public static final int fontProviderAuthority = 0x7f0400ee;
    public static final int fontProviderCerts = 0x7f0400ef;
    public static final int fontProviderFetchStrategy = 0x7f0400f0;
    public static final int fontProviderFetchTimeout = 0x7f0400f1;
    public static final int fontProviderPackage = 0x7f0400f2;
    public static final int fontProviderQuery = 0x7f0400f3;
    public static final int fontStyle = 0x7f0400f4;
    public static final int fontWeight = 0x7f0400f6;
    private attr() {
    }
  }

  public static final class styleable {
    public static final int[] FontFamily = {
      0x7f0400ee, 0x7f0400ef, 0x7f0400f0, 0x7f0400f1,
      0x7f0400f2, 0x7f0400f3
    };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f,
      0x01010570, 0x7f0400ec, 0x7f0400f4, 0x7f0400f5,
      0x7f0400f6, 0x7f04023a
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
    private styleable() {
    }
  }
}
