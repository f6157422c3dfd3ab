/*
 * Maps each screen, dialog, fragment, list item and ad layout name to a fixed integer id, which
 * the rest of the program passes around instead of the layout itself. Each entry is a public
 * static int that is not final. That means any code can reassign it, and Java does not treat it as
 * a constant expression, so it cannot be used as a switch case label. The values rise in the same
 * order as the names sort, with gaps between some groups.
 */
package app.res;

/**
 * Declared abstract, so it cannot be instantiated; it is only read through its static fields.
 */
public abstract class Layout
{
    /**
     * This field and the seventeen after it form an unbroken run: 2131558428 here up to 2131558445
     * for activity_video_trim, eighteen consecutive ids.
     */
    public static int activity_folder_video = 2131558428;
    public static int activity_intro = 2131558429;
    public static int activity_language = 2131558430;
    public static int activity_main = 2131558431;
    public static int activity_my_creation = 2131558432;
    public static int activity_play_list_show = 2131558433;
    public static int activity_player = 2131558434;
    public static int activity_setting = 2131558435;
    public static int activity_splash = 2131558436;
    public static int activity_theme = 2131558437;
    public static int activity_theme_set = 2131558438;
    public static int activity_trim_show_video = 2131558439;
    public static int activity_video_compressor = 2131558440;
    public static int activity_video_motion = 2131558441;
    public static int activity_video_player = 2131558442;
    public static int activity_video_select = 2131558443;
    public static int activity_video_show_player = 2131558444;
    public static int activity_video_trim = 2131558445;
    /**
     * The run breaks here: custom_player_view jumps from 2131558445 to 2131558453. Ids cannot be
     * derived from a neighbour by adding one.
     */
    public static int custom_player_view = 2131558453;
    public static int dialog_create_playlist = 2131558469;
    public static int dialog_delete = 2131558470;
    public static int dialog_exit = 2131558471;
    public static int dialog_exit_bottom = 2131558472;
    public static int dialog_folder_more = 2131558473;
    public static int dialog_information = 2131558475;
    public static int dialog_more = 2131558476;
    public static int dialog_playlist = 2131558477;
    public static int dialog_progress = 2131558478;
    public static int dialog_progress_video = 2131558479;
    public static int dialog_rate = 2131558480;
    public static int dialog_resume_loading = 2131558481;
    public static int dialog_volume = 2131558482;
    /**
     * The name must be written exactly as declared for any reference to compile.
     */
    public static int dilog_britness = 2131558483;
    public static int fragment_all_video = 2131558496;
    public static int fragment_folder = 2131558498;
    public static int fragment_intro1 = 2131558499;
    public static int fragment_play_list = 2131558500;
    public static int fragment_theme = 2131558501;
    public static int fragment_trimmed = 2131558502;
    public static int fragment_video_all = 2131558503;
    public static int fragment_video_folder = 2131558504;
    /**
     * The g_ entries come in pairs, a layout name and the same name with a _loader suffix. Each
     * pair sits on adjacent ids, for example 2131558509 and 2131558510.
     */
    public static int g_banner_loader = 2131558505;
    public static int g_inter_loading_dialog = 2131558506;
    public static int g_native_banner_large = 2131558507;
    public static int g_native_banner_large_loader = 2131558508;
    public static int g_native_banner_small = 2131558509;
    public static int g_native_banner_small_loader = 2131558510;
    public static int g_native_large = 2131558511;
    public static int g_native_large_loader = 2131558512;
    public static int g_native_small = 2131558513;
    public static int g_native_small_loader = 2131558514;
    public static int icon_layout = 2131558515;
    public static int item_all_data_video = 2131558518;
    public static int item_folder = 2131558519;
    public static int item_language = 2131558520;
    public static int item_playlist = 2131558521;
    public static int item_playlist_video = 2131558522;
    public static int item_recent = 2131558523;
    public static int item_theme = 2131558524;
    /**
     * The last and highest id, 2131558667, follows a large gap after item_theme at 2131558524.
     */
    public static int video_controller = 2131558667;
}
