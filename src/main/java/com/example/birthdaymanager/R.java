package com.example.birthdaymanager;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int ic_launcher_background = 0x7f050040;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_foreground = 0x7f070072;

    public static int ic_stat_cake = 0x7f070073;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0c0000;

    public static int ic_launcher_round = 0x7f0c0001;
  }

  public static final class string {
    private string() {}

    public static int accessibility_service_description = 0x7f0d001b;

    public static int app_name = 0x7f0d001d;

    public static int default_web_client_id = 0x7f0d005f;

    public static int gcm_defaultSenderId = 0x7f0d0063;

    public static int google_api_key = 0x7f0d0064;

    public static int google_app_id = 0x7f0d0065;

    public static int google_crash_reporting_api_key = 0x7f0d0066;

    public static int google_storage_bucket = 0x7f0d0067;

    public static int privacy_policy_body = 0x7f0d006f;

    public static int project_id = 0x7f0d0070;
  }

  public static final class style {
    private style() {}

    public static int Theme_BirthdayManager = 0x7f0e010d;
  }

  public static final class xml {
    private xml() {}

    public static int accessibility_service_config = 0x7f100000;

    public static int backup_rules = 0x7f100001;

    public static int data_extraction_rules = 0x7f100002;

    public static int file_paths = 0x7f100003;
  }
}
