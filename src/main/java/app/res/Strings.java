/*
 * Maps the program's user-visible text, and several service configuration entries, to fixed
 * integer ids. The text itself is not here, only the number a caller uses to look it up. As in the
 * other tables, every field is a public static int that is not final, so any code may overwrite
 * it, and a read always returns the current value rather than one fixed when the code was built.
 * The ids rise in name order, with the uppercase names first, and the gaps between runs mean
 * nearby ids cannot be worked out from one another.
 */
package app.res;

/**
 * Declared abstract so no instance can be made; callers read the static fields directly.
 */
public abstract class Strings {

    /**
     * The four names that start with a capital letter come before every lowercase name. This fits
     * plain character-code order, where 'C' (67) and 'T' (84) sort ahead of 'a' (97).
     */
    public static int Compressed = 2131886080;
    public static int MainFolderName = 2131886081;
    public static int Motioned = 2131886082;
    public static int Trimmed = 2131886083;
    /**
     * Here the ids jump from 2131886083 for Trimmed to 2131886111. No field takes the 27 values in
     * between.
     */
    public static int add_to_playlist = 2131886111;
    public static int all_video = 2131886112;
    public static int alredy_exist_this_name = 2131886113;
    public static int alredy_exist_this_video = 2131886114;
    public static int app_name = 2131886116;
    public static int are_you_sure_want_to_exit = 2131886129;
    public static int boom_video_player = 2131886130;
    public static int brightness = 2131886137;
    public static int brightness_100 = 2131886138;
    public static int cancel = 2131886149;
    public static int clear = 2131886153;
    /**
     * This entry and the Google and project entries below hold only resource ids. The keys and
     * identifiers they name are not stored in this class.
     */
    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886157;
    public static int compress = 2131886176;
    public static int compressor = 2131886177;
    public static int create = 2131886179;
    public static int create_new_playlist = 2131886180;
    public static int creation = 2131886181;
    public static int crisp_clear_powerful_play = 2131886182;
    public static int date = 2131886183;
    public static int delete = 2131886187;
    public static int do_not_exit_the_app_until_the_video_is_saved = 2131886188;
    public static int do_you_wan_t_to_delete_this_file_from_Recent = 2131886189;
    public static int do_you_wan_t_to_delete_this_file_from_device_nit_can_not_be_undone = 2131886190;
    public static int do_you_wan_t_to_delete_this_file_from_play = 2131886191;
    public static int do_you_want_to_exit = 2131886192;
    public static int do_you_want_to_exit_this_app = 2131886193;
    public static int done = 2131886194;
    public static int double_click = 2131886195;
    public static int duration = 2131886197;
    public static int enter_playlist_name = 2131886215;
    public static int error = 2131886217;
    public static int exit = 2131886220;
    public static int faild_to_trimvideo = 2131886277;
    public static int fast_motion = 2131886281;
    public static int features = 2131886283;
    public static int feedback_and_rating = 2131886284;
    public static int file_is_corrupt = 2131886285;
    public static int file_resolution = 2131886286;
    public static int file_size = 2131886287;
    public static int folder = 2131886288;
    public static int format = 2131886289;
    /**
     * Like the other configuration-style names around it, this is an ordinary int field and can be
     * reassigned like any text id.
     */
    public static int gcm_defaultSenderId = 2131886290;
    public static int general = 2131886291;
    public static int google_api_key = 2131886292;
    public static int google_app_id = 2131886293;
    public static int google_crash_reporting_api_key = 2131886294;
    public static int google_storage_bucket = 2131886295;
    public static int hd_amp_easy = 2131886296;
    public static int hd_video = 2131886297;
    public static int high = 2131886299;
    public static int information = 2131886303;
    public static int inuse = 2131886304;
    public static int invite_friend = 2131886305;
    public static int language = 2131886307;
    public static int loadingAd = 2131886308;
    public static int loading_ads = 2131886309;
    public static int low = 2131886310;
    /**
     * Another gap: maybe_later at 2131886412 follows loading_ads at 2131886309, so 102 values
     * between them go unused.
     */
    public static int maybe_later = 2131886412;
    /**
     * The next gap is 44, from 2131886412 for maybe_later to 2131886456 here.
     */
    public static int medium = 2131886456;
    public static int more = 2131886457;
    public static int more_feature = 2131886458;
    public static int more_features = 2131886459;
    public static int motion = 2131886460;
    /**
     * my_creation at 2131886523 follows more_feature and more_features, which sit on consecutive
     * ids. The names are separate fields with their own ids, so each reference must use the exact
     * one it means.
     */
    public static int my_creation = 2131886523;
    public static int name = 2131886524;
    public static int new_playlist = 2131886529;
    public static int no = 2131886530;
    public static int no_match_found = 2131886531;
    public static int notification_channel_id = 2131886533;
    public static int ok = 2131886545;
    public static int open_file_location = 2131886546;
    public static int path = 2131886548;
    public static int player = 2131886553;
    public static int playlist = 2131886554;
    public static int please_select_compress_level = 2131886555;
    public static int please_select_motion_mode = 2131886556;
    public static int please_select_quality = 2131886557;
    public static int privacy_policy = 2131886558;
    public static int project_id = 2131886559;
    public static int rate = 2131886562;
    public static int rate_for_us = 2131886563;
    public static int recent = 2131886564;
    public static int rename = 2131886565;
    public static int resolution = 2131886566;
    public static int search_video = 2131886575;
    /**
     * References must use each name exactly as spelled here. A corrected spelling would be a
     * different identifier and would not compile.
     */
    public static int select_playback_sped = 2131886579;
    public static int select_video = 2131886580;
    public static int setting = 2131886582;
    public static int share = 2131886583;
    public static int show_themes = 2131886584;
    public static int show_us_some_love_with_a_nnice_review = 2131886585;
    public static int size = 2131886588;
    public static int slow_motion = 2131886589;
    public static int somthing_went_wrong = 2131886590;
    public static int start_using_video_player = 2131886591;
    public static int storage_permission_denied = 2131886596;
    /**
     * The numbered subTital and tital names sit on consecutive ids, 2131886597 to 2131886599 and
     * 2131886606 to 2131886608. Code stepping through them by adding one works only while those
     * runs stay unbroken.
     */
    public static int subTital1 = 2131886597;
    public static int subTital2 = 2131886598;
    public static int subTital3 = 2131886599;
    public static int tap_again_to_exit = 2131886602;
    public static int theme = 2131886604;
    public static int time = 2131886605;
    public static int tital1 = 2131886606;
    public static int tital2 = 2131886607;
    public static int tital3 = 2131886608;
    public static int trim = 2131886611;
    public static int trimmer = 2131886612;
    /**
     * The ids jump from 2131886612 for trimmer to 2131886736 here. That is the widest gap in this
     * table.
     */
    public static int txt_smaller = 2131886736;
    public static int use = 2131886737;
    public static int video = 2131886738;
    public static int video_compress = 2131886739;
    public static int video_is_preparing = 2131886740;
    public static int video_motion = 2131886741;
    public static int video_player = 2131886742;
    public static int video_trim = 2131886743;
    public static int video_trimmer = 2131886744;
    public static int volume = 2131886745;
    public static int well_comeback = 2131886747;
    /**
     * The last and highest id in the table is 2131886748.
     */
    public static int yes = 2131886748;
}
