package ru.alnelio.kv.livewall.timelocation;

public final class R {
	public static final class array {
		public static int cameraModeArray = 0x7f050000;
		public static int cameraModeValues = 0x7f050001;
		public static int cloudModeArray = 0x7f050008;
		public static int cloudModeValues = 0x7f050009;
		public static int dayModeArray = 0x7f050002;
		public static int dayModeValues = 0x7f050003;
		public static int earthspaceFpsLimiterArray = 0x7f05000c;
		public static int earthspaceFpsLimiterValues = 0x7f05000d;
		public static int houseTypeArray = 0x7f050006;
		public static int houseTypeValues = 0x7f050007;
		public static int particlesModeArray = 0x7f05000a;
		public static int particlesModeValues = 0x7f05000b;
		public static int snowModeArray = 0x7f050004;
		public static int snowModeValues = 0x7f050005;
	}
	public static final class attr {
	}
	public static final class drawable {
		public static int icon = 0x7f020000;
	}
	public static final class string {
		public static int app_description = 0x7f04001c;
		public static int app_name = 0x7f04001b;
		public static int clouds_mode = 0x7f040034;
		public static int clouds_mode_description = 0x7f040035;
		public static int day_mode = 0x7f04002e;
		public static int day_mode_description = 0x7f04002f;
		public static int developer_name = 0x7f040000;
		public static int earthspace_fps_limiter = 0x7f040036;
		public static int earthspace_fps_limiter_description = 0x7f040037;
		public static int earthspace_moving = 0x7f040022;
		public static int earthspace_moving_description = 0x7f040023;
		public static int earthspace_settings = 0x7f04001d;
		public static int earthspace_settings_camera = 0x7f04001e;
		public static int earthspace_settings_engine = 0x7f040021;
		public static int earthspace_settings_other = 0x7f04001f;
		public static int earthspace_settings_scene = 0x7f040020;
		public static int facebook_group = 0x7f04000c;
		public static int has_christmas_tree = 0x7f040026;
		public static int has_christmas_tree_description = 0x7f040027;
		public static int has_fence = 0x7f040028;
		public static int has_fence_description = 0x7f040029;
		public static int has_snow = 0x7f040024;
		public static int has_snow_description = 0x7f040025;
		public static int has_snowman = 0x7f04002a;
		public static int has_snowman_description = 0x7f04002b;
		public static int house_type = 0x7f040032;
		public static int house_type_description = 0x7f040033;
		public static int name_app_earth_hd = 0x7f04000f;
		public static int name_app_earth_hd_description = 0x7f040010;
		public static int name_app_galaxies_hd = 0x7f040012;
		public static int name_app_galaxies_hd_description = 0x7f040013;
		public static int name_app_snow_hd = 0x7f040015;
		public static int name_app_snow_hd_description = 0x7f040016;
		public static int name_app_solar_system_hd = 0x7f040018;
		public static int name_app_solar_system_hd_description = 0x7f040019;
		public static int particles_mode = 0x7f04002c;
		public static int particles_mode_description = 0x7f04002d;
		public static int path_app_earth_hd = 0x7f040011;
		public static int path_app_galaxies_hd = 0x7f040014;
		public static int path_app_snow_hd = 0x7f040017;
		public static int path_app_solar_system_hd = 0x7f04001a;
		public static int path_google_play = 0x7f04000d;
		public static int path_web_site = 0x7f04000e;
		public static int preference_about = 0x7f040002;
		public static int preference_more = 0x7f040003;
		public static int preference_social = 0x7f040001;
		public static int preference_social_apps = 0x7f04000a;
		public static int preference_social_apps_description = 0x7f04000b;
		public static int preference_social_buy = 0x7f040008;
		public static int preference_social_buy_description = 0x7f040009;
		public static int preference_social_facebook = 0x7f040004;
		public static int preference_social_facebook_description = 0x7f040005;
		public static int preference_social_website = 0x7f040006;
		public static int preference_social_website_description = 0x7f040007;
		public static int snow_mode = 0x7f040030;
		public static int snow_mode_description = 0x7f040031;
	}
	public static final class style {
		public static int AppTheme = 0x7f060000;
	}
	public static final class xml {
		public static int wallpaper = 0x7f030000;
		public static int wallpaper_settings = 0x7f030001;
	}
}
